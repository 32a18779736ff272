/*
 * Passes submit requests from the view to an API submitter. When that submitter calls
 * onRewardClaimFailed, it tells the view to show purchase success, if a view is set. attach and
 * detach do nothing.
 */
package co.evdetia.khandevaneh.competition.contests.contestPurchase;

import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class ContestPurchasePresenterImpl extends BasePresenter implements ContestPurchasePresenter {

    private ContestPurchaseView view;

    private ParticipationSubmitter submitter;

    ContestPurchasePresenterImpl(ContestPurchaseView view) {
        this.view = view;
        submitter = new ApiParticipationSubmitter(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
        }
    }

    @Override
    public void detach() {
    }

    /**
     * The code may be null when none is required.
     */
    public void submitParticipation(int itemId, String code) {
        submitter.submitParticipation(itemId, code);
    }

    @Override
    public void onRewardClaimFailed() {
        if (view != null) {
            view.showPurchaseSuccess();
        }
    }
}
