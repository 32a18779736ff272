/*
 * AdService key paired with ConfigHolderFactory as its result type.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.model.AdService;

import com.github.b.a.k;

public final class ConfigHolderKey extends k<AdService> {
}
