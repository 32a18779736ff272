/*
 * Holds one module object, built once in the static initializer with ModuleConfigurer as its setup
 * function, and exposes it through getModule.
 */
package co.evdetia.ads.sdk;

public final class SdkModule {
  public static final SdkModule INSTANCE = new SdkModule();
  private static final com.github.b.a.d_2.g module;

  static {
    module = new com.github.b.a.d_2.g(false, (c.c.a.b_2) ModuleConfigurer.INSTANCE, 1, null);
  }

  private SdkModule() {
  }

  public final com.github.b.a.d_2.g getModule() {
    return module;
  }
}
