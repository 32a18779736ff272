/*
 * AdsContext key that opens ModuleConfigurer's AdsContextFactory binding.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.model.AdsContext;

import com.github.b.a.k;

public final class AdsConfigType extends k<AdsContext> {
}
