/*
 * InstalledAppsStore key that opens ModuleConfigurer's CpiStoreFactory binding.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.cpi.InstalledAppsStore;

import com.github.b.a.k;

public final class CpiStoreType extends k<InstalledAppsStore> {
}
