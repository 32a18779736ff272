/*
 * Assembles a CpiManagerImpl from four looked-up parts. The parts are the object that the
 * ServiceContainer under ServiceContainerKey creates for ServiceKey, the InstalledAppsStore, the
 * CredentialStorage under AdStoreKey, and the PackageManager. ModuleConfigurer uses it as the
 * CpiManager factory.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageManager;

import co.evdetia.ads.sdk.cpi.CpiManagerImpl;
import co.evdetia.ads.sdk.cpi.InstalledAppsStore;
import co.evdetia.ads.sdk.model.ServiceContainer;
import co.evdetia.ads.sdk.model.ServiceKey;
import co.evdetia.ads.sdk.storage.CredentialStorage;

import com.github.b.a.m;

final class CpiClientFactory extends kotlin.jvm.internal.Lambda implements c.c.a.b_2<com.github.b.a.a.e, CpiManagerImpl> {
  public static final CpiClientFactory INSTANCE = new CpiClientFactory();

  CpiClientFactory() {
    super(1);
  }

  @Override
  public final CpiManagerImpl a(com.github.b.a.a.e $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    ServiceContainer binding = (ServiceContainer) ((com.github.b.a.e) $receiver).a().a((m) new ServiceContainerKey(), null);
    // Each lookup result is cast to its parameter type, so a value of another type fails with
    // ClassCastException here.
    return new CpiManagerImpl(binding.create(ServiceKey.class), (InstalledAppsStore) ((com.github.b.a.e) $receiver).a().a((m) new InstalledAppsStoreKey(), null), (CredentialStorage) ((com.github.b.a.e) $receiver).a().a((m) new AdStoreKey(), null), (PackageManager) ((com.github.b.a.e) $receiver).a().a((m) new PackageManagerKey(), null));
  }
}
