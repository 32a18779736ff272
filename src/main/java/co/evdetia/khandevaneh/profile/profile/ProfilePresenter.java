/*
 * Connects ProfileFragment, ProfileRepository and the ads SDK. Data requests go to the repository,
 * whose callbacks are forwarded to the view when it is non-null. The daily reward flow loads a
 * rewarded video, shows its button through the view, and when the user is rewarded claims the
 * reward through ProfileRewardClaimer.
 */
package co.evdetia.khandevaneh.profile.profile;

import android.support.v4.app.FragmentActivity;

import co.evdetia.ads.sdk.AdsSdk;
import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.ads.sdk.rv.RewardedVideoListener;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.advertisement.rewardedVideo.player.ProfileRewardClaimer;
import co.evdetia.khandevaneh.advertisement.rewardedVideo.player.RewardClaimView;
import co.evdetia.khandevaneh.api.apiobjects.ProfileResponse;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.advertise.Reward;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class ProfilePresenter extends BasePresenter
         implements RewardClaimView, ProfilePresenterView {
  private ProfileDataSource loader;
  private ProfileView view;
  private ProfileRewardClaimer rewardedPlayer;
  private FragmentActivity activity;

  /**
   * Both helpers get this presenter as their callback target; the repository answers through
   * onProfileLoaded and onLocalScoresLoaded.
   */
  ProfilePresenter(ProfileView view, FragmentActivity activity) {
    this.view = view;
    this.activity = activity;
    loader = new ProfileRepository(this);
    rewardedPlayer = new ProfileRewardClaimer(this);
  }

  @Override public ResultView getResultView() {
    return view;
  }

  /**
   * detach does nothing, so a response arriving later still reaches the view, whose attached flag
   * filters it.
   */
  @Override public void attach() {
    loader.fetchProfile();
  }

  @Override public void detach() {

  }

  @Override public void onProfileLoaded(ProfileResponse profilePOJO) {
    if (view != null && profilePOJO != null) {
      view.showProfile(profilePOJO);
    }
  }

  @Override public void onLocalScoresLoaded(Score score) {
    if (view != null) {
      view.showUpdatedScores(score);
    }
  }

  @Override public void onRewardClaimed(Score score) {
    if (view != null) {
      view.showGainedScore(score);
    }
  }

  @Override public void onRewardClaimFailed() {

  }

  public void requestRegistration() {
    view.openRegistration();
  }

  /**
   * Re-fetches the profile and shows the spinner; showProfile hides it when the response arrives.
   */
  public void reloadProfile() {
    loader.fetchProfile();
    if (view != null) {
      view.showLoading();
    }
  }

  public void loadLocalScores() {
    loader.fetchLocalScores();
  }

  /**
   * The reward is offered only when PrefStore holds a non-empty image for it. The button appears
   * only from onAdLoaded, so an ad that fails to load shows nothing.
   */
  public void showDailyReward() {
    if (view != null) {
      final String dailyReward = PrefStore.getInstance().getString("profile daily reward", "");
      if (!"".equals(dailyReward)) {
        final RewardedVideo2 rewardedVideo =
                AdsSdk.Companion.getInstance().getRewardService(activity);
        rewardedVideo.setListener(new RewardedVideoListener() {
          @Override public void onAdLoaded() {
            if (view != null) {
              view.showRewardedVideo(dailyReward, rewardedVideo);
            }
          }

          @Override public void onAdError(Throwable err) {
          }

          // Claims the profile reward type; onRewardClaimed forwards any gained score to
          // showGainedScore.
          @Override public void onRewarded() {
            if (ProfilePresenter.this.view != null) {
              rewardedPlayer.claimReward(Reward.RewardType.PROFILE.key);
            }
          }
        });
        rewardedVideo.loadAd();
      }
    }
  }
}
