/*
 * ServiceContainer key that ConfigHolderFactory uses to get the container creating AdService.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.model.ServiceContainer;

import com.github.b.a.k;

public final class ConfigServiceKey extends k<ServiceContainer> {
}
