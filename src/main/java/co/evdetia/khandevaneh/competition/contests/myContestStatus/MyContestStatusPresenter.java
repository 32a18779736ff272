/*
 * Connects the activity to the quit model. On attach, it pulls the participation status and the
 * contest from the view and shows whichever is non-null. Quit requests go to a ContestQuitModel
 * built with this presenter as its callback. On success, onRewardClaimFailed asks the view to
 * finish with a result.
 */
package co.evdetia.khandevaneh.competition.contests.myContestStatus;

import co.evdetia.khandevaneh.api.apiobjects.competition.contest.Contest;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestParticipationStatus;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class MyContestStatusPresenter extends BasePresenter implements QuitContestView{
    private MyContestStatusView view;
    private ContestQuitter quitter;

    MyContestStatusPresenter(MyContestStatusView v) {
        view = v;
        quitter = new ContestQuitModel(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            ContestParticipationStatus status = view.getParticipationStatus();
            // getContest runs before showContest, so the activity has already read bannerUrl when
            // the banner is drawn.
            Contest contest = view.getContest();
            if (status != null){
                view.showParticipationStatus(status);
            }
            if (contest != null) {
                view.showContest(contest);
            }
        }
    }

    @Override
    public void detach() {

    }

    public void quitContest(int contestID) {
        quitter.quitContest(contestID);
    }

    @Override
    public void onRewardClaimFailed() {
        if (view != null){
            view.finishWithResult();
        }
    }
}
