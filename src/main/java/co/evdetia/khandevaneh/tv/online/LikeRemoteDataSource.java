/*
 * Sends the like screen's two requests through a TvAPI instance from ApiClient. One is a token
 * request whose response goes to the presenter's onLikeResponse; the other is a like request to an
 * address read from PrefStore.
 */
package co.evdetia.khandevaneh.tv.online;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.LikeOnlineResponse;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.services.TvAPI;

import retrofit2.Call;

public class LikeRemoteDataSource implements LikeDataSource {

    private TvAPI api;
    private LikeContract presenter;

    LikeRemoteDataSource(LikeContract presenter) {
        this.presenter = presenter;
        api = ApiClient.create(TvAPI.class);
    }

    @Override
    public void fetchToken() {
        api.getLikeToken().enqueue(new TokenCallback(presenter));
    }

    @Override
    public void sendLike() {
        // The like endpoint comes from the "like url" preference and falls back to a fixed address
        // when that is unset.
        String uri = PrefStore.getInstance().getString("like url", "http://203.0.113.10/sanic/like_me");
        api.like(uri).enqueue(new LikeCallback(presenter));
    }

    //region callbacks
    private static class TokenCallback extends ApiCallback<LikeOnlineResponse, LikeContract>{

        TokenCallback(LikeContract listener) {
            super(listener);
        }

        @Override
        public void onSuccess(LikeOnlineResponse response) {
            listener.onLikeResponse(response);
        }

    }

    /**
     * Like responses are dropped: onSuccess is empty and onFailure is overridden with an empty
     * body, so these overrides never call the presenter.
     */
    private static class LikeCallback extends ApiCallback<Result, LikeContract>{

        LikeCallback(LikeContract listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Result response) {
        }

        @Override
        public void onFailure(Call<Result> call, Throwable t) {
        }
    }
    //endregion
}
