/*
 * Keeps the api key and advertise id in a private SharedPreferences file, with an in-memory copy
 * of each. The preferences are opened lazily by ensurePrefs, and each public method calls it
 * first, so the constructor does no I/O. Setters update the field and queue a write.
 * getAdvertiseId falls back to the stored value, and then to the device's ANDROID_ID, only while
 * its cached value has length zero.
 */
package co.evdetia.ads.sdk.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PrefsCredentialStorage
        implements CredentialStorage {
    private final Context context;
    /**
     * Null until ensurePrefs first runs, then reused for the object's lifetime.
     */
    private SharedPreferences prefs;
    /**
     * The file name and the two keys decide where values persist; changing them hides values
     * written earlier.
     */
    private final String PREFS_NAME = "ideaAd";
    private final String API_KEY_KEY = "api_key";
    private final String ADVERTISE_ID_KEY = "advertise_id";
    private String apiKey = "";
    private String advertiseId = "";

    /**
     * Saves api key
     * @param apiKey api key to store
     */
    @Override
    public void setApiKey(String apiKey) {
        Intrinsics.checkParameterIsNotNull(apiKey, "apiKey");
        this.ensurePrefs(this.context);
        // The memory copy is set before the asynchronous write, so later reads in this process see
        // the new key at once.
        this.apiKey = apiKey;
        this.savePref(this.API_KEY_KEY, apiKey);
    }

    /**
     * Saves advertise id
     * @param advertiseId unique device identifier
     */
    @Override
    public void setAdvertiseId(String advertiseId) {
        Intrinsics.checkParameterIsNotNull(advertiseId, "advertiseId");
        this.ensurePrefs(this.context);
        this.advertiseId = advertiseId;
        this.savePref(this.ADVERTISE_ID_KEY, advertiseId);
    }

    /**
     * Obtains device id or performs a fallback to android id
     * @return unique device identifier
     */
    @Override
    public String getAdvertiseId() {
        this.ensurePrefs(this.context);
        // Example: on a fresh install nothing is cached, so the stored id is read with ANDROID_ID
        // as the default and then cached. Later calls return the cache without touching the
        // preferences. The fallback is kept in memory only and not written back.
        boolean notAvailable = this.advertiseId.length() == 0;
        if (notAvailable) {
            String deviceId;
            SharedPreferences sharedPreferences = this.prefs;
            if (sharedPreferences != null &&
                    (deviceId = sharedPreferences.getString(this.ADVERTISE_ID_KEY, this.getAndroidId())) != null) this.advertiseId = deviceId;
        }
        return this.advertiseId;
    }

    @SuppressLint(value={"HardwareIds"})
    private final String getAndroidId() {
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        // Throws if the system returns no ANDROID_ID.
        Intrinsics.checkExpressionValueIsNotNull(androidId, "Secure.getString(context\u2026olver, Secure.ANDROID_ID)");
        return androidId;
    }

    /**
     * Writes asynchronously with apply. It returns Unit.INSTANCE once the write is queued, and null
     * when the prefs or the editor are missing.
     */
    private final Unit savePref(String key, String value) {
        Unit result;
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            SharedPreferences.Editor editor2 = editor != null ? editor.putString(key, value) : null;
            if (editor2 != null) {
                editor2.apply();
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
            return result;
        }
        return null;
    }

    private final void ensurePrefs(Context context) {
        SharedPreferences sharedPreferences;
        SharedPreferences currentPrefs = this.prefs;
        if (currentPrefs == null) {
             // Mode 0 is Context.MODE_PRIVATE, so only this app's processes can read the file.
             sharedPreferences = context.getSharedPreferences(this.PREFS_NAME, 0);
        } else {
            sharedPreferences = currentPrefs;
        }
        this.prefs = sharedPreferences;
    }

    public PrefsCredentialStorage(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
