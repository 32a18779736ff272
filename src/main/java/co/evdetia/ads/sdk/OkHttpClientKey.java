/*
 * OkHttpClient key paired with HttpClientFactory as its result type.
 */
package co.evdetia.ads.sdk;

import com.github.b.a.k;

import okhttp3.OkHttpClient;

public final class OkHttpClientKey extends k<OkHttpClient> {
}
