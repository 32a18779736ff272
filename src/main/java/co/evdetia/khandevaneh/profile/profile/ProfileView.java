/*
 * Screen operations the presenter calls; ProfileFragment implements each, and every version
 * returns early once the fragment is detached.
 */
package co.evdetia.khandevaneh.profile.profile;

import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.khandevaneh.api.apiobjects.ProfileResponse;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface ProfileView extends ResultView {

  void showProfile(ProfileResponse profileResponse);

  void showUpdatedScores(Score score);

  void showRewardedVideo(String img, RewardedVideo2 rvs);

  void openRegistration();

  void showLoading();

  void showGainedScore(Score score);
}
