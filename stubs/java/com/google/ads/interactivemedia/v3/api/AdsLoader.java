// Stand-in for the IMA SDK v3 (com.google.ads.interactivemedia.v3), which no registry serves: a plain ad service with only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers each request on the main thread: a request with an ad tag and a display container gets
 * an ads manager holding one pre-roll; any other request gets an error.
 */
public final class AdsLoader {

    public interface AdsLoadedListener {

        void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    private boolean contentCompleted;

    AdsLoader(Context context) {
        this.context = context;
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void requestAds(final AdsRequest request) {
        contentCompleted = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.getAdTagUrl()) || request.getAdDisplayContainer() == null) {
                    AdErrorEvent error = new AdErrorEvent("the request has no ad tag or no display container");
                    for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
                        listener.onAdError(error);
                    }
                    return;
                }
                // Nothing is fetched from the ad tag, and every valid request gets the same
                // one-pre-roll manager, whereas the IMA SDK loads the tag and can report network
                // or parse errors.
                AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(new AdsManager());
                for (AdsLoadedListener listener : new ArrayList<>(loadedListeners)) {
                    listener.onAdsManagerLoaded(event);
                }
            }
        });
    }

    /**
     * Told when the content has played to its end; the stand-in holds no post-rolls to play then.
     */
    public void contentComplete() {
        contentCompleted = true;
    }
}
