package co.evdetia.khandevaneh.api;

import co.evdetia.khandevaneh.base.callback.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands a successful body to onSuccess and every other outcome to the
 * listener.
 */
public abstract class ResponseCallback<T, L extends ApiCallback> implements Callback<T> {

    protected L listener;

    public ResponseCallback(L listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            if (response.code() == 401) {
                listener.onFinish();
            }
            String[] errors = response.code() < 500 ? ErrorResponseParser.getErrors(response) : null;
            if (errors == null) {
                listener.onErrorCode(response.code());
            } else {
                listener.onErrorMessages(errors);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        listener.onFailure(t);
    }

    public abstract void onSuccess(T response);
}
