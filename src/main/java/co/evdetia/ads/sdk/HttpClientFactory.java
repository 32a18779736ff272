/*
 * Supplies the OkHttpClient by reading it from the ServiceContainer under HttpServiceKey rather
 * than building one. The client is therefore whatever that container's getHttpClient returns.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import co.evdetia.ads.sdk.model.ServiceContainer;

import com.github.b.a.m;

import okhttp3.OkHttpClient;

final class HttpClientFactory extends kotlin.jvm.internal.Lambda implements c.c.a.b_2<com.github.b.a.a.e, OkHttpClient> {
  public static final HttpClientFactory INSTANCE = new HttpClientFactory();

  HttpClientFactory() {
    super(1);
  }

  @Override
  public final OkHttpClient a(com.github.b.a.a.e $receiver) {
    // Rejects a null receiver up front with a Kotlin exception.
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    return ((ServiceContainer) ((com.github.b.a.e) $receiver).a().a((m) new HttpServiceKey(), null)).getHttpClient();
  }
}
