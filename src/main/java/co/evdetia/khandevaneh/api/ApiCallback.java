/*
 * Routes every Retrofit response to a LoadCallback listener. Usable bodies go to onSuccess, which
 * subclasses override. Everything else is reported as a server error, parsed error messages or a
 * connection error. Subclasses reach the listener through the public field.
 */
package co.evdetia.khandevaneh.api;

import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Abstract class for implementing Retrofit callback
 *
 * @param <T> The expected class to receive in response body
 * @param <E> The listener to manage calls
 */

public abstract class ApiCallback<T extends Result, E extends LoadCallback> implements Callback<T> {

    public E listener;

    /**
     * Initialize the callback with a listener
     *
     * @param listener The listener that will be notified in response scenarios
     */
    public ApiCallback(E listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response == null) return;
        if (response.isSuccessful() || response.code() == 201) {
            T result = response.body();
            // A successful response with no body, such as a 204, is reported as a server error
            // carrying its status code.
            if (result == null) {
                listener.onServerError(response.code());
            } else {
                onSuccess(result);
            }
        } else if (response.code() >= 500) {
            // Server error
            listener.onServerError(response.code());
        } else {
            // On 401 the listener is told loading finished, and the error body is still parsed and
            // reported below.
            if (response.code() == 401) {
                listener.onFinish();
            }
            String[] errors = ErrorResponseParser.getErrors(response);
            // null means the error body was missing or could not be parsed into an errors array.
            if (errors == null) {
                // Unknown error response. Just say server error!
                listener.onServerError(response.code());
            } else {
                listener.onMessages(errors);
            }
        }
    }

    public void onSuccess(T result) {
        /* Overrides to handle retrofit data on response in success scenario */
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Cancelled calls are dropped silently, so a cancelled request never shows a connection
        // error.
        if (call.isCanceled()) return;
        // Handle connection error
        listener.onConnectionError(t);
    }
}
