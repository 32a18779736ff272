/*
 * Plays one contest entry's media alongside a pre-roll ad, a judgment countdown and a vote button.
 * The presenter hands the media to showMedia: images load into the cover view, while audio and
 * video play through ExoPlayer on API 16 and up or through VideoView below that. showVideoPlayer
 * sets up the IMA ad loader and, once a stored skip count reaches its limit, requests a pre-roll
 * whose events pause, resume or restart content. When playback first becomes ready the judgment
 * timer starts, capped at the media length; its end, or the end of playback, reveals the vote
 * button that opens the judgment screen. Lifecycle callbacks release and rebuild the ExoPlayer,
 * carrying position through resumeWindow and resumePosition.
 */
package co.evdetia.khandevaneh.competition.contests.mediaPlayer;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.MediaDetails;
import co.evdetia.khandevaneh.comment.CommentsActivity;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select.ContestJudgmentSelectActivity;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.gallery.mediasByCategory.MediasByCategoryActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.TagLayout;
import co.evdetia.khandevaneh.skeleton.view.draggable.DraggableTouchListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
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
import java.util.ArrayList;
import java.util.List;

import ir.tapsell.sdk.vast.TapsellVast;

public class ContestMediaPlayerActivity extends BackActivity implements MediaPlayerView, ExoPlayer.EventListener {

    /**
     * Static, so one meter is shared by every instance; it drives the adaptive track selector and
     * the metered data source factory.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Static and installed as the process-wide CookieHandler default in startExoPlayer, so cookies
     * it accepts persist across instances of this activity.
     */
    private static final CookieManager cookieManager;
    /**
     * Number of times the pre-roll may be skipped before an ad is requested. A stored
     * preference overrides it in showVideoPlayer, and since the field is static the new value
     * carries over to later instances.
     */
    public static int preRollAdLimit = 2;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Set true by the end-of-playback path of either player and not reset anywhere in this class.
     */
    public boolean playbackEnded = false;
    @Bind(R.id.loading_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.player_exo)
    SimpleExoPlayerView simpleExoPlayerView;
    @Bind(R.id.player_vv)
    VideoView videoView;
    @Bind(R.id.player_cover_iv)
    ImageView cover;
    @Bind(R.id.player_adUiContainer_fl)
    FrameLayout adUiContainer;
    @Bind(R.id.player_musicAnimation_ll)
    LinearLayout musicAnimation;
    @Bind(R.id.player_actionbar_rl)
    RelativeLayout actionbar;
    @Bind(R.id.media_title_tv)
    TextView title;
    @Bind(R.id.media_content_tv)
    TextView description;
    @Bind(R.id.player_download_ll)
    LinearLayout download;
    @Bind(R.id.media_player_fl)
    FrameLayout mediaWrapper;
    @Bind(R.id.media_tags_tl)
    TagLayout tagsView;
    @Bind(R.id.comment_loading_ll)
    LinearLayout commentsLoading;
    @Bind(R.id.media_comments_tv)
    TextView commentsCount;
    @Bind(R.id.player_quality_ll)
    LinearLayout quality;
    @Bind(R.id.componentVote_vote_ll)
    LinearLayout vote;
    @Bind(R.id.player_waitingTimer_tv)
    TextView timer;
    private CompetitionItem competitionItem;
    /**
     * Set in onDestroy; checked before Glide loads and in startPlayback so late callbacks do not
     * touch a destroyed activity.
     */
    private volatile boolean destroyed = false;
    private SimpleExoPlayer player;
    private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;
    /**
     * Set true by onPlayerError and back to false after each prepare; while true,
     * onPositionDiscontinuity records the position.
     */
    private boolean playerNeedsSource;
    /**
     * Desired play state carried across releasePlayer and preparePlayer, since releasing discards
     * the player that held it.
     */
    private boolean playWhenReady;
    /**
     * A value of -1 means no saved position; resumePosition is only read when this is not -1.
     */
    private int resumeWindow;
    private long resumePosition;
    private Handler handler;
    private PlayerWrapper eventListener;
    private TrackGroupArray lastTrackGroups;
    /**
     * Quality labels shown by the quality dialog, filled from the media links in showMediaDetails.
     */
    private ArrayList<String> qualities = new ArrayList<>();
    /**
     * An empty string means no quality was chosen and preparePlayer plays the first media link.
     */
    private String selectedQuality = "";
    private Media currentMedia;
    private boolean contentPaused = false;
    private ImaSdkFactory imaSdkFactory;
    private AdsLoader adsLoader;
    private AdsManager adsManager;
    /**
     * Set once startExoPlayer runs; until then preparePlayer and releasePlayer do nothing, so the
     * lifecycle hooks have no effect while VideoView is in use.
     */
    private boolean useExoPlayer = false;
    private boolean adPending = false;
    /**
     * Once the vote button is shown, this stops either player's ready callback from starting a new
     * countdown.
     */
    private boolean voteShown = false;
    /**
     * Makes the automatic jump to the evaluation screen at the end of playback happen only once
     * per activity instance.
     */
    private boolean evaluationShown = false;
    /**
     * Index of the media named in a shared link; -1 means the activity was not opened from such a
     * link.
     */
    int sharedMediaIndex = -1;
    /**
     * Non-null only while a countdown runs; openEvaluation refuses to proceed while it is set.
     */
    private CountDownTimer countDownTimer = null;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contest_participant_player;
    }

    public MediaPlayerPresenter newPresenter() {
        return new MediaPlayerPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is tracked before any link handling, so a shared-link open records both this
        // event and the shared-link event.
        trackEvent(EventTypes.ContestEvent.CONTEST_VIEWED_MEDIA);

        // Above KITKAT_WATCH means API 21 or later, where setStatusBarColor exists; the flags must
        // let the window draw the bar background for the color to show.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }

        Intent intent = getIntent();
        String appLinkAction = intent.getAction();
        // Only a VIEW intent carries link data; other launches rely on the "media" and
        // "competition" extras instead.
        if (Intent.ACTION_VIEW.equals(appLinkAction)) {
            Uri appLinkData = getIntent().getData();
            List<String> appLinkKey = appLinkData.getPathSegments();
            // Paths with fewer than four segments are ignored; for a path a/b/12/5 the judgment id
            // is 12 and the media index 5.
            if (appLinkKey.size() >= 4) {
                String s = appLinkKey.get(3);
                String s2 = appLinkKey.get(2);
                try {
                    // The index is assigned before the judgment id is parsed, so a numeric fourth
                    // segment with a non-numeric third leaves sharedMediaIndex set and the event
                    // tracked, but no judgment loaded.
                    sharedMediaIndex = Integer.valueOf(s);
                    trackEvent(EventTypes.ContestEvent.CONTEST_VIEWED_MEDIA_BY_SHARE);
                    int judgmentId = Integer.valueOf(s2);
                    ((MediaPlayerPresenter) getPresenter()).loadJudgment(judgmentId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Below API 16 nothing is reset and the old intent stays in place.
        if (Build.VERSION.SDK_INT >= 16) {
            releasePlayer();
            playWhenReady = true;
            // Clearing the saved state makes the next prepare start the new media from the
            // beginning instead of at the old position.
            clearPlayerState();
            setIntent(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player is built in onStart and released in onStop; at 23 or below this
        // happens in onResume and onPause instead, so each pair runs in only one of the two
        // regimes.
        if (Build.VERSION.SDK_INT >= 16) {
            if (Util.SDK_INT > 23) {
                preparePlayer();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 16) {
            // The null check also rebuilds on newer APIs when onStart did not create a player;
            // preparePlayer itself returns early unless ExoPlayer is in use.
            if (Util.SDK_INT <= 23 || player == null) {
                preparePlayer();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 16) {
            if (Util.SDK_INT <= 23) {
                releasePlayer();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= 16) {
            if (Util.SDK_INT > 23) {
                releasePlayer();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag before cancelling means any callback still queued sees the activity as
        // destroyed.
        destroyed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The activity gets the event first; the player view only sees keys the activity did not
     * consume.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // See whether the player view wants to handle media or DPAD keys events.
        return super.dispatchKeyEvent(event) || simpleExoPlayerView.dispatchKeyEvent(event);
    }

    @OnClick(R.id.actionbar_back_iv)
    public void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.player_share_ll)
    public void onShareClicked() {
        ((MediaPlayerPresenter) getPresenter()).shareParticipant(this);
    }

    @OnClick(R.id.player_quality_ll)
    public void changeQuality() {

        // The list shows whatever qualities holds at click time, which is empty until
        // showMediaDetails has seen links with a quality label.
        new ChoiceDialog(this)
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {

                    private ListView qualityList;

                    @Override
                    public void onCustomViewReady(View customView, final ArshDialog dialog) {

                        qualityList = (ListView) customView.findViewById(R.id.quality_values_lv);

                        ArrayAdapter mediaListAdapter = new ArrayAdapter<>(dialog.getContext(),
                                R.layout.view_dialog_list_item, R.id.list_item_tv, qualities);
                        qualityList.setAdapter(mediaListAdapter);

                        qualityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Guards against a click position beyond the list, which can
                                // happen if qualities changed while the dialog was open.
                                if (qualities.size() > position) {
                                    if (position < qualities.size())
                                        selectedQuality = qualities.get(position);
                                    // The existing player is reused and only its source is
                                    // replaced; unless a resume position was saved, prepare starts
                                    // the new quality from the beginning.
                                    preparePlayer();
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .tryShow();
    }

    @OnClick(R.id.componentVote_vote_ll)
    public void openEvaluation() {

        // While the countdown runs, the vote cannot be opened; the toast explains the wait.
        if (countDownTimer != null) {
            Toast.makeText(this, R.string.contestJudgment_time_error, Toast.LENGTH_LONG).show();
        } else {

            // Needs a judgment item with a judgment and a loaded media; otherwise the click does
            // nothing.
            if (getJudgmentItem() != null && getJudgmentItem().judgment != null && currentMedia != null) {
                Intent intent = new Intent(this, ContestJudgmentSelectActivity.class);
                intent.putExtra("judgment id", getJudgmentItem().judgment.judgmentID);
                intent.putExtra("participant id", getMedia().mediaID);
                intent.putExtra("participant name", getMedia().title);
                intent.putExtra("judgment select", getJudgmentItem().judgment.judgmentType);
                // The "judgment is random" extra is copied from the intent's "is random" boolean
                // through hasJudgment.
                intent.putExtra("judgment is random", hasJudgment());
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.media_addComment_fab)
    public void onFabClick() {
        openComments();
    }

    @Override
    public Media getMedia() {
        // Media loaded through showMedia takes precedence over the one passed in the launching
        // intent.
        if (currentMedia != null)
            return currentMedia;
        return getIntent().getParcelableExtra("media");
    }

    @Override
    public boolean hasJudgment() {
        return getIntent().getBooleanExtra("is random", false);
    }

    @Override
    public void showMedia(Media media) {
        currentMedia = media;
        if (media != null) {
            showMediaDetails(media);
            renderSchedule();

            // Hidden first so the vote only appears later, through the countdown or the end of
            // playback; the image branch below shows it immediately.
            vote.setVisibility(View.GONE);

            // A media with no type is treated as playable rather than as an image.
            if (media.type == null || !media.type.equals(Media.MediaType.IMAGE.key)) {
                // While an ad is pending, playback is left to the ad listeners, which call
                // startPlayback once the ad ends, is skipped or fails.
                if (!adPending)
                    startPlayback();
            } else if (!destroyed) {
                // The image branch loads the first link's URL, so it expects mediaLinks to hold at
                // least one entry.
                Glide.with(this)
                        .load(media.mediaLinks.get(0).url)
                        .into(cover);
                quality.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                vote.setVisibility(View.VISIBLE);
                renderSchedule();
            }
        }
    }

    @Override
    public void showJudgment(CompetitionItem competitionItem) {

        this.competitionItem = competitionItem;
        // For a shared link, the media is requested only after the judgment arrives, so
        // getJudgmentItem already returns it when the media is shown.
        if (sharedMediaIndex != -1) {
            ((MediaPlayerPresenter) getPresenter()).loadMedia(sharedMediaIndex);
        }
    }

    /**
     * Also called after an ad ends and after playback completes, which restarts the current media
     * from the beginning.
     */
    public void startPlayback() {
        if (!destroyed) {
            showLoading();

            // Below API 16 the platform VideoView is used; from 16 on, ExoPlayer.
            if (Build.VERSION.SDK_INT < 16) {
                startVideoView();
            } else {
                startExoPlayer();
            }
        }
    }

    public void showMediaDetails(Media media) {
        if (media.title != null) {
            // A null title or description hides its view; otherwise digits are converted by
            // toPersianDigits before display.
            title.setText(HtmlUtils.toPersianDigits(media.title));
        } else
            title.setVisibility(View.GONE);

        if (media.description != null) {
            description.setText(HtmlUtils.toPersianDigits(media.description));
        } else
            description.setVisibility(View.GONE);

        if (media.isDownloadable) {
            download.setVisibility(View.VISIBLE);
        } else {
            download.setVisibility(View.GONE);
        }

        // With zero comments the count view keeps the text from its layout.
        if (media.commentsCount > 0) {
            commentsCount.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.gallery_comments_count), media.commentsCount)));
        }

        if (media.mediaLinks != null && media.mediaLinks.size() > 0) {

            // Labels are appended without clearing the list, so each call adds entries to whatever
            // is already there; links without a label are skipped.
            for (MediaDetails mediaLink : media.mediaLinks) {
                if (mediaLink.quality != null) {
                    qualities.add(mediaLink.quality);
                }
            }

            // Tags and the media layout are only handled when at least one link exists.
            if (media.tags != null)
                showTags(media.tags);

            updateMediaLayout();
        }
    }

    private void startVideoView() {
        // releasePlayer only acts once ExoPlayer has been used, so this matters only when
        // switching away from it.
        releasePlayer();

        // The cover and music animation are shown only for audio whose first link has a thumbnail.
        if (currentMedia.type != null && currentMedia.type.equals(Media.MediaType.AUDIO.key)
                && currentMedia.mediaLinks != null && currentMedia.mediaLinks.size() > 0
                && currentMedia.mediaLinks.get(0).thumbnail != null) {

            cover.setVisibility(View.VISIBLE);
            musicAnimation.setVisibility(View.VISIBLE);

            if (!destroyed)
                Glide.with(this)
                        .load(currentMedia.mediaLinks.get(0).thumbnail)
                        .into(cover);
        }

        simpleExoPlayerView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);

        // A null first-link URL leaves the VideoView without a source, so nothing plays.
        if (currentMedia.mediaLinks.get(0).url != null) {
            videoView.setVideoURI(Uri.parse(currentMedia.mediaLinks.get(0).url));
            videoView.start();
        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            showLoading();
                        }
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            renderSchedule();
                        }
                        // Any info event can start the countdown, but the null checks on
                        // countDownTimer and voteShown make it start only once; for waiting_secs
                        // 90 and a 60 s clip the wait is capped at 60000 ms.
                        if (getJudgmentItem() != null && getJudgmentItem().judgment != null
                                && countDownTimer == null && !voteShown) {
                            long judgmentWaitingTime = (long) getJudgmentItem().judgment.waiting_secs * 1000;
                            if (videoView.getDuration() > 0 && judgmentWaitingTime > videoView.getDuration())
                                judgmentWaitingTime = videoView.getDuration();

                            if (getJudgmentItem() != null && getJudgmentItem().judgment != null)
                                startJudgmentTimer(judgmentWaitingTime);
                        }
                        return false;
                    }
                });
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion shows the vote, opens the evaluation screen on the first completion
                // only, then restarts playback.
                playbackEnded = true;
                showVoteButton();
                if (!evaluationShown) {
                    openEvaluation();
                    evaluationShown = true;
                }
                startPlayback();
            }
        });

        // Returning true marks the error as handled, so the VideoView does not also fire its
        // completion listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                new ChoiceDialog(ContestMediaPlayerActivity.this)
                        .setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                        .setMessageRes(R.string.gallery_videoView_play_error)
                        .tryShow();
                renderSchedule();
                trackEvent(EventTypes.ErrorEvent.ERROR_PLAY_VIDEO_VIEW);
                return true;
            }
        });
    }

    private void startExoPlayer() {
        useExoPlayer = true;
        videoView.setVisibility(View.GONE);
        simpleExoPlayerView.setVisibility(View.VISIBLE);
        // The on-screen controller is disabled, and the listener below hides it again whenever the
        // view tries to show it.
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.setControllerVisibilityListener(new com.google.android.exoplayer2.ui.PlaybackControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (visibility == View.VISIBLE)
                    simpleExoPlayerView.hideController();
            }
        });

        // Each call starts from a clean state: play as soon as ready, with no resume position.
        playWhenReady = true;
        clearPlayerState();

        // Must be set before preparePlayer, since buildMediaSource reads dataSourceFactory and
        // handler.
        dataSourceFactory = buildDataSourceFactory(true);
        handler = new Handler();
        // Installs the shared cookie manager process-wide, skipping the call when it is already
        // the default.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // For audio the thumbnail becomes the player view's artwork rather than the cover image,
        // so the cover is hidden.
        if (currentMedia.type != null && currentMedia.type.equals(Media.MediaType.AUDIO.key)) {
            musicAnimation.setVisibility(View.VISIBLE);
            cover.setVisibility(View.GONE);
            if (!destroyed)
                Glide.with(this)
                        .load(currentMedia.mediaLinks.get(0).thumbnail)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                simpleExoPlayerView.setDefaultArtwork(resource);
                            }
                        });
        }

        preparePlayer();
        simpleExoPlayerView.requestFocus();
    }

    private void initAds() {
        imaSdkFactory = ImaSdkFactory.getInstance();
        // A new loader and new listeners are created each time showVideoPlayer runs.
        adsLoader = imaSdkFactory.createAdsLoader(this);
        adsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent adErrorEvent) {
                // A loader error clears adPending and starts content, so a failed request falls
                // back to normal playback.
                Log.e("error", "Look at me on adsloader!");
                adPending = false;
                startPlayback();
            }
        });
        adsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            @Override
            public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                adsManager = adsManagerLoadedEvent.getAdsManager();
                adsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
                    @Override
                    public void onAdError(AdErrorEvent adErrorEvent) {
                        // Errors during ad playback fall back to content the same way as loader
                        // errors.
                        Log.e("error", "Look at me!");
                        adPending = false;
                        startPlayback();
                    }
                });
                adsManager.addAdEventListener(new AdEvent.AdEventListener() {
                    @Override
                    public void onAdEvent(AdEvent event) {
                        switch (event.getType()) {
                            case LOADED:
                                // After an ad loads, the skip counter is reset to 0, so the next
                                // limit's worth of views are ad-free again.
                                adsManager.start();
                                adPending = false;

                                trackEvent(EventTypes.AdEvent2.SHOW_PRE_ROLL);
                                PrefStore.getInstance().putValue("pre-roll video ad ignored in contest", 0);
                                renderSchedule();
                                break;
                            case CONTENT_PAUSE_REQUESTED:
                                // The SDK asks to pause content while the ad plays and to resume
                                // it afterwards; both work for either player.
                                contentPaused = true;
                                pausePlayback();
                                break;
                            case CONTENT_RESUME_REQUESTED:
                                contentPaused = false;
                                resumePlayback();
                                break;
                            case COMPLETED:
                                trackEvent(EventTypes.AdEvent2.COMPLETE_PRE_ROLL);
                                // A finished or skipped pre-roll both restart content through
                                // startPlayback.
                                startPlayback();
                                break;
                            case SKIPPED:
                                trackEvent(EventTypes.AdEvent2.SKIP_PRE_ROLL);
                                startPlayback();
                                break;
                            case ALL_ADS_COMPLETED:
                                // The manager is dropped after all ads finish; the null check
                                // covers a second ALL_ADS_COMPLETED.
                                if (adsManager != null) {
                                    adsManager.destroy();
                                    adsManager = null;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                adsManager.init();
            }
        });
    }

    @Override
    public void showVideoPlayer() {
        initAds();

        // Each call increases the skip counter until it reaches the limit. Example: with a limit
        // of 2, the first two views skip the ad and the third requests one. The
        // counter is reset only when an ad loads.
        preRollAdLimit = PrefStore.getInstance().getInt("video pre-roll ad limit in contest", preRollAdLimit);

        int ignoreCount = PrefStore.getInstance().getInt("pre-roll video ad ignored in contest", 0);
        if (ignoreCount < preRollAdLimit) {
            PrefStore.getInstance().putValue("pre-roll video ad ignored in contest", ++ignoreCount);
        } else {
            // The ad UI is drawn into adUiContainer, and the request's tag URL comes from
            // TapsellVast.
            AdDisplayContainer displayContainer = imaSdkFactory.createAdDisplayContainer();
            displayContainer.setAdContainer(adUiContainer);
            AdsRequest request = imaSdkFactory.createAdsRequest();
            request.setAdTagUrl(TapsellVast.getVastUrl(this, "YOUR_TAPSELL_ZONE_ID", 2, 3));
            request.setAdDisplayContainer(displayContainer);
            adsLoader.requestAds(request);
        }
    }

    private void preparePlayer() {
        if (useExoPlayer) {
            // A new player with its track selector and listener wrapper is built only when none
            // exists; otherwise the current one is reused and only the source changes.
            boolean needNewPlayer = player == null;
            if (needNewPlayer) {
                com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                        new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
                trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
                lastTrackGroups = null;
                eventListener = new PlayerWrapper(trackSelector);
                com.google.android.exoplayer2.DefaultRenderersFactory renderersFactory =
                        new com.google.android.exoplayer2.DefaultRenderersFactory(this, null, 0);
                com.google.android.exoplayer2.DefaultLoadControl loadControl = new com.google.android.exoplayer2.DefaultLoadControl();
                player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);
                player.addListener(this);
                // PlayerWrapper is registered under several listener roles, and the activity
                // itself also listens for state, error and track events.
                player.addListener((ExoPlayer.EventListener) eventListener);
                player.setAudioDebugListener((com.google.android.exoplayer2.audio.AudioRendererEventListener) eventListener);
                player.setVideoDebugListener((com.google.android.exoplayer2.video.VideoRendererEventListener) eventListener);
                player.setMetadataOutput((com.google.android.exoplayer2.metadata.MetadataRenderer.Output) eventListener);

                simpleExoPlayerView.setPlayer(player);
                player.setPlayWhenReady(playWhenReady);
            }

            // Without at least one link there is nothing to prepare and the player stays idle.
            if (currentMedia != null && currentMedia.mediaLinks != null && currentMedia.mediaLinks.size() > 0) {
                MediaSource mediaSource = buildMediaSource(Uri.parse(currentMedia.mediaLinks.get(0).url), "");

                // The first link is the default; a chosen quality replaces it with the first link
                // whose label matches, and with no match the default stays.
                if (!"".equals(selectedQuality)) {
                    for (MediaDetails mediaLink :
                            currentMedia.mediaLinks) {
                        if (selectedQuality.equals(mediaLink.quality)) {
                            mediaSource = buildMediaSource(Uri.parse(mediaLink.url), "");
                            break;
                        }
                    }
                }

                // With a saved position, prepare keeps the seek; without one, resetPosition true
                // starts the source at its default position.
                boolean haveResumePosition = resumeWindow != -1;
                if (haveResumePosition) {
                    player.seekTo(resumeWindow, resumePosition);
                }
                player.prepare(mediaSource, !haveResumePosition, false);
                playerNeedsSource = false;
            }
        }
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // Every call here passes an empty override, so the type is always inferred from the URI.
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        MediaSource mediaSource;
        switch (type) {
            // Type codes map to DASH, SmoothStreaming, HLS and generic extractor sources; the DASH
            // and SmoothStreaming manifests load without the bandwidth meter, while their chunks
            // use the metered dataSourceFactory.
            case 0:
                mediaSource = new com.google.android.exoplayer2.source.dash.DashMediaSource(uri, buildDataSourceFactory(false),
                        new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(dataSourceFactory), handler, eventListener);
                break;
            case 1:
                mediaSource = new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource(uri, buildDataSourceFactory(false),
                        new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(dataSourceFactory), handler, eventListener);
                break;
            case 2:
                mediaSource = new HlsMediaSource(uri, dataSourceFactory, handler, eventListener);
                break;
            case 3:
                mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(uri, dataSourceFactory,
                        new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory(), handler, eventListener);
                break;
            default: {
                // Any other inferred type throws, which aborts preparePlayer.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    private void releasePlayer() {
        if (useExoPlayer) {
            if (player != null) {
                // Reads the play state and position before release, so the next preparePlayer
                // resumes the same way.
                playWhenReady = player.getPlayWhenReady();
                savePlayerState();
                player.release();
                player = null;
                trackSelector = null;
                eventListener = null;
            }
        }
    }

    private void savePlayerState() {
        resumeWindow = player.getCurrentWindowIndex();
        // A negative position is clamped to 0 before it is saved.
        resumePosition = Math.max(0, player.getCurrentPosition());
    }

    private void clearPlayerState() {
        // With resumeWindow at -1, preparePlayer skips the seek and does not read resumePosition.
        resumeWindow = -1;
        resumePosition = -9223372036854775807L;
    }

    private com.google.android.exoplayer2.upstream.DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // With the meter the factory reports throughput for adaptive selection; without it, as
        // used for manifests, nothing is measured.
        return ((KhandevanehApp) getApplication())
                .buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    // player event listener callbacks
    @Override
    public void onPositionDiscontinuity() {
        // Only after an error does a jump in position get recorded, keeping a resume point for the
        // next prepare.
        if (playerNeedsSource) {
            savePlayerState();
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The first branch shows the spinner; the second hides it and may start the countdown; the
        // third handles the end of playback.
        switch (playbackState) {
            case 2:
                showLoading();
                break;
            case 3:
                renderSchedule();
                // The countdown starts only once; waiting_secs 30 gives 30000 ms, and a clip of
                // known duration 20000 ms caps it at 20000.
                if (countDownTimer == null && !voteShown && getJudgmentItem() != null && getJudgmentItem().judgment != null) {
                    long judgmentWaitingTime = (long) getJudgmentItem().judgment.waiting_secs * 1000;
                    if (player.getDuration() > 0 && judgmentWaitingTime > player.getDuration())
                        judgmentWaitingTime = player.getDuration();
                    startJudgmentTimer(judgmentWaitingTime);
                }
                break;
            case 4:
                if (adsLoader != null) {
                    // Tells the ads loader the content has ended before playback restarts.
                    adsLoader.contentComplete();
                }
                playbackEnded = true;
                showVoteButton();
                if (!evaluationShown) {
                    openEvaluation();
                    evaluationShown = true;
                }
                startPlayback();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        String errorString = null;
        // Only renderer errors caused by decoder setup produce a toast; the message depends on
        // whether no decoder name, a secure decoder requirement or a failed instantiation was
        // reported.
        if (error.type == 1) {
            Exception cause = error.getRendererException();
            if (cause instanceof com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException) {
                com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = getString(R.string.error_no_secure_decoder,
                                decoderInitializationException.mimeType);
                    } else {
                        errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    errorString = getString(R.string.error_instantiating_decoder,
                            decoderInitializationException.decoderName);
                }
            }
        }
        if (errorString != null) {
            showToast(errorString);
        }
        // Marks the player as needing a new source, which lets position jumps be saved until the
        // next prepare.
        playerNeedsSource = true;
        // Falling behind a live window is recovered by preparing again from the default position;
        // every other error shows a dialog instead.
        if (hasSourceCause(error)) {
            clearPlayerState();
            preparePlayer();
        } else {
            new ChoiceDialog(this)
                    .setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                    .setMessageRes(R.string.gallery_exoPlayer_play_error)
                    .tryShow();
            renderSchedule();
            trackEvent(EventTypes.ErrorEvent.ERROR_PLAY_EXO_PLAYER);
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        // Checks support only when the track groups object changes, so the same tracks do not
        // toast twice.
        if (trackGroups != lastTrackGroups) {
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                // A toast appears when video or audio tracks exist but none can be played by the
                // device's renderers.
                if (mappedTrackInfo.getTrackTypeRendererSupport(2) == 1) {
                    showErrorResource(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTrackTypeRendererSupport(1) == 1) {
                    showErrorResource(R.string.error_unsupported_audio);
                }
            }
            lastTrackGroups = trackGroups;
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    private void showErrorResource(int messageId) {
        showToast(getString(messageId));
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private static boolean hasSourceCause(ExoPlaybackException e) {
        if (e.type != 0) {
            return false;
        }
        // Walks the whole cause chain of a source error, so a wrapped BehindLiveWindowException is
        // still found.
        for (Throwable cause = e.getSourceException(); cause != null; cause = cause.getCause()) {
            if (cause instanceof com.google.android.exoplayer2.source.BehindLiveWindowException) {
                return true;
            }
        }
        return false;
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void renderSchedule() {
        // Hides the loading indicator shown by showLoading.
        loadingAV.hide();
    }

    @Override
    public void showShareText(String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);

        // The chooser lets the user pick the sharing app; the share is tracked right after it
        // opens.
        startActivity(Intent.createChooser(share, getString(R.string.gallery_shareTitle)));
        trackEvent(EventTypes.ContestEvent.CONTEST_SHARED_MEDIA);
    }

    private void showTags(final List<String> tags) {

        if (tags != null) {
            // Old tag views are removed first, so repeated calls replace the tags rather than add
            // to them.
            tagsView.removeAllViews();

            for (final String tag : tags) {
                final View tagView = LayoutInflater.from(this).inflate(
                        R.layout.media_tag,
                        tagsView, false);

                TextView tagName = (TextView) tagView.findViewById(R.id.tag_name_tv);
                tagName.setText(tag);

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the gallery list filtered by that tag as its category.
                        Intent intent = new Intent(ContestMediaPlayerActivity.this, MediasByCategoryActivity.class);
                        intent.putExtra("category", tag);
                        startActivity(intent);
                    }
                });

                tagsView.addView(tagView);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the action bar; the media area is then resized for the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actionbar.setVisibility(View.GONE);
        } else {
            actionbar.setVisibility(View.VISIBLE);
        }

        updateMediaLayout();
    }

    private void pausePlayback() {
        // The ExoPlayer is preferred whenever it exists; VideoView is the fallback used below API
        // 16.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        } else {
            if (videoView != null)
                videoView.pause();
        }
    }

    private void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        } else {
            if (videoView != null)
                videoView.start();
        }
    }

    private void updateMediaLayout() {
        // In portrait this reads currentMedia, so it needs a media to be set.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            if (currentMedia.mediaLinks != null && currentMedia.mediaLinks.size() > 0) {

                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                int deviceWidth = displaymetrics.widthPixels;

                int targetWidth = 16;
                int targetHeight = 9;

                // Without both dimensions on the first link, 16:9 is assumed; on a 1080 px wide
                // screen that gives 1080/16 = 67.5, so a height of 607 px, while a 640x480 link
                // gives 810 px.
                if (currentMedia.mediaLinks.get(0).height != 0 && currentMedia.mediaLinks.get(0).width != 0) {
                    targetWidth = currentMedia.mediaLinks.get(0).width;
                    targetHeight = currentMedia.mediaLinks.get(0).height;
                }
                float targetElement = (float) deviceWidth / targetWidth;
                int deviceHeight = (int) (targetHeight * targetElement);

                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(deviceWidth, deviceHeight);
                mediaWrapper.setLayoutParams(params);
            }
        } else {
            // Outside portrait the wrapper fills the width and wraps its content height.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mediaWrapper.setLayoutParams(params);
        }
    }

    @Override
    public void showComments(List<Comment> comments) {

        commentsLoading.setVisibility(View.GONE);

        TextView showMore = (TextView) findViewById(R.id.comment_showMore_tv);
        TextView noComment = (TextView) findViewById(R.id.comment_noComment_tv);

        // At most two comments are shown inline; with more than two a show-more link opens the
        // full comments screen.
        if (comments.size() > 2) {
            showMore.setVisibility(View.VISIBLE);
            showMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openComments();
                }
            });
        }

        // first one
        if (comments.size() > 0) {

            RelativeLayout cm1 = (RelativeLayout) findViewById(R.id.comment1_rl);
            TextView cm1cm = (TextView) findViewById(R.id.comment_name_tv1);
            TextView cm1txt = (TextView) findViewById(R.id.comment_text_tv1);
            ImageView cm1img = (ImageView) findViewById(R.id.comment_image_iv1);
            ImageView cm1rem = (ImageView) findViewById(R.id.comment_remove_iv1);
            cm1.setVisibility(View.VISIBLE);

            // Empty text or a missing first or last name leaves the layout's text in place.
            if (comments.get(0).text != null && !"".equals(comments.get(0).text)) {
                cm1txt.setText(comments.get(0).text);
            }

            if (comments.get(0).profile.firstName != null && comments.get(0).profile.lastName != null)
                cm1cm.setText(comments.get(0).profile.firstName + " " + comments.get(0).profile.lastName);

            if (comments.get(0).isMine) {
                cm1rem.setVisibility(View.VISIBLE);
            } else {
                cm1rem.setVisibility(View.GONE);
            }

            // The avatar loads only while the activity is alive and the profile has a non-empty
            // image URL.
            if (!destroyed && comments.get(0).profile.imageUrl != null && !"".equals(comments.get(0).profile.imageUrl)) {
                Glide.with(this)
                        .load(comments.get(0).profile.imageUrl)
                        .into(cm1img);
            }
        } else {
            // An empty list shows the no-comment message instead.
            noComment.setVisibility(View.VISIBLE);
        }

        // second one
        if (comments.size() > 1) {

            RelativeLayout cm2 = (RelativeLayout) findViewById(R.id.comment2_rl);
            TextView cm2cm = (TextView) findViewById(R.id.comment_name_tv2);
            TextView cm2txt = (TextView) findViewById(R.id.comment_text_tv2);
            ImageView cm2img = (ImageView) findViewById(R.id.comment_image_iv2);
            ImageView cm2rem = (ImageView) findViewById(R.id.comment_remove_iv2);
            cm2.setVisibility(View.VISIBLE);

            if (comments.get(1).text != null && !"".equals(comments.get(1).text)) {
                cm2txt.setText(comments.get(1).text);
            }

            if (comments.get(1).profile.firstName != null && comments.get(1).profile.lastName != null)
                cm2cm.setText(comments.get(1).profile.firstName + " " + comments.get(1).profile.lastName);

            if (comments.get(1).isMine) {
                cm2rem.setVisibility(View.VISIBLE);
            } else {
                cm2rem.setVisibility(View.GONE);
            }

            if (!destroyed && comments.get(1).profile.imageUrl != null && !"".equals(comments.get(1).profile.imageUrl)) {
                Glide.with(this)
                        .load(comments.get(1).profile.imageUrl)
                        .into(cm2img);
            }
        }
    }

    @Override
    public CompetitionItem getJudgmentItem() {
        // Falls back to the "competition" intent extra and caches it, so later calls return the
        // same item until showJudgment replaces it.
        if (competitionItem == null) {
            competitionItem = getIntent().getParcelableExtra("competition");
            if (competitionItem == null)
                return null;
        }
        return competitionItem;
    }

    void openComments() {
        // Does nothing until a media has been shown, since the comments screen needs its id.
        if (currentMedia != null) {
            Intent intent = new Intent(this, CommentsActivity.class);
            intent.putExtra("mediaID", currentMedia.mediaID);
            startActivity(intent);
        }
    }

    public void startJudgmentTimer(long time) {
        // A running timer is never restarted; a zero wait shows the vote right away.
        if (countDownTimer == null) {
            if (time == 0) {
                showVoteButton();
                return;
            }

            timer.setVisibility(View.VISIBLE);
            // Ticks each second; with 75000 ms left, the text shows 75000/1000/60 = 1 minute and
            // 75 % 60 = 15 seconds.
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String buyCountText = HtmlUtils.toPersianDigits(getResources()
                            .getString(R.string.contestJudgment_time, millisUntilFinished / 1000 / 60, millisUntilFinished / 1000 % 60));

                    timer.setText(buyCountText);
                }

                @Override
                public void onFinish() {
                    // The end of the countdown reveals the vote, which also clears countDownTimer
                    // so openEvaluation is allowed.
                    showVoteButton();
                }
            }.start();
        }
    }

    public void showVoteButton() {
        // INVISIBLE keeps the timer's space in the layout while hiding it.
        timer.setVisibility(View.INVISIBLE);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        vote.setVisibility(View.VISIBLE);
        // The vote button becomes draggable, starts 300 px off to the left and slides to x = 0
        // over one second.
        vote.setOnTouchListener(new DraggableTouchListener(vote));
        vote.setX(-300);
        vote.animate()
                .setStartDelay(0)
                .setDuration(1000)
                .x(0)
                .start();

        // Prevents either player's ready callback from starting another countdown afterwards.
        voteShown = true;
    }
}
