/*
 * AdsContext key that ServiceContainerFactory uses to fetch the context it wraps.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.model.AdsContext;

import com.github.b.a.k;

public final class AdsContextKey extends k<AdsContext> {
}
