/*
 * Callbacks for when a rewarded video starts and when it ends, each given the RewardedVideo.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import co.evdetia.khandevaneh.api.apiobjects.advertise.rewardedVideo.RewardedVideo;

public interface RewardedVideoListener {

    void onRewardedVideoStarted(RewardedVideo video);

    void onRewardedVideoEnded(RewardedVideo video);
}
