package co.evdetia.ads.sdk.cpi;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each marked package is a boolean key in the given preferences. Only the key's presence matters.
 */
public final class PrefsInstalledAppsStore
        implements InstalledAppsStore {
    private final SharedPreferences prefs;

    /**
     * Keeps package name to check it for installation
     * @param packageName specified application package name
     */
    @Override
    public void markPackage(String packageName) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        // Marking the same package again leaves the existing entry alone.
        if (!this.prefs.contains(packageName)) {
            this.prefs.edit().putBoolean(packageName, true).apply();
        }
    }

    /**
     * Checks is package being installed by application
     * @param packageName specified application package name
     * @return true if app was already requested to be installed
     */
    @Override
    public boolean hasPackage(String packageName) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        return this.prefs.contains(packageName);
    }

    /**
     * Clears package from preferences.
     * @param packageName specified application package name
     */
    @Override
    public void forgetPackage(String packageName) {
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        // apply writes asynchronously. Removing a package that is absent does nothing.
        this.prefs.edit().remove(packageName).apply();
    }

    public PrefsInstalledAppsStore(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sp");
        this.prefs = sharedPreferences;
    }
}
