/*
 * Builds an AdsContext from the receiver by looking up a Context under AppContextKey and a
 * CredentialStorage under AdStoreKeyTwo, then passing both to the constructor.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import co.evdetia.ads.sdk.model.AdsContext;
import co.evdetia.ads.sdk.storage.CredentialStorage;

import com.github.b.a.m;

final class AdsContextFactory extends kotlin.jvm.internal.Lambda implements c.c.a.b_2<com.github.b.a.a.e, AdsContext> {
  public static final AdsContextFactory INSTANCE = new AdsContextFactory();

  AdsContextFactory() {
    // Arity 1 tells the Kotlin Lambda base that a takes one argument.
    super(1);
  }

  @Override
  public final AdsContext a(com.github.b.a.a.e $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    return new AdsContext((Context) ((com.github.b.a.e) $receiver).a().a((m) new AppContextKey(), null), (CredentialStorage) ((com.github.b.a.e) $receiver).a().a((m) new AdStoreKeyTwo(), null));
  }
}
