/*
 * Connects the contest screen to the participation status loader: on attach it shows the contest
 * taken from the view and starts a status request, and each status that comes back is handed to
 * the view. onRewardClaimFailed is the shared refresh step, used by attach and by the activity
 * after results; it shows the participation loading state and requests the status for the
 * contest's id. Nothing happens when the view or its contest is null.
 */
package co.evdetia.khandevaneh.competition.contests.contestInformation;

import co.evdetia.khandevaneh.api.apiobjects.competition.contest.Contest;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestParticipationStatus;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class ContestInformationPresenter extends BasePresenter implements ParticipationStatusView {

    private ContestInformationView view;
    private ParticipationLoader participationLoader;

    ContestInformationPresenter(ContestInformationView view) {
        this.view = view;
        this.participationLoader = new ContestParticipationLoader(this);
    }

    @Override public ResultView getResultView() {
        return view;
    }

    @Override public void attach() {
        if (view != null) {
            final Contest contest = view.getContest();
            if (contest != null) {
                view.showLoading();
                view.showContest(contest);
                onRewardClaimFailed();
            }
        }
    }

    @Override public void detach() {}

    @Override
    public void onParticipationStatusReceived(ContestParticipationStatus status) {
        if(view != null) view.showParticipationStatus(status);
    }

    public void onRewardClaimFailed() {
        if (view != null) {
            view.showParticipationLoading();
            final Contest contest = view.getContest();
            if (contest != null) {
                participationLoader.loadParticipationStatus(contest.contestID);
            }
        }
    }
}
