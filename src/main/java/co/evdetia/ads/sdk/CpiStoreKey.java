/*
 * Key naming PrefsInstalledAppsStore, the concrete result CpiStoreFactory produces.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.cpi.PrefsInstalledAppsStore;

import com.github.b.a.k;

public final class CpiStoreKey extends k<PrefsInstalledAppsStore> {
}
