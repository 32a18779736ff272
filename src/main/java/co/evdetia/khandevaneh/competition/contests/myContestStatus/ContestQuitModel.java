/*
 * Sends a contest's quit request and reports success to the QuitContestView it was built with,
 * which is the presenter.
 */
package co.evdetia.khandevaneh.competition.contests.myContestStatus;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.services.ContestAPI;

class ContestQuitModel implements ContestQuitter {
    private QuitContestView quitView;
    private ContestAPI api;

    ContestQuitModel(QuitContestView quitView) {
        this.quitView = quitView;
        api = ApiClient.create(ContestAPI.class);
    }

    @Override
    public void quitContest(int contestID) {
        // The call runs asynchronously, and QuitCallback overrides only success.
        api.quitContest(contestID).enqueue(new QuitCallback(quitView));
    }

    private static class QuitCallback extends ApiCallback<Result, QuitContestView> {

        QuitCallback(QuitContestView callbackView) {
            super(callbackView);
        }

        @Override
        public void onSuccess(Result result) {
            // Success calls onRewardClaimFailed, which the presenter uses to close the screen.
            listener.onRewardClaimFailed();
        }
    }
}
