/*
 * Drives the leaderboard screen through LeaderBoardAPI. On attach it sends two independent
 * requests: the filter list with the user's score and rank, and the leader groups for an empty
 * filter. Each uses an ApiCallback bound to this presenter. Every result is dropped once detach
 * has cleared the view. Separately, a CPI ad is loaded into a given view, and an install report
 * triggers a reward claim whose outcome comes back through the RewardClaimView methods.
 */
package co.evdetia.khandevaneh.competition.leaderBoard;

import co.evdetia.ads.sdk.cpi.CpiItemListener;
import co.evdetia.ads.sdk.model.CpiAd;
import co.evdetia.ads.sdk.ui.CPIView;
import co.evdetia.khandevaneh.advertisement.rewardedVideo.player.ProfileRewardClaimer;
import co.evdetia.khandevaneh.advertisement.rewardedVideo.player.RewardClaimView;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.LeaderBoardFiltersResponse;
import co.evdetia.khandevaneh.api.apiobjects.LeaderBoardResponse;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.advertise.Reward;
import co.evdetia.khandevaneh.api.services.LeaderBoardAPI;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

/**
 * Loads the leaderboard filters (with the user's score and rank) and the leader groups of a
 * filter; claims the leaderboard daily reward once the CPI ad's app is installed.
 */
class LeaderBoardPresenter extends BasePresenter implements RewardClaimView {
    /**
     * Null after detach. Every callback checks it, because responses can arrive after the screen
     * is gone.
     */
    private LeaderBoardScreen view;
    private LeaderBoardAPI api;
    private ProfileRewardClaimer rewardClaimer;

    LeaderBoardPresenter(LeaderBoardScreen view) {
        this.view = view;
        api = ApiClient.create(LeaderBoardAPI.class);
        // The claimer gets this presenter as its RewardClaimView, so claim outcomes come back to
        // onRewardClaimed and onRewardClaimFailed.
        rewardClaimer = new ProfileRewardClaimer(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        loadFilters();
        // The first leaders request sends an empty filter string. The two requests run
        // independently, so filters and groups may arrive in either order.
        loadLeaders("");
    }

    @Override
    public void detach() {
        // Only the view reference is dropped. Requests already enqueued still complete, and their
        // callbacks skip the screen.
        view = null;
    }

    public void loadFilters() {
        // Only onSuccess is overridden here, so any other outcome is left to ApiCallback itself.
        api.getLeadFilters().enqueue(new ApiCallback<LeaderBoardFiltersResponse, LeaderBoardPresenter>(this) {
            @Override
            public void onSuccess(LeaderBoardFiltersResponse response) {
                if (view != null) view.showFilters(response.filters, response.myScore, response.myRanking);
            }
        });
    }

    public void loadLeaders(String filter) {
        api.getLeaders(filter).enqueue(new ApiCallback<LeaderBoardResponse, LeaderBoardPresenter>(this) {
            @Override
            public void onSuccess(LeaderBoardResponse response) {
                if (view != null) view.showGroups(response.leaderGroups);
            }
        });
    }

    public void showCpiAd(CPIView cpi) {
        cpi.loadAd(new CpiItemListener() {
            @Override
            public void onCpiItemLoaded(CpiAd cpiItem) {
            }

            @Override
            public void onInstalled(CpiAd cpiItem) {
                // A reward is claimed on install only. Ad loading and errors are ignored by the
                // empty callbacks around this one.
                rewardClaimer.claimReward(Reward.RewardType.CPI_LEADER_BOARD.key);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void onRewardClaimed(Score score) {
        // The score returned by the claim is shown only while a screen is attached.
        if (view != null) view.showScore(score);
    }

    /**
     * A failed claim leaves the screen unchanged.
     */
    @Override
    public void onRewardClaimFailed() {
    }
}
