/*
 * Fetches the competitions overview from ContestAPI without blocking and hands the response to the
 * listener given at construction; CompetitionPresenter passes itself as that listener.
 */
package co.evdetia.khandevaneh.competition;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.CompetitionsOverview;
import co.evdetia.khandevaneh.api.services.ContestAPI;

class ApiOverviewLoader implements OverviewLoader {
    private OverviewListener view;
    private ContestAPI contestApi;

    ApiOverviewLoader(OverviewListener mView) {
        view = mView;
        contestApi = ApiClient.create(ContestAPI.class);
    }

    @Override
    public void loadOverview() {
        // Each call queues a fresh request with its own callback; only onSuccess is handled here,
        // and other outcomes follow ApiCallback's own handling.
        contestApi.getCompetitions().enqueue(new OverviewCallback(view));
    }
    private static class OverviewCallback extends ApiCallback<CompetitionsOverview, OverviewListener> {

        OverviewCallback(OverviewListener competitionVew) {
            super(competitionVew);
        }

        @Override
        public void onSuccess(CompetitionsOverview overview) {
            this.listener.onOverviewLoaded(overview);
        }
    }
}
