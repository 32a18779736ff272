/*
 * CpiManager key that opens ModuleConfigurer's CpiClientFactory binding.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.cpi.CpiManager;

import com.github.b.a.k;

public final class CpiSourceType extends k<CpiManager> {
}
