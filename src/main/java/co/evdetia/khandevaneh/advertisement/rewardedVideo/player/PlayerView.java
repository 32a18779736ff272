/*
 * Player screen that receives playback progress as a percentage from RewardedVideoPlayer.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import co.evdetia.khandevaneh.skeleton.view.ResultView;

public interface PlayerView extends ResultView {

    void setProgress2(int progress);
}
