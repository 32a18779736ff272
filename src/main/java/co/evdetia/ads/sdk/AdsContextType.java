/*
 * AdsContext key paired with AdsContextFactory as its result type.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.model.AdsContext;

import com.github.b.a.k;

public final class AdsContextType extends k<AdsContext> {
}
