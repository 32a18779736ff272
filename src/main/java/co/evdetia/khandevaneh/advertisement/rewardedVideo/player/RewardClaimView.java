/*
 * Receives a reward claim's outcome: the returned Score, or a failure notice after a connection
 * error.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

public interface RewardClaimView extends LoadCallback {

    void onRewardClaimed(Score profile);

    void onRewardClaimFailed();
}
