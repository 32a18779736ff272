/*
 * ServiceContainer key that CpiClientFactory uses to obtain its ServiceKey object.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.model.ServiceContainer;

import com.github.b.a.k;

public final class ServiceContainerKey extends k<ServiceContainer> {
}
