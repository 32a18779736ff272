/*
 * Builds a new ServiceContainer around the AdsContext found under AdsContextKey.
 * ConfigHolderFactory, HttpClientFactory and CpiClientFactory then take AdService, the
 * OkHttpClient and a ServiceKey object from a ServiceContainer.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import co.evdetia.ads.sdk.model.AdsContext;
import co.evdetia.ads.sdk.model.ServiceContainer;

import com.github.b.a.m;

final class ServiceContainerFactory extends kotlin.jvm.internal.Lambda implements c.c.a.b_2<com.github.b.a.a.e, ServiceContainer> {
  public static final ServiceContainerFactory INSTANCE = new ServiceContainerFactory();

  ServiceContainerFactory() {
    super(1);
  }

  @Override
  public final ServiceContainer a(com.github.b.a.a.e $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    return new ServiceContainer((AdsContext) ((com.github.b.a.e) $receiver).a().a((m) new AdsContextKey(), null));
  }
}
