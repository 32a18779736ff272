/*
 * Holds a single static listener list shared by every subclass and instance.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import java.util.ArrayList;

public abstract class RewardedVideoListeners {
    protected static ArrayList<RewardedVideoListener> listeners = new ArrayList<>();
}
