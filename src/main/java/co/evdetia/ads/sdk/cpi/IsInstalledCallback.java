/*
 * Retrofit callback for the IS_INSTALLED report. Any reply with a body becomes an
 * AlreadyInstalledException for the listener, whatever reward it carries, and a reply without a
 * body calls nothing. Transport failures go to the listener unchanged.
 */
package co.evdetia.ads.sdk.cpi;

import kotlin.jvm.internal.Intrinsics;

import co.evdetia.ads.sdk.AlreadyInstalledException;
import co.evdetia.ads.sdk.model.CpiReward;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IsInstalledCallback implements Callback<CpiReward> {
    /**
     * Receives every outcome. The constructor does not check it, so callers must pass a non-null
     * listener.
     */
    final CpiItemListener listener;

    /**
     * Package-private, so only code in this package creates one.
     */
    IsInstalledCallback(CpiItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<CpiReward> call, Response<CpiReward> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        CpiReward isInstalled = response.body();
        if (isInstalled != null) {
            listener.onError(new AlreadyInstalledException());
        }
    }

    @Override
    public void onFailure(Call<CpiReward> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        listener.onError(t);
    }
}
