package co.evdetia.ads.sdk.rv;

import android.support.v4.app.FragmentActivity;

/**
 * Hands out rewarded videos: each one is a RewardedVideoFragment added to the caller's activity, so
 * the player's result comes back to it.
 */
public final class RewardController {

  public final RewardedVideo2 getRewardedVideo(FragmentActivity activity) {
    RewardedVideoFragment fragment = new RewardedVideoFragment();
    activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    return fragment;
  }
}
