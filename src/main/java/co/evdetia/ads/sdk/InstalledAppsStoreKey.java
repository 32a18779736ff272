/*
 * InstalledAppsStore key that CpiClientFactory uses to fetch the store for CpiManagerImpl.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.cpi.InstalledAppsStore;

import com.github.b.a.k;

public final class InstalledAppsStoreKey extends k<InstalledAppsStore> {
}
