/*
 * Fetches the score history through the profile API and passes a successful response to the given
 * ScoresCallback. load sends the request, and the nested callback's onSuccess forwards the result
 * to the listener.
 */
package co.evdetia.khandevaneh.profile.scores;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.ScoresHistory;
import co.evdetia.khandevaneh.api.services.ProfileAPI;

class ScoresRemoteLoader implements ScoresLoader {
    private ProfileAPI api;
    private ScoresCallback callback;

    ScoresRemoteLoader(ScoresCallback callback) {
        this.callback = callback;
        api = ApiClient.create(ProfileAPI.class);
    }

    @Override
    public void load() {
        // Each call sends a fresh request with a new callback object.
        api.getMyScores().enqueue(new ScoresApiCallback(callback));
    }

    /**
     * A static nested class, so it holds only the listener passed in and no reference to the
     * loader.
     */
    private static class ScoresApiCallback extends ApiCallback<ScoresHistory, ScoresCallback> {
        ScoresApiCallback(ScoresCallback listener) {
            super(listener);
        }

        @Override
        public void onSuccess(ScoresHistory response) {
            listener.onScoresLoaded(response);
        }
    }
}
