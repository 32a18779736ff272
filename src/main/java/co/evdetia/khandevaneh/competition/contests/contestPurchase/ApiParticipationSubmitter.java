/*
 * Sends a contest participation request, with an item id and an optional code, over the contest
 * API. The request runs asynchronously. On a non-null Result, its callback calls the presenter's
 * onRewardClaimFailed, which the presenter turns into the view's purchase success step.
 */
package co.evdetia.khandevaneh.competition.contests.contestPurchase;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.services.ContestAPI;

class ApiParticipationSubmitter implements ParticipationSubmitter {

    private ContestPurchasePresenter presenter;

    private ContestAPI contestApi;

    ApiParticipationSubmitter(ContestPurchasePresenter presenter) {
        this.presenter = presenter;
        contestApi = ApiClient.create(ContestAPI.class);
    }

    @Override
    public void submitParticipation(int itemId, String code) {
        contestApi.requestToParticipateContest(itemId, code)
                .enqueue(new ParticipationCallback(presenter));
    }

    private static class ParticipationCallback extends ApiCallback<Result, ContestPurchasePresenter> {

        ParticipationCallback(ContestPurchasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(Result response) {
            // A null body leads to no presenter call here.
            if (response != null) {
                listener.onRewardClaimFailed();
            }
        }
    }
}
