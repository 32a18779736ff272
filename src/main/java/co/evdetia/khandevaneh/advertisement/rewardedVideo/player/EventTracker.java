/*
 * Sends ad tracking and rewarded video events; AdvertisesEventTracker implements it.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

public interface EventTracker {

    void sendTrackEvent(String URL);

    void sendRewardedVideoEvent(int rewardedVideoId, String eventType, long profileId);
}
