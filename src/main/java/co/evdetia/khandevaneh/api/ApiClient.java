package co.evdetia.khandevaneh.api;

import android.os.Build;

import co.evdetia.khandevaneh.api.apiobjects.RefreshToken;
import co.evdetia.khandevaneh.api.services.RefreshTokenAPI;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static String baseUrl;
    private static Retrofit retrofit;

    public static Interceptor getAuthInterceptor() {
        return authInterceptor;
    }

    private static final Interceptor authInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request original = chain.request();

            final Request.Builder request = original.newBuilder()
                    .method(original.method(), original.body());

            // add token to request
            final String token = ApiSettings.getToken();
            if (token != null && !"".equals(token)) {
                request.header("Authorization", "JWT " + token);
            }
            request.header("Application-Version", String.valueOf(1804172322));
            request.header("Android-Version", String.valueOf(Build.VERSION.SDK_INT));

            return chain.proceed(request.build());
        }
    };

    /**
     * Create the retrofit service. You can use this object to create your API Endpoints
     *
     * @param serviceClass The API service class
     * @param <S>          The generic type of the API calls
     * @return The service calls which can be used to create calls
     */
    public static <S> S create(Class<S> serviceClass) {
        baseUrl = ApiSettings.getApiUrl();
        retrofit = buildRetrofit();
        return retrofit.create(serviceClass);
    }

    /**
     * Create the retrofit service against the given base URL.
     *
     * @param serviceClass The API service class
     * @param baseUrl      The base URL of the service
     * @param <S>          The generic type of the API calls
     * @return The service calls which can be used to create calls
     */
    public static <S> S create(Class<S> serviceClass, String baseUrl) {
        ApiClient.baseUrl = baseUrl;
        retrofit = buildRetrofit();
        return retrofit.create(serviceClass);
    }

    /**
     * Returns a pre-configured {@link Retrofit} instance.
     *
     * @return a pre-configured {@link Retrofit} instance.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Returns a pre-configured {@link OkHttpClient} instance.
     *
     * @return a pre-configured {@link OkHttpClient} instance.
     */
    public static OkHttpClient getClient() {
        return client;
    }

    /* Private section that does the dirty work of retrofit */

    private static Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getClient())
                .build();
    }

    /**
     * Rebuild retrofit instance with the current base URL.
     */
    public static void rebuildRetrofit() {
        retrofit = buildRetrofit();
    }

    private static final Authenticator authenticator = new Authenticator() {
        @Override
        public Request authenticate(Route route, Response response) throws IOException {
            Call call = ApiClient.create(RefreshTokenAPI.class).refresh(new RefreshToken(ApiSettings.getFallbackUrl()));
            try {
                int counter = 0;
                // try the refresh call up to 3 times
                while (counter++ < 3) {
                    retrofit2.Response refreshTokenResponse = call.execute();
                    if (!refreshTokenResponse.isSuccessful()) {
                        call = call.clone();
                    } else {
                        // the reply carries the new token under the name the login reply gives it
                        Object body = refreshTokenResponse.body();
                        Object newToken = body instanceof Map ? ((Map) body).get("token") : null;
                        if (newToken != null)
                            ApiSettings.setToken(newToken.toString());
                        Request.Builder builder = response.request().newBuilder();
                        String authToken = ApiSettings.getToken();
                        if (authToken != null) {
                            builder.header("Authorization", "JWT " + authToken);
                            return builder.build();
                        }
                    }
                }
                ApiSettings.clearToken();
                return null; // 3 time unsuccessful
            } catch (IOException e) {
                return null;
            }
        }
    };

    // setup OkHttp
    private static final OkHttpClient client;

    static {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.authenticator(authenticator);
        builder.addInterceptor(getAuthInterceptor());

        client = builder.build();
    }
}
