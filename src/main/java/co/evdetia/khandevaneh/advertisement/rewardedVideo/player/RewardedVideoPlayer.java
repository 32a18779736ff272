/*
 * Presents a rewarded video player. It polls an ExoPlayer to push percent progress to the
 * PlayerView. It forwards tracking and rewarded video events to an AdvertisesEventTracker, which
 * reports call errors back to this presenter.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import android.os.Handler;

import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

public class RewardedVideoPlayer extends BasePresenter implements PlayerPresenter {

    private EventTracker tracker;

    private PlayerView view;

    public RewardedVideoPlayer(PlayerView view) {
        super();
        this.view = view;
        tracker = new AdvertisesEventTracker(this);
    }

    @Override
    public ResultView getResultView() {
        return this.view;
    }

    public void trackProgress(final SimpleExoPlayer player) {
        if (view != null && player != null) {
            // A Handler created this way binds to the calling thread's Looper, so trackProgress
            // must run on a thread that has one, usually the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                private boolean started;

                @Override
                public void run() {
                    // Percent of the way through. For example, position 4500 ms of 9000 ms gives
                    // 450000 / 9000 = 50.
                    int progress = (int) (player.getCurrentPosition() * 100L / player.getDuration());
                    int state = player.getPlaybackState();
                    // 1 is ExoPlayer's idle state. Once any other state has been seen, a later
                    // return to idle counts as stopped.
                    if (state != 1) {
                        started = true;
                        view.setProgress2(progress);
                    }
                    boolean stopped = state == ExoPlayer.STATE_ENDED || (started && state == ExoPlayer.STATE_IDLE);
                    // Polling repeats every 100 ms until progress reaches 100 or playback ends or
                    // stops. Each trackProgress call starts its own independent loop.
                    if (progress < 100 && !stopped && view != null) {
                        handler.postDelayed(this, 100);
                    }
                }
            }, 100);
        }
    }

    public void sendRewardedVideoEvent(int rewardedVideoId, IdeaVideoPlayerActivity.VideoEvent eventType, long profileId) {
        tracker.sendRewardedVideoEvent(rewardedVideoId, eventType.getValue(), profileId);
    }

    public void sendTrackEvents(List<String> track) {
        Object[] urls = track.toArray();
        for (Object url : urls) {
            tracker.sendTrackEvent(url.toString());
        }
    }
}
