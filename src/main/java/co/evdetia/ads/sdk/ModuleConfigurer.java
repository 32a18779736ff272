/*
 * Wires eight SDK services. Each block takes a handle for one key type, then attaches a pair made
 * of a second key type and a factory singleton. Across the factories, Context and
 * CredentialStorage feed AdsContext, AdsContext feeds ServiceContainer, and ServiceContainer feeds
 * AdService, OkHttpClient and CpiManagerImpl. SdkModule hands INSTANCE to its module as the setup
 * function.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import co.evdetia.ads.sdk.cpi.CpiManager;
import co.evdetia.ads.sdk.cpi.InstalledAppsStore;
import co.evdetia.ads.sdk.model.AdService;
import co.evdetia.ads.sdk.model.AdsContext;
import co.evdetia.ads.sdk.model.ServiceContainer;
import co.evdetia.ads.sdk.rv.RewardController;
import co.evdetia.ads.sdk.storage.CredentialStorage;

import com.github.b.a.m;

import okhttp3.OkHttpClient;

/**
 * Raw b_2 with Kotlin Lambda arity 1, so a accepts an untyped builder.
 */
final class ModuleConfigurer extends kotlin.jvm.internal.Lambda implements c.c.a.b_2 {
  public static final ModuleConfigurer INSTANCE = new ModuleConfigurer();

  ModuleConfigurer() {
    super(1);
  }

  /**
   * Casts the argument to the builder type, so any other object throws ClassCastException, then
   * returns Unit.INSTANCE as Kotlin's no-value result.
   */
  @Override
  public Object a(Object builder) {
    this.configure((com.github.b.a.d_2.b_2) builder);
    return Unit.INSTANCE;
  }

  /**
   * In each block the cast widens the factory to a wildcard function type over that slot's type.
   * The second key names the factory's concrete output, for example PrefsCredentialStorage for the
   * CredentialStorage slot.
   */
  public final void configure(com.github.b.a.d_2.b_2 $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    Boolean flag$iv = (Boolean) null;
    com.github.b.a.d_2.b_2.a_2 binding$iv = $receiver.a((m) new AdStoreType(), null, flag$iv);
    c.c.a.b_2<? super com.github.b.a.a.e, ? extends CredentialStorage> factory$iv = (c.c.a.b_2<? super com.github.b.a.a.e, ? extends CredentialStorage>) AppInfoFactory.INSTANCE;
    binding$iv.a((com.github.b.a.a.b_2) new com.github.b.a.a.g<>((m) new AppInfoType(), factory$iv));
    flag$iv = (Boolean) null;
    // This factory needs a ServiceContainer, InstalledAppsStore, CredentialStorage and
    // PackageManager.
    com.github.b.a.d_2.b_2.a_2 binding$iv$1 = $receiver.a((m) new CpiSourceType(), null, flag$iv);
    c.c.a.b_2<? super com.github.b.a.a.e, ? extends CpiManager> factory$iv$1 = (c.c.a.b_2<? super com.github.b.a.a.e, ? extends CpiManager>) CpiClientFactory.INSTANCE;
    binding$iv$1.a((com.github.b.a.a.b_2) new com.github.b.a.a.g<>((m) new CpiClientType(), factory$iv$1));
    flag$iv = (Boolean) null;
    // ServiceContainerFactory wraps an AdsContext, which AdsContextFactory builds.
    com.github.b.a.d_2.b_2.a_2 binding$iv$2 = $receiver.a((m) new ServiceContainerType(), null, flag$iv);
    c.c.a.b_2<? super com.github.b.a.a.e, ? extends ServiceContainer> factory$iv$2 = (c.c.a.b_2<? super com.github.b.a.a.e, ? extends ServiceContainer>) ServiceContainerFactory.INSTANCE;
    binding$iv$2.a((com.github.b.a.a.b_2) new com.github.b.a.a.g<>((m) new ServiceType(), factory$iv$2));
    flag$iv = (Boolean) null;
    com.github.b.a.d_2.b_2.a_2 binding$iv$3 = $receiver.a((m) new AdsConfigType(), null, flag$iv);
    c.c.a.b_2<? super com.github.b.a.a.e, ? extends AdsContext> factory$iv$3 = (c.c.a.b_2<? super com.github.b.a.a.e, ? extends AdsContext>) AdsContextFactory.INSTANCE;
    binding$iv$3.a((com.github.b.a.a.b_2) new com.github.b.a.a.g<>((m) new AdsContextType(), factory$iv$3));
    flag$iv = (Boolean) null;
    // This InstalledAppsStore is backed by the private cpi preferences file.
    com.github.b.a.d_2.b_2.a_2 binding$iv$4 = $receiver.a((m) new CpiStoreType(), null, flag$iv);
    c.c.a.b_2<? super com.github.b.a.a.e, ? extends InstalledAppsStore> factory$iv$4 = (c.c.a.b_2<? super com.github.b.a.a.e, ? extends InstalledAppsStore>) CpiStoreFactory.INSTANCE;
    binding$iv$4.a((com.github.b.a.a.b_2) new com.github.b.a.a.g<>((m) new CpiStoreKey(), factory$iv$4));
    flag$iv = (Boolean) null;
    // RewardControllerFactory uses no other lookup.
    com.github.b.a.d_2.b_2.a_2 binding$iv$5 = $receiver.a((m) new RewardControllerType(), null, flag$iv);
    c.c.a.b_2<? super com.github.b.a.a.e, ? extends RewardController> factory$iv$5 = (c.c.a.b_2<? super com.github.b.a.a.e, ? extends RewardController>) RewardControllerFactory.INSTANCE;
    binding$iv$5.a((com.github.b.a.a.b_2) new com.github.b.a.a.g<>((m) new RewardControllerKey(), factory$iv$5));
    flag$iv = (Boolean) null;
    // AdService and OkHttpClient are read from a ServiceContainer, not constructed.
    com.github.b.a.d_2.b_2.a_2 binding$iv$6 = $receiver.a((m) new ConfigHolderType(), null, flag$iv);
    c.c.a.b_2<? super com.github.b.a.a.e, ? extends AdService> factory$iv$6 = (c.c.a.b_2<? super com.github.b.a.a.e, ? extends AdService>) ConfigHolderFactory.INSTANCE;
    binding$iv$6.a((com.github.b.a.a.b_2) new com.github.b.a.a.g<>((m) new ConfigHolderKey(), factory$iv$6));
    flag$iv = (Boolean) null;
    com.github.b.a.d_2.b_2.a_2 binding$iv$7 = $receiver.a((m) new OkHttpClientType(), null, flag$iv);
    c.c.a.b_2<? super com.github.b.a.a.e, ? extends OkHttpClient> factory$iv$7 = (c.c.a.b_2<? super com.github.b.a.a.e, ? extends OkHttpClient>) HttpClientFactory.INSTANCE;
    binding$iv$7.a((com.github.b.a.a.b_2) new com.github.b.a.a.g<>((m) new OkHttpClientKey(), factory$iv$7));
  }
}
