package co.evdetia.messaging.api;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("WeakerAccess")
public class ApiClient {

    private static Retrofit retrofit;

    public static <S> S createService(Retrofit retrofit, Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /**
     * مقداردهی اولیه‌ی Retrofit
     * بدون مقداردهی این تابع قابلیت اینترنتی در دسترس نخواهد بود.
     */
    public static Retrofit initRetrofit(String baseUrl, List<Interceptor> interceptors) {
        // Only the first call builds the instance; later base URLs and interceptors are ignored.
        if (retrofit == null) {
            retrofit = buildRetrofit(baseUrl, interceptors);
        }
        return retrofit;
    }

    /**
     * تهیه‌ی تنها یک نمونه از Retrofit در طول نشست
     */
    public static Retrofit getRetrofit () {
        return retrofit;
    }

    //ساخت Retrofit با افزودن Interceptorها
    private static Retrofit buildRetrofit(String baseUrl, List<Interceptor> interceptors) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // NONE level keeps request and response bodies, image uploads included, out of the logs.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        httpClient.addInterceptor(logging);

        // Interceptors run in insertion order, with the logger always first.
        for (Interceptor inter : interceptors) {
            httpClient.addInterceptor(inter);
        }

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }

}
