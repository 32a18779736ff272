/*
 * Retrofit callback that ignores both responses and failures, used for fire-and-forget reward
 * event posts; its package-private constructor limits creation to this package.
 */
package co.evdetia.ads.sdk.rv;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoOpCallback implements Callback<String> {

  NoOpCallback() {
  }

  @Override public void onResponse(Call<String> call, Response<String> response) {
    //NO_OP
  }

  @Override public void onFailure(Call<String> call, Throwable t) {
    //NO_OP
  }
}
