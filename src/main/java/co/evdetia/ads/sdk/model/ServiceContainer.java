/*
 * Builds the HTTP stack once per instance: an OkHttp client carrying the AdsContext header
 * interceptor and a logging interceptor, with Retrofit on top converting JSON through Gson.
 * Callers obtain endpoint interfaces such as AdService or ServiceKey through create, all sharing
 * one client.
 */
package co.evdetia.ads.sdk.model;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceContainer {

    /**
     * Shared by all containers and read only in the constructor, so a value set later affects
     * containers built afterwards, not existing ones.
     */
    private static String baseUrl = "http://backend.example/api/v1/";

    private final Retrofit retrofit;
    private final OkHttpClient httpClient;

    /** The server root the services are created against; defaults to the backend's address. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public ServiceContainer(AdsContext headerInterceptor) {
        Intrinsics.checkNotNullParameter(headerInterceptor, "headerInterceptor");
        // The header interceptor is added first, so the logging interceptor further down the chain
        // sees the request with the added headers.
        this.httpClient = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(createLoggingInterceptor())
                .build();

        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(this.httpClient)
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Retrofit.Builder()\n     …ent)\n            .build()");
        this.retrofit = retrofit;
    }

    public final OkHttpClient getHttpClient() {
        return this.httpClient;
    }

    private final Interceptor createLoggingInterceptor() {

        // Level NONE makes this interceptor pass traffic through without logging anything.
        Interceptor interceptor = (Interceptor)(new HttpLoggingInterceptor());
        ((HttpLoggingInterceptor)interceptor).setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    public final <T> T create(Class<T> service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // Retrofit returns a proxy implementing the annotated interface, resolving each endpoint
        // path against the base URL.
        Object instance = this.retrofit.create(service);
        Intrinsics.checkNotNullExpressionValue(instance, "retrofit.create(service)");
        return (T)instance;
    }
}
