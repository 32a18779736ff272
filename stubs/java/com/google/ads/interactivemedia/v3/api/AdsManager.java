// Stand-in for the IMA SDK v3 (com.google.ads.interactivemedia.v3), which no registry serves: a plain ad service with only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one pre-roll of AD_DURATION_MS. init() loads it (LOADED); start() pauses the content
 * (CONTENT_PAUSE_REQUESTED), and when the ad's time is up it reports COMPLETED,
 * CONTENT_RESUME_REQUESTED and ALL_ADS_COMPLETED. Events come on the main thread.
 */
public final class AdsManager {

    private static final long AD_DURATION_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
    private boolean started;

    AdsManager() {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    public void init() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                fire(AdEvent.AdEventType.LOADED);
            }
        });
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        fire(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
        // The ad's end is a fixed timer: nothing plays, no progress events fire and the error
        // listeners are never called, unlike the IMA SDK, which plays the ad and reports its
        // progress.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fire(AdEvent.AdEventType.COMPLETED);
                fire(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
                fire(AdEvent.AdEventType.ALL_ADS_COMPLETED);
            }
        }, AD_DURATION_MS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        errorListeners.clear();
        eventListeners.clear();
    }

    private void fire(AdEvent.AdEventType type) {
        AdEvent event = new AdEvent(type);
        for (AdEvent.AdEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onAdEvent(event);
        }
    }
}
