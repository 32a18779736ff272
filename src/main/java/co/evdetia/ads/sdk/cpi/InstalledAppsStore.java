/*
 * Set of package names awaiting install: mark, test membership, forget.
 */
package co.evdetia.ads.sdk.cpi;

public interface InstalledAppsStore {
    void markPackage(String packageName);

    boolean hasPackage(String packageName);

    void forgetPackage(String packageName);
}
