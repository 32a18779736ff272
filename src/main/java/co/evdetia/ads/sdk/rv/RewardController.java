/*
 * Makes a new headless fragment for each request, registers it with the activity's fragment
 * manager and returns it through its RewardedVideo2 type.
 */
package co.evdetia.ads.sdk.rv;

import android.support.v4.app.FragmentActivity;

/**
 * Hands out rewarded videos: each one is a RewardedVideoFragment added to the caller's activity, so
 * the player's result comes back to it. The fragment is added with the activity's next transactions,
 * since a caller may ask while its own fragment is starting; the ad loads without it.
 */
public final class RewardController {

  public final RewardedVideo2 getRewardedVideo(FragmentActivity activity) {
    RewardedVideoFragment fragment = new RewardedVideoFragment();
    // It is added with a null tag and no container, so the fragment has no view; call this before
    // the activity saves its state, since commit throws after that.
    activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commit();
    return fragment;
  }
}
