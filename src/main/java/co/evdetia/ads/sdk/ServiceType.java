/*
 * Key naming ServiceContainer as the result type of ServiceContainerFactory's binding.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.model.ServiceContainer;

import com.github.b.a.k;

public final class ServiceType extends k<ServiceContainer> {
}
