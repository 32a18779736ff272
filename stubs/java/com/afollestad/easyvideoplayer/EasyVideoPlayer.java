// Stand-in for EasyVideoPlayer 0.3.x (com.afollestad.easyvideoplayer), which no registry serves: a plain player view with only the members the app calls; nothing is decoded or drawn.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain frame that "plays" its source without decoding it: setSource prepares on the main
 * thread (onPreparing, then onPrepared), every source lasts DURATION_MS, and playback runs on the
 * clock from start() until pause(), stop() or its end (onCompletion). With auto play set, it
 * starts as soon as it is prepared.
 */
public class EasyVideoPlayer extends FrameLayout {

    private static final int DURATION_MS = 30000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EasyVideoCallback callback;
    private Uri source;
    private boolean autoPlay;
    private boolean controlsShown = true;
    private boolean controlsDisabled;
    private boolean prepared;
    private boolean playing;
    private long positionMs;
    private long startedAtMs;

    private final Runnable completionRunnable = new Runnable() {
        @Override
        public void run() {
            playing = false;
            positionMs = DURATION_MS;
            if (callback != null) {
                callback.onCompletion(EasyVideoPlayer.this);
            }
        }
    };

    public EasyVideoPlayer(Context context) {
        super(context);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        handler.removeCallbacksAndMessages(null);
        this.source = source;
        prepared = false;
        playing = false;
        positionMs = 0;
        if (callback != null) {
            callback.onPreparing(this);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.onPrepared(EasyVideoPlayer.this);
                }
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * This only clears a flag, since this view draws no controls, unlike the library's player,
     * which hides the playback controls it shows over the video.
     */
    public void hideControls() {
        controlsShown = false;
    }

    public void disableControls() {
        controlsDisabled = true;
        controlsShown = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDuration() {
        return prepared ? DURATION_MS : -1;
    }

    public int getCurrentPosition() {
        return (int) (playing ? positionMs + SystemClock.uptimeMillis() - startedAtMs : positionMs);
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (positionMs >= DURATION_MS) {
            positionMs = 0;
        }
        playing = true;
        startedAtMs = SystemClock.uptimeMillis();
        handler.postDelayed(completionRunnable, DURATION_MS - positionMs);
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        handler.removeCallbacks(completionRunnable);
        positionMs += SystemClock.uptimeMillis() - startedAtMs;
        playing = false;
        if (callback != null) {
            callback.onPaused(this);
        }
    }

    public void stop() {
        handler.removeCallbacks(completionRunnable);
        playing = false;
        positionMs = 0;
    }

    /**
     * This only drops pending callbacks and resets flags, since no media player exists here to
     * free, unlike the library's release.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
    }
}
