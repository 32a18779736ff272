// Stands in for easy-video-player's EasyVideoPlayer view (com.afollestad.easyvideoplayer, not served): a plain player
// that goes through preparing, prepared, playing, paused and completed on the main looper and tells its callback;
// nothing is decoded or drawn, every source plays as a clip of DURATION ms. Members keep the names the code calls.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EasyVideoPlayer extends FrameLayout {
    public static final int DURATION = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 callback;
    private boolean autoPlay;
    private boolean prepared;
    private boolean playing;
    private int position;
    private long startedAt;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            playing = false;
            position = DURATION;
            if (callback != null) {
                callback.c(EasyVideoPlayer.this);
            }
        }
    };

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(a_2 callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Prepares the source; once prepared the callback hears it, and playback starts if autoplay is on. */
    public void setSource(Uri source) {
        if (callback != null) {
            callback.a(this);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.b(EasyVideoPlayer.this);
                }
                if (autoPlay) {
                    g();
                }
            }
        });
    }

    public int getDuration() {
        return DURATION;
    }

    /** disableControls: this player shows no controls. */
    public void b() {
    }

    /** hideControls: this player shows no controls. */
    public void e() {
    }

    /** isPlaying */
    public boolean f() {
        return playing;
    }

    /** start */
    public void g() {
        if (!prepared || playing || position >= DURATION) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, DURATION - position);
        if (callback != null) {
            callback.d(this);
        }
    }

    /** pause */
    public void h() {
        if (!playing) {
            return;
        }
        handler.removeCallbacks(completion);
        position += (int) (SystemClock.uptimeMillis() - startedAt);
        playing = false;
        if (callback != null) {
            callback.e(this);
        }
    }

    /** stop */
    public void i() {
        handler.removeCallbacks(completion);
        playing = false;
        position = 0;
    }

    /** release */
    public void j() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
    }
}
