/*
 * Overrides play to drive a SimpleExoPlayer that is built on first use and reused by later calls.
 * The player follows the activity's lifecycle: pause stops output, resume restarts it, and destroy
 * releases the player. Each player state change becomes a PlayerState sent to the
 * VideoPlayerPresenter, and buffering and ready also show and hide the loading indicator.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.net.Uri;
import android.view.View;

import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.competition.contests.new_media_player.BaseMediaPlayerActivity;
import co.evdetia.khandevaneh.competition.contests.new_media_player.PlayerEventAdapter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.VideoPlayerPresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.state.PlayerState;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Plays the media with ExoPlayer (API 16 and up): the local copy if there is one, else the first
 * link, or the link of the picked quality. The playback state goes to the other presenters.
 */
public class ModernDecorator extends VideoPlayerBaseDecorator {

    /**
     * Static, so all instances share it. The same meter feeds adaptive track selection and the
     * data source factory, so both use one bandwidth estimate.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    /**
     * Null before the first play and again after onDestroy.
     */
    private SimpleExoPlayer player;

    public ModernDecorator(BaseMediaPlayerActivity activity) {
        super(activity);
    }

    @Override
    protected void play(Uri uri) {
        // Built only once; a later play reuses the player and its listener and just prepares a new
        // source.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext(), null, 0),
                    new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));
            player.addListener(new PlayerEventAdapter() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int state) {
                    // BUFFERING shows the indicator and sends LOADING, and READY hides it and
                    // sends READY, so a stall mid-stream shows and then hides it. ENDED and any
                    // other state send COMPLETE or IDLE and leave the indicator as it is.
                    switch (state) {
                        case ExoPlayer.STATE_BUFFERING:
                            showLoading();
                            publishState(PlayerState.LOADING);
                            break;
                        case ExoPlayer.STATE_READY:
                            hideLoading();
                            publishState(PlayerState.READY);
                            break;
                        case ExoPlayer.STATE_ENDED:
                            publishState(PlayerState.COMPLETE);
                            break;
                        default:
                            publishState(PlayerState.IDLE);
                            break;
                    }
                }
            });
            exoPlayerView.setPlayer(player);
        }
        // Swapped on every call, so the ExoPlayer view is the one showing even if the VideoView
        // was visible before.
        videoView.setVisibility(View.GONE);
        exoPlayerView.setVisibility(View.VISIBLE);
        // prepare replaces whatever source was loaded. The data source factory comes from the
        // application object, which must therefore be a KhandevanehApp. The two nulls leave the
        // source with no event handler or listener.
        player.prepare(new ExtractorMediaSource(uri,
                ((KhandevanehApp) getActivity().getApplication()).buildDataSourceFactory(bandwidthMeter),
                new DefaultExtractorsFactory(), null, null));
        // Starts playing as soon as enough has been buffered.
        player.setPlayWhenReady(true);
    }

    private void publishState(PlayerState state) {
        // With no presenter, the state is dropped.
        if (presenter != null) {
            ((VideoPlayerPresenter) presenter).publishState(state);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Keeps the player and its position but stops playback while the screen is paused.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // Always sets playWhenReady back to true, so playback resumes on return even if it had
            // been paused in the player's own controls.
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class's onDestroy and then set to null, so a
        // later play would build a new player.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
