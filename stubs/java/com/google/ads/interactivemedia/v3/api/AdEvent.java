// Stand-in for the IMA SDK v3 (com.google.ads.interactivemedia.v3), which no registry serves: a plain ad service with only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

public final class AdEvent {

    public enum AdEventType {
        LOADED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        COMPLETED,
        SKIPPED,
        ALL_ADS_COMPLETED
    }

    public interface AdEventListener {

        void onAdEvent(AdEvent adEvent);
    }

    private final AdEventType type;

    AdEvent(AdEventType type) {
        this.type = type;
    }

    public AdEventType getType() {
        return type;
    }
}
