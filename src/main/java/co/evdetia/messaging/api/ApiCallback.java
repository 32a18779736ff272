package co.evdetia.messaging.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * کلاس پایه‌ی پاسخ فراخوانی API
 */
public abstract class ApiCallback<T, E extends ApiErrorListener> implements Callback<T> {

    public E listener;

    public ApiCallback(E listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A null response is dropped silently, and neither callback is called.
        if (response == null)
            return;
        if (response.isSuccessful()) {
            final T body = response.body();
            // A 2xx status with an empty body is reported as an error code, so onSuccess never
            // gets null.
            if (body == null)
                listener.onErrorCode(response.code());
            else {
                onSuccess(body);
            }
        } else {
            //خطای سرور
            if (response.code() >= 500) {
                //به احتمال بسیار زیاد خطای سمت سرور
                listener.onErrorCode(response.code());
                //توضیحات خطا در بدنه
            } else {
                //اگر بدنه واجد اطلاعات مفید بود، آنها را تحویل گیرنده بده،
                final String[] errors = ApiErrorParser.parseErrors(response);
                // A null value here means the body did not parse or had no "errors" field; in that
                // case the plain status code is sent.
                if (errors == null)
                    //در غیر این صورت کد را تحویل ده
                    listener.onErrorCode(response.code());
                else
                    listener.onErrors(errors);
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<T> call, Throwable t) {
        // Cancelled calls report nothing, so callers that cancel on teardown do not get error
        // callbacks.
        if (call.isCanceled()) return;
        onError();
    }

    public abstract void onSuccess(T body);

    public abstract void onError();
}
