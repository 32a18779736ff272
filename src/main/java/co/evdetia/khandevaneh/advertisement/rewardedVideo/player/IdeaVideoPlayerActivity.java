/*
 * Plays a rewarded video ad whose data comes in through the launching intent, then shows a
 * redirect page in a WebView, and reports each step through the RewardedVideoPlayer presenter.
 * onCreate shows the loader, configures the player view and data source factory, hooks WebView
 * callbacks, then startVideo builds an ExoPlayer, prepares the media source, asks the presenter to
 * track progress and loads the redirect page alongside. setProgress2 takes a playback percent,
 * sends the showed and unlock events once each, and at 100 swaps the player for the WebView. The
 * flags finished, ended, unlockSent and redirectReloaded are shared by all callbacks and decide
 * what closing and the WebView callbacks do.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.advertise.rewardedVideo.RewardedVideo;
import co.evdetia.khandevaneh.competition.contests.mediaPlayer.PlayerWrapper;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class IdeaVideoPlayerActivity extends ViewActivity implements PlayerView, ExoPlayer.EventListener {

    /**
     * Static, so every instance shares one meter; it feeds the adaptive track selection and the
     * data source factory built with useBandwidthMeter true.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Installed as the process-wide default cookie handler in setupPlayer; the static block sets
     * ACCEPT_ORIGINAL_SERVER, so cookies are kept only from the server that set them.
     */
    private static final CookieManager cookieManager = new CookieManager();
    private final String tag = "IdeaVideoPlayer";
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView avLoading;

    @Bind(R.id.player_exo)
    SimpleExoPlayerView exoPlayerView;
    @Bind(R.id.ideaRewardedVideoPlayer_video_pb)
    ProgressBar progressBar;
    @Bind(R.id.ideaRewardedVideoPlayer_redirect_wv)
    WebView webView;
    @Bind(R.id.ideaRewardedVideoPlayer_skip_bt)
    Button skip;

    /**
     * Created in setupPlayer on the thread running onCreate and passed to each media source so
     * their events reach playerWrapper there.
     */
    private Handler mainHandler = null;
    private SimpleExoPlayer player = null;
    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = null;
    private PlayerWrapper playerWrapper = null;
    private RewardedVideo rewardedVideo;
    /**
     * Set by finish and onDestroy; once true, progress updates and WebView callbacks stop changing
     * the views or sending unlock events.
     */
    private boolean finished = false;
    /**
     * Must be true for preparePlayer to build anything; setupPlayer sets it first, and
     * releasePlayer clears it only when it actually released a player.
     */
    private boolean prepared = false;
    /**
     * Guarantees the showed event goes out at most once, on the first positive percent.
     */
    private boolean progressStarted = false;
    private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    /**
     * Guarantees a single unlock event; once true, closing skips the warning dialog.
     */
    private boolean unlockSent = false;
    /**
     * Set when ExoPlayer reports the ended state; closing then skips the warning dialog.
     */
    private boolean ended = false;
    /**
     * Caps the redirect reload after a WebView error at one attempt.
     */
    private boolean redirectReloaded = false;
    /**
     * Remembers whether the player was meant to play at pause, so onResume restarts only playback
     * that was running.
     */
    private boolean resumePlayback = false;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * The presenter is always a RewardedVideoPlayer; every cast of getPresenter() in this class
     * depends on that.
     */
    @Override
    public Presenter createPresenter() {
        return createPresenter2();
    }

    /**
     * Order matters: setupPlayer must run before startVideo, because preparePlayer needs prepared
     * true, dataSourceFactory and mainHandler, and the WebViewClient must be set before startVideo
     * calls loadUrl so its callbacks fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLoading();
        setupPlayer();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On a load error before the video reaches 100%, the redirect page is reloaded once
                // so it is ready when playback ends.
                if (!finished && !redirectReloaded) {
                    if (progressBar.getProgress() != 100) {
                        redirectReloaded = true;
                        webView.loadUrl(rewardedVideo.cta.meta.redirectUrl);
                    }
                }
            }

            // The page finishing earlier than 100 percent changes nothing here; then setProgress2
            // does the view swap when playback reaches 100.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar.getProgress() == 100) {
                    if (!finished) {
                        renderSchedule();
                        setViewsVisible(true);
                    }
                }
            }
        });
        // A missing extra leaves rewardedVideo null and no player is built, so closing the screen
        // goes straight to super.finish without sending events.
        rewardedVideo = getRewardedVideoExtra();
        if (rewardedVideo != null)
            startVideo(rewardedVideo);
    }

    /**
     * true shows only the WebView and hides the player, progress bar and skip button; false
     * restores the player layout.
     */
    private void setViewsVisible(boolean isWB) {
        if (isWB) {
            exoPlayerView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            skip.setVisibility(View.GONE);
        } else {
            exoPlayerView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            skip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three cases: no ad data calls super.finish and sends nothing; an unlocked, ended or absent
     * player goes through this class's finish, which reports; otherwise playback pauses while a
     * warning dialog asks, resuming on the positive button and finishing on the negative one.
     */
    @OnClick(R.id.ideaRewardedVideoPlayer_close_iv)
    public void closeClicked(View view) {
        if (rewardedVideo == null)
            super.finish();
        else if (unlockSent || ended || player == null)
            finish();
        else {
            player.setPlayWhenReady(false);
            new ChoiceDialog(IdeaVideoPlayerActivity.this).setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                    .setMessageRes(R.string.rewarded_video_score_warn).setCancelable(false)
                    .setPositiveButton(R.string.rewarded_video_score_warn_accept, new ArshDialog.OnDialogButtonClick() {
                        @Override
                        public void onClick(View v, ArshDialog dialog) {
                            player.setPlayWhenReady(true);
                        }
                    })
                    .setNegativeButton(R.string.rewarded_video_score_warn_cancel, new ArshDialog.OnDialogButtonClick() {
                        @Override
                        public void onClick(View v, ArshDialog dialog) {
                            // Calls this class's finish(), so listener callbacks and the closed
                            // event are sent.
                            IdeaVideoPlayerActivity.this.finish();
                        }
                    })
                    .tryShow();
        }
    }

    /**
     * stop() leaves the player unreleased but idle, so no ended state and no complete event
     * follow; the skip event carries the position reached, in milliseconds.
     */
    @OnClick(R.id.ideaRewardedVideoPlayer_skip_bt)
    public void skipClicked(View view) {
        player.stop();
        setViewsVisible(true);
        sendSkipEvent();
    }

    /**
     * Passes this activity as the view the presenter drives.
     */
    public RewardedVideoPlayer createPresenter2() {
        return new RewardedVideoPlayer(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idea_rewarded_video;
    }

    /**
     * Besides the presenter contract, the code here uses it to hide the loading indicator once
     * buffering ends.
     */
    @Override
    public void renderSchedule() {
        avLoading.smoothToHide();
    }

    void showLoading() {
        avLoading.smoothToShow();
    }

    /**
     * Disables the on-screen controller and hides it again whenever it becomes visible, so the
     * viewer cannot seek past the unlock time. The cookie handler is replaced only when a
     * different one is installed, so repeated launches reuse the shared manager.
     */
    private void setupPlayer() {
        prepared = true;
        exoPlayerView.setVisibility(View.VISIBLE);
        exoPlayerView.setUseController(false);
        exoPlayerView.setControllerVisibilityListener(new com.google.android.exoplayer2.ui.PlaybackControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (visibility == View.VISIBLE)
                    exoPlayerView.hideController();
            }
        });
        dataSourceFactory = createDataSourceFactory(true);
        mainHandler = new Handler();
        if (CookieHandler.getDefault() != cookieManager)
            CookieHandler.setDefault(cookieManager);
        exoPlayerView.requestFocus();
    }

    /**
     * releasePlayer runs first and clears prepared if it released a player, so prepared is set
     * again right after. Since releasePlayer always leaves player null, a fresh player, track
     * selector and PlayerWrapper are built on every call.
     */
    private void preparePlayer() {
        if (prepared) {
            releasePlayer();
            prepared = true;
            boolean needNewPlayer = player == null;
            if (needNewPlayer) {
                com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                        new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);

                trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
                playerWrapper = new PlayerWrapper(trackSelector);
                com.google.android.exoplayer2.DefaultRenderersFactory renderersFactory = new com.google.android.exoplayer2.DefaultRenderersFactory(this, null, 0);
                com.google.android.exoplayer2.DefaultLoadControl loadControl = new com.google.android.exoplayer2.DefaultLoadControl();
                player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);
                // Both the activity and playerWrapper receive player events; the wrapper also
                // receives the audio, video and metadata callbacks.
                player.addListener(this);
                player.addListener((ExoPlayer.EventListener) playerWrapper);
                player.setAudioDebugListener((com.google.android.exoplayer2.audio.AudioRendererEventListener) playerWrapper);
                player.setVideoDebugListener((com.google.android.exoplayer2.video.VideoRendererEventListener) playerWrapper);
                player.setMetadataOutput((com.google.android.exoplayer2.metadata.MetadataRenderer.Output) playerWrapper);

                exoPlayerView.setPlayer(player);
                // Playback starts on its own once the source has buffered enough.
                player.setPlayWhenReady(true);
            }

            // An empty extension makes buildMediaSource infer the type from the URL itself.
            com.google.android.exoplayer2.source.MediaSource mediaSource = buildMediaSource(Uri.parse(rewardedVideo.cta.meta.videoUrl), "");
            player.prepare(mediaSource);

            ((RewardedVideoPlayer) getPresenter()).trackProgress(player);
        }
    }

    /**
     * Util.inferContentType yields ExoPlayer's type codes: 0 DASH, 1 SmoothStreaming, 2 HLS, 3
     * anything else. For example a URL ending in .m3u8 gives 2 and an HlsMediaSource, while one
     * ending in .mp4 gives 3 and an ExtractorMediaSource. With a non-empty override the type is
     * inferred from "." plus that extension instead.
     */
    private com.google.android.exoplayer2.source.MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        int contentType = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        com.google.android.exoplayer2.source.MediaSource mediaSource;
        switch (contentType) {
            case 0:
                // DASH and SmoothStreaming manifests load through a factory without the bandwidth
                // meter; their media chunks use the metered dataSourceFactory.
                mediaSource = new com.google.android.exoplayer2.source.dash.DashMediaSource(uri, createDataSourceFactory(false),
                        new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(dataSourceFactory), mainHandler, playerWrapper);
                break;
            case 1:
                mediaSource = new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource(uri, createDataSourceFactory(false),
                        new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(dataSourceFactory), mainHandler, playerWrapper);
                break;
            case 2:
                mediaSource = new com.google.android.exoplayer2.source.hls.HlsMediaSource(uri, dataSourceFactory, mainHandler, playerWrapper);
                break;
            case 3:
                mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(uri, dataSourceFactory,
                        new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory(), mainHandler, playerWrapper);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + contentType);
            }
        }
        return mediaSource;
    }

    /**
     * The application object must be a KhandevanehApp or the cast throws; a null meter means the
     * factory records no bandwidth samples.
     */
    private com.google.android.exoplayer2.upstream.DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        return ((KhandevanehApp) getApplication())
                .buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    /**
     * Acts only when prepared is set and a player exists, and clears both, so a second call does
     * nothing.
     */
    private void releasePlayer() {
        if (prepared) {
            if (player != null) {
                player.release();
                player = null;
                trackSelector = null;
                playerWrapper = null;
                prepared = false;
            }
        }
    }

    /**
     * Returns null when the intent lacks the "extra-rewarded-video" extra.
     */
    private RewardedVideo getRewardedVideoExtra() {
        Intent intent = getIntent();
        return intent.getParcelableExtra("extra-rewarded-video");
    }

    /**
     * A missing or empty video URL finishes the activity at once. When cta or meta is missing,
     * neither the player nor the WebView is set up, yet onVideoSetupDone still runs. The redirect
     * page loads while the video plays.
     */
    private void startVideo(RewardedVideo rewardedVideo) {
        renderSchedule();
        if (rewardedVideo.cta != null && rewardedVideo.cta.meta != null) {
            if (rewardedVideo.cta.meta.videoUrl != null && !"".equals(rewardedVideo.cta.meta.videoUrl))
                preparePlayer();
            else {
                finish();
                return;
            }
            if (rewardedVideo.cta.meta.redirectUrl != null && !"".equals(rewardedVideo.cta.meta.redirectUrl))
                webView.loadUrl(rewardedVideo.cta.meta.redirectUrl);
        }
        onVideoSetupDone();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ad does not play on in the background, so its unlock time is reached only by watching.
        if (player != null) {
            // If the warning dialog had paused playback, this stores false, so returning to the
            // app keeps it paused.
            resumePlayback = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null && resumePlayback)
            player.setPlayWhenReady(true);
    }

    /**
     * finished is set before releasing so WebView callbacks still arriving do not act. This path
     * calls neither the listeners nor the closed event; only finish does.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finished = true;
        releasePlayer();
    }

    @Override
    public void finish() {
        // the reward counts once the unlock time has passed or the redirect page is shown
        if (!finished && player != null && player.getDuration() != 0 && rewardedVideo != null && rewardedVideo.cta != null && rewardedVideo.cta.meta != null)
            if (player.getCurrentPosition() > rewardedVideo.cta.meta.unlockTimeout * 1000 || webView.getVisibility() == View.VISIBLE) {
                if (!RewardedVideoListeners.listeners.isEmpty()) {
                    for (RewardedVideoListener rewardedVideoListener : RewardedVideoListeners.listeners) {
                        rewardedVideoListener.onRewardedVideoStarted(rewardedVideo);
                    }
                    sendClosedEvent();
                } else {
                    sendClosedEvent();
                }
            } else {
                if (!RewardedVideoListeners.listeners.isEmpty()) {
                    for (RewardedVideoListener rewardedVideoListener : RewardedVideoListeners.listeners) {
                        rewardedVideoListener.onRewardedVideoEnded(rewardedVideo);
                    }
                    sendClosedEvent();
                } else {
                    sendClosedEvent();
                }
            }
        else {
            if (!RewardedVideoListeners.listeners.isEmpty()) {
                for (RewardedVideoListener rewardedVideoListener : RewardedVideoListeners.listeners) {
                    rewardedVideoListener.onRewardedVideoEnded(rewardedVideo);
                }
                sendClosedEvent();
            } else {
                sendClosedEvent();
            }
        }
        // The closed event reads the player's position, so the player is released only after the
        // events have been sent.
        finished = true;
        releasePlayer();
        super.finish();
    }

    @Override
    public void setProgress2(int currentPercent) {
        if (player != null && !finished) {
            if (!progressStarted && currentPercent > 0) {
                sendShowedEvent();
                progressStarted = true;
            }
            if (!finished) {
                progressBar.setProgress(currentPercent);
                if (currentPercent == 100) {
                    webView.setVisibility(View.VISIBLE);
                    exoPlayerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
            if (!unlockSent) {
                if (!finished) {
                    if (player != null) {
                        boolean unLock = player.getCurrentPosition() >= rewardedVideo.cta.meta.unlockTimeout * 1000;
                        if (unLock) {
                            sendUnlockEvent();
                            unlockSent = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    /**
     * The loading indicator follows the player's loading flag: shown while media loads, hidden
     * when loading stops.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            renderSchedule();
        }
    }

    /**
     * ExoPlayer states: 2 buffering, 3 ready, 4 ended; idle (1) is ignored. Ending sets ended and
     * sends the complete event, which also switches to the WebView.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 2:
                showLoading();
                break;
            case 3:
                renderSchedule();
                break;
            case 4:
                ended = true;
                sendCompleteEvent();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    /**
     * Any playback error closes the screen through finish, so listeners and the closed event are
     * still notified.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        finish();
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Called at the end of startVideo, including when cta or meta is missing; its body is empty.
     */
    private void onVideoSetupDone() {
    }

    /**
     * Reports the start with a value of 0.
     */
    private void sendShowedEvent() {
        ((RewardedVideoPlayer) getPresenter()).sendRewardedVideoEvent(rewardedVideo.rewardedID, VideoEvent.VIDEO_SHOWED, 0);
    }

    /**
     * Shows the skip button, reports the unlock timeout value and fires the ad's trackers when
     * present.
     */
    public void sendUnlockEvent() {
        skip.setVisibility(View.VISIBLE);
        ((RewardedVideoPlayer) getPresenter()).sendRewardedVideoEvent(rewardedVideo.rewardedID, VideoEvent.TIME_UNLOCK, rewardedVideo.cta.meta.unlockTimeout);
        if (rewardedVideo.cta.trackers != null)
            ((RewardedVideoPlayer) getPresenter()).sendTrackEvents(rewardedVideo.cta.trackers);
    }

    /**
     * The complete report is sent only for a non-zero rewardedID and carries the duration in
     * milliseconds; the trackers fire whether or not that report is sent.
     */
    private void sendCompleteEvent() {
        if (rewardedVideo.rewardedID != 0) {
            ((RewardedVideoPlayer) getPresenter()).sendRewardedVideoEvent(rewardedVideo.rewardedID, VideoEvent.VIDEO_COMPLETE, player.getDuration());
        }
        if (rewardedVideo.cta.trackers != null)
            ((RewardedVideoPlayer) getPresenter()).sendTrackEvents(rewardedVideo.cta.trackers);
        setViewsVisible(true);
    }

    /**
     * Reports a position of 0 when the player is already gone.
     */
    public void sendClosedEvent() {
        skip.setVisibility(View.VISIBLE);
        ((RewardedVideoPlayer) getPresenter()).sendRewardedVideoEvent(rewardedVideo.rewardedID, VideoEvent.VIDEO_CLOSED, player != null ? player.getCurrentPosition() : 0);
    }

    private void sendSkipEvent() {
        ((RewardedVideoPlayer) getPresenter()).sendRewardedVideoEvent(rewardedVideo.rewardedID, VideoEvent.VIDEO_SKIPPED, player.getCurrentPosition());
    }

    /**
     * The back key gets the same close handling and warning dialog as the close icon.
     */
    @Override
    public void onBackPressed() {
        closeClicked(null);
    }

    /**
     * API and server errors are only logged; the screen stays as it is.
     */
    @Override
    public void showMessages(String[] messages) {
        Log.e(tag, "api error occurred");
    }

    @Override
    public void showServerError(Integer code) {
        Log.e(tag, "server error occurred");
    }

    /**
     * getValue maps each constant to its event string, for example TIME_UNLOCK to
     * "rewarded_unlocked". Every constant has its own case, so the default branch is not reached.
     */
    protected enum VideoEvent {
        VIDEO_OPENED, VIDEO_SHOWED, VIDEO_SKIPPED, TIME_UNLOCK, VIDEO_COMPLETE, VIDEO_CLOSED;

        String getValue() {
            String value;
            switch (this) {
                case VIDEO_OPENED:
                    value = "page opened";
                    break;
                case VIDEO_SHOWED:
                    value = "video_start";
                    break;
                case TIME_UNLOCK:
                    value = "rewarded_unlocked";
                    break;
                case VIDEO_COMPLETE:
                    value = "rewarded_end";
                    break;
                case VIDEO_SKIPPED:
                    value = "rewarded_skipped";
                    break;
                case VIDEO_CLOSED:
                    value = "rewarded_closed";
                    break;
                default:
                    value = "";
                    break;
            }
            return value;
        }
    }
}
