/*
 * Opens the private SharedPreferences file named cpi with the Context under PreferencesContextKey.
 * It wraps that file in a PrefsInstalledAppsStore, the InstalledAppsStore implementation
 * ModuleConfigurer uses.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import co.evdetia.ads.sdk.cpi.PrefsInstalledAppsStore;

import com.github.b.a.m;

final class CpiStoreFactory extends kotlin.jvm.internal.Lambda implements c.c.a.b_2<com.github.b.a.a.e, PrefsInstalledAppsStore> {
  public static final CpiStoreFactory INSTANCE = new CpiStoreFactory();

  CpiStoreFactory() {
    super(1);
  }

  @Override
  public final PrefsInstalledAppsStore a(com.github.b.a.a.e $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    SharedPreferences preferences = SharedPrefsKt.getPrivateSharedPreferences((Context) ((com.github.b.a.e) $receiver).a().a((m) new PreferencesContextKey(), null), "cpi");
    // Throws IllegalStateException if the preferences came back null, so the store never receives
    // null.
    Intrinsics.checkExpressionValueIsNotNull(preferences, "context.privateSP(\"cpi\")");
    return new PrefsInstalledAppsStore(preferences);
  }
}
