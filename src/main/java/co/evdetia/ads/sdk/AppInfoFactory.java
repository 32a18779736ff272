/*
 * Creates a PrefsCredentialStorage from the Context found under ContextKey; ModuleConfigurer uses
 * it as the CredentialStorage factory.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import co.evdetia.ads.sdk.storage.PrefsCredentialStorage;

import com.github.b.a.m;

final class AppInfoFactory extends kotlin.jvm.internal.Lambda implements c.c.a.b_2<com.github.b.a.a.e, PrefsCredentialStorage> {
  public static final AppInfoFactory INSTANCE = new AppInfoFactory();

  AppInfoFactory() {
    super(1);
  }

  @Override
  public final PrefsCredentialStorage a(com.github.b.a.a.e $receiver) {
    // Kotlin null check: a null receiver throws here instead of failing later inside the lookup.
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    return new PrefsCredentialStorage((Context) ((com.github.b.a.e) $receiver).a().a((m) new ContextKey(), null));
  }
}
