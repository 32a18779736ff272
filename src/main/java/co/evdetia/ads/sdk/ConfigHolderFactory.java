/*
 * Produces the AdService by fetching the ServiceContainer stored under ConfigServiceKey and
 * calling its create method with the AdService class object.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import co.evdetia.ads.sdk.model.AdService;
import co.evdetia.ads.sdk.model.ServiceContainer;

import com.github.b.a.m;

final class ConfigHolderFactory extends kotlin.jvm.internal.Lambda implements c.c.a.b_2<com.github.b.a.a.e, AdService> {
  public static final ConfigHolderFactory INSTANCE = new ConfigHolderFactory();

  ConfigHolderFactory() {
    super(1);
  }

  @Override
  public final AdService a(com.github.b.a.a.e $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    // The lookup result is dereferenced directly, so a null container throws NullPointerException
    // here.
    return ((ServiceContainer) ((com.github.b.a.e) $receiver).a().a((m) new ConfigServiceKey(), null)).create(AdService.class);
  }
}
