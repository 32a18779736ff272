/*
 * ServiceContainer key that opens ModuleConfigurer's ServiceContainerFactory binding.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.model.ServiceContainer;

import com.github.b.a.k;

public final class ServiceContainerType extends k<ServiceContainer> {
}
