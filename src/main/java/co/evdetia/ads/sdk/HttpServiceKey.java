/*
 * ServiceContainer key that HttpClientFactory uses to find the container holding the client.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.model.ServiceContainer;

import com.github.b.a.k;

public final class HttpServiceKey extends k<ServiceContainer> {
}
