/*
 * AdService key that opens ModuleConfigurer's ConfigHolderFactory binding.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.model.AdService;

import com.github.b.a.k;

public final class ConfigHolderType extends k<AdService> {
}
