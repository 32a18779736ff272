/*
 * OkHttpClient key that opens ModuleConfigurer's HttpClientFactory binding.
 */
package co.evdetia.ads.sdk;

import com.github.b.a.k;

import okhttp3.OkHttpClient;

public final class OkHttpClientType extends k<OkHttpClient> {
}
