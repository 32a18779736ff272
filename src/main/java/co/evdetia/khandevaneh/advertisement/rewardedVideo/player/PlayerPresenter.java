/*
 * Presenter type that receives the load results of tracking calls.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

public interface PlayerPresenter extends LoadCallback {
}
