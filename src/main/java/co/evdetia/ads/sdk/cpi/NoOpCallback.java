package co.evdetia.ads.sdk.cpi;

import co.evdetia.ads.sdk.model.EventResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Used when the result of a report does not matter. Both the success and the failure are dropped.
 */
public final class NoOpCallback implements Callback<EventResponse> {
    NoOpCallback() {
    }

    @Override
    public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
    }

    @Override
    public void onFailure(Call<EventResponse> call, Throwable t) {
    }
}
