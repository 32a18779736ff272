// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player that goes through idle, buffering, ready and ended without decoding anything. Every
 * media it is given has one video and one audio track and plays for MEDIA_DURATION_MS; the
 * position runs on the clock while the player is ready and set to play. Listeners hear each state
 * change on the thread that built the player.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private static final long MEDIA_DURATION_MS = 30000;

    private final MappingTrackSelector trackSelector;
    private final Handler handler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private AudioRendererEventListener audioDebugListener;
    private VideoRendererEventListener videoDebugListener;
    private MetadataRenderer.Output metadataOutput;

    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;
    private long positionClockMs = SystemClock.elapsedRealtime();
    private long durationMs = C.TIME_UNSET;

    /**
     * Listeners only hear about tracks and states; onTimelineChanged, onLoadingChanged and
     * onPlayerError never come, though ExoPlayer sends them while preparing and loading.
     */
    private final Runnable readyRunnable = new Runnable() {
        @Override
        public void run() {
            durationMs = MEDIA_DURATION_MS;
            positionMs = Math.min(positionMs, durationMs);
            positionClockMs = SystemClock.elapsedRealtime();
            TrackGroupArray trackGroups = new TrackGroupArray(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO);
            TrackSelectionArray trackSelections = trackSelector.selectTracks(trackGroups);
            for (EventListener listener : listeners) {
                listener.onTracksChanged(trackGroups, trackSelections);
            }
            setPlaybackState(STATE_READY);
            scheduleEnd();
        }
    };

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            positionClockMs = SystemClock.elapsedRealtime();
            setPlaybackState(STATE_ENDED);
        }
    };

    SimpleExoPlayer(MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * These debug listeners and the metadata output are kept but never called, since nothing is
     * decoded; ExoPlayer reports decoder events and metadata to them.
     */
    public void setAudioDebugListener(AudioRendererEventListener listener) {
        audioDebugListener = listener;
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListener = listener;
    }

    public void setMetadataOutput(MetadataRenderer.Output output) {
        metadataOutput = output;
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    /**
     * resetState is ignored here, while in ExoPlayer it also clears the timeline, manifest and
     * track selections.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        handler.removeCallbacksAndMessages(null);
        this.mediaSource = mediaSource;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        positionClockMs = SystemClock.elapsedRealtime();
        durationMs = C.TIME_UNSET;
        setPlaybackState(STATE_BUFFERING);
        handler.post(readyRunnable);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            holdPosition();
            this.playWhenReady = playWhenReady;
            setPlaybackState(playbackState);
            scheduleEnd();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void seekTo(int windowIndex, long positionMs) {
        // Any window index is taken as given, while ExoPlayer throws IllegalSeekPositionException
        // for one outside the timeline.
        this.windowIndex = windowIndex;
        this.positionMs = durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs);
        positionClockMs = SystemClock.elapsedRealtime();
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
        if (playbackState == STATE_ENDED && this.positionMs < durationMs) {
            setPlaybackState(STATE_READY);
        }
        scheduleEnd();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        holdPosition();
        mediaSource = null;
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        holdPosition();
        mediaSource = null;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (playbackState == STATE_READY && playWhenReady) {
            return Math.min(durationMs, positionMs + SystemClock.elapsedRealtime() - positionClockMs);
        }
        return positionMs;
    }

    private void holdPosition() {
        positionMs = getCurrentPosition();
        positionClockMs = SystemClock.elapsedRealtime();
    }

    private void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endRunnable);
        if (playbackState == STATE_READY && playWhenReady) {
            handler.postDelayed(endRunnable, durationMs - getCurrentPosition());
        }
    }
}
