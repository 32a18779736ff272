/*
 * Overrides only play; the views, presenter and loading calls come from VideoPlayerBaseDecorator,
 * and each call sets up the VideoView again.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.VideoPlayerPresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.state.PlayerState;

/**
 * Plays the media with the platform VideoView (below API 16): the local copy if there is one,
 * else the first link, or the link of the picked quality.
 */
public class LegacyDecorator extends VideoPlayerBaseDecorator {

    public LegacyDecorator(BaseMediaPlayerActivity activity) {
        super(activity);
    }

    @Override
    protected void play(Uri uri) {
        // Hides the ExoPlayer view and shows the VideoView, with a new MediaController on every
        // call.
        exoPlayerView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setMediaController(new MediaController(getActivity()));
        // Completion is the only state this path reports, as PlayerState.COMPLETE; it sends no
        // loading or ready states. With no presenter set, completion is dropped.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (presenter != null) {
                    ((VideoPlayerPresenter) presenter).publishState(PlayerState.COMPLETE);
                }
            }
        });
        videoView.setVideoURI(uri);
        videoView.start();
        // The loading indicator is hidden as soon as start is called, without waiting for the
        // video to buffer.
        hideLoading();
    }
}
