/*
 * Reports ad playback events to the ads service as enqueued Retrofit calls. Success is ignored.
 * Errors from either call go through ApiCallback to the PlayerPresenter given at construction.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.services.AdvertisesAPI;

public class AdvertisesEventTracker implements EventTracker {

    private AdvertisesAPI advertisesApi;

    private PlayerPresenter presenter;

    public AdvertisesEventTracker(PlayerPresenter presenter) {
        this.presenter = presenter;
        // Building this service sets ApiClient's shared base URL and Retrofit to the ads service
        // URL read from preferences. Later getRetrofit or rebuildRetrofit callers see that URL
        // until the next create.
        advertisesApi = ApiClient.create(AdvertisesAPI.class, PrefStore.getInstance().getString("ads service url", "http://ads.service.example/api/v1/"));
    }

    @Override
    public void sendTrackEvent(String URL) {
        // Each call builds a new service on ApiSettings' API URL, which also resets ApiClient's
        // shared Retrofit to that URL.
        ApiClient.create(AdvertisesAPI.class).sendTrackEvent(URL).enqueue(new TrackResultCallback(presenter));
    }

    @Override
    public void sendRewardedVideoEvent(int rewardedVideoId, String eventType, long prfileId) {
        // Sends the current time in milliseconds and a constant 1 along with the video id, event
        // type and profile id.
        advertisesApi.sendRewardedVideoEvent(rewardedVideoId, eventType, System.currentTimeMillis(), 1, prfileId)
                .enqueue(new TrackResultCallback(presenter));
    }

    private static class TrackResultCallback extends ApiCallback<Result, PlayerPresenter> {

        TrackResultCallback(PlayerPresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(Result result) {
            /* Ignore */
        }
    }

}
