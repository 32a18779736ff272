/*
 * Gives every ExoPlayer.EventListener callback an empty body, so a subclass or anonymous instance
 * can override only the events it cares about.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

/**
 * The class is not abstract, so an instance with no overrides is a listener that ignores every
 * event.
 */
public class PlayerEventAdapter implements ExoPlayer.EventListener {

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean flag) {

    }

    @Override
    public void onPlayerStateChanged(boolean flag, int state) {

    }

    @Override
    public void onRepeatModeChanged(int value) {

    }

    /**
     * Playback errors are ignored unless this method is overridden.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }
}
