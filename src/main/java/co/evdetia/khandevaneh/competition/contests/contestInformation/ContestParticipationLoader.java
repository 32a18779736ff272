/*
 * Fetches the user's participation status for one contest id through ContestAPI and hands each
 * non-null response to the ParticipationStatusView given at construction. The request is enqueued,
 * so the result arrives later through ParticipationStatusCallback rather than as a return value.
 */
package co.evdetia.khandevaneh.competition.contests.contestInformation;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestParticipationStatus;
import co.evdetia.khandevaneh.api.services.ContestAPI;

class ContestParticipationLoader implements ParticipationLoader {

    private ParticipationStatusView presenter;
    private ContestAPI api;

    ContestParticipationLoader(ParticipationStatusView presenter) {
        this.presenter = presenter;
        this.api = ApiClient.create(ContestAPI.class);
    }

    @Override
    public void loadParticipationStatus(int contestID) {
        api.getMyContestParticipationStatus(contestID).enqueue(new ParticipationStatusCallback(presenter));
    }

    private static class ParticipationStatusCallback extends ApiCallback<ContestParticipationStatus, ParticipationStatusView> {

        ParticipationStatusCallback(ParticipationStatusView listener) {
            super(listener);
        }

        @Override
        public void onSuccess(ContestParticipationStatus response) {
            // A null response is dropped, so the view is never told and stays in its loading
            // state.
            if(response != null) listener.onParticipationStatusReceived(response);
        }
    }
}
