/*
 * Retrofit callback that ignores both the response and any failure; CpiManagerImpl.sendEvent uses
 * it when it needs no result.
 */
package co.evdetia.ads.sdk.cpi;

import co.evdetia.ads.sdk.model.CpiReward;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoOpCallback implements Callback<CpiReward> {
    NoOpCallback() {
    }

    @Override
    public void onResponse(Call<CpiReward> call, Response<CpiReward> response) {
    }

    @Override
    public void onFailure(Call<CpiReward> call, Throwable t) {
    }
}
