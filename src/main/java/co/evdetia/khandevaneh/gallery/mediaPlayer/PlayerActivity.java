/*
 * Shows one gallery media item: it plays the item, fills in the title, description, score stars,
 * view count, tags and the first two comments, and offers share, quality, rating, download and
 * comment actions. The presenter delivers data through playMedia and showComments. playMedia
 * stores the media and picks the platform VideoView below API 16, or ExoPlayer otherwise. The
 * ExoPlayer instance is built in initializePlayer and freed in releasePlayer, tied to
 * onStart/onStop or onResume/onPause by API level, with playWhenReady, resumeWindow and
 * resumePosition carried across so playback resumes where it stopped. A pre-roll ad is requested
 * through the IMA SDK on only some opens, and its events pause and resume whichever player is
 * active.
 */
package co.evdetia.khandevaneh.gallery.mediaPlayer;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.storage.PermissionUtils;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.competition.contests.mediaPlayer.PlayerWrapper;
import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.MediaDetails;
import co.evdetia.khandevaneh.comment.CommentsActivity;
import co.evdetia.khandevaneh.gallery.mediasByCategory.MediasByCategoryActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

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
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.wang.avi.AVLoadingIndicatorView;

import ir.tapsell.sdk.vast.TapsellVast;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends BackActivity<PlayerPresenter> implements PlayerView,ExoPlayer.EventListener  {


    /**
     * Shared by adaptive track selection and by the data source factory built with
     * createDataSourceFactory(true), so track choice and downloads use the same bandwidth
     * estimate.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Default for how many opens are skipped between pre-roll ads; requestPreRollAd overwrites it
     * from PrefStore, and being static the value lasts for the process.
     */
    public static int maxPreRollAds = 2;
    /**
     * Set true between the ad SDK's pause and resume requests; only the ad event listener writes
     * it.
     */
    private boolean contentPaused = false;
    private PlayerWrapper eventHandler;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * These three fields outlive the player: releasePlayer saves them and initializePlayer uses
     * them, so a recreated player resumes at the same window, position and play state.
     */
    private boolean playWhenReady;
    /**
     * Until clearResumeState runs this holds the int default 0, which initializePlayer treats as a
     * saved window; C.INDEX_UNSET means no resume point.
     */
    private int resumeWindow;
    private long resumePosition;
    /**
     * Set in onPlayerError and cleared once a source is prepared; while true,
     * onPositionDiscontinuity keeps the resume state current.
     */
    private boolean playbackError;

    /**
     * Each annotated field below is filled by the binder after the layout is inflated and nulled
     * again on unbind.
     */
    @Bind(R.id.loading_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.player_exo)
    com.google.android.exoplayer2.ui.SimpleExoPlayerView simpleExoPlayerView;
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
    @Bind(R.id.adviceRating_star1_iv)
    ImageView star1;
    @Bind(R.id.adviceRating_star2_iv)
    ImageView star2;
    @Bind(R.id.adviceRating_star3_iv)
    ImageView star3;
    @Bind(R.id.adviceRating_star4_iv)
    ImageView star4;
    @Bind(R.id.adviceRating_star5_iv)
    ImageView star5;
    @Bind(R.id.media_tags_ll)
    LinearLayout tagsView;
    @Bind(R.id.media_views_tv)
    TextView views;
    /**
     * Set only by showMedia, so click handlers and downloads check it for null in case they run
     * before the presenter has delivered data.
     */
    Media media;
    @Bind(R.id.comment_loading_ll)
    LinearLayout commentsLoading;
    private ImaSdkFactory imaSdkFactory;
    private AdsLoader adsLoader;
    private AdsManager adsManager;
    /**
     * Labels of the media links that have a quality, in link order, shown in the quality dialog;
     * selectedQuality stays empty until the user picks one, and empty means the default source.
     */
    private ArrayList<String> qualities = new ArrayList<>();
    private String selectedQuality = "";
    /**
     * Supplied by the presenter; when non-null it replaces the first link's URL as the default
     * source, though a selected quality still takes priority in initializePlayer.
     */
    private Uri videoUri = null;
    /**
     * Last track set seen by onTracksChanged, compared by reference so unsupported-track toasts
     * show once per new set; reset to null for each new player.
     */
    private TrackGroupArray trackGroups;
    /**
     * handler and dataSourceFactory are created in playWithExoPlayer and used by buildMediaSource,
     * so they must exist before initializePlayer builds a source; until media is set no source is
     * built.
     */
    private Handler handler;
    private DataSource.Factory dataSourceFactory;

    private static final CookieManager cookieManager = new CookieManager();

    static {
        // Accepts cookies only from the server that set them; playWithExoPlayer installs this
        // manager as the process-wide default CookieHandler.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public PlayerPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_player;
    }

    public PlayerPresenter newPresenter() {
        return new PlayerPresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackEvent(EventTypes.GalleryEvent.GALLERY_VIEWED_MEDIA);
        if (Build.VERSION.SDK_INT > 20) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
        setupAds();
        requestPreRollAd();


        // When opened from a VIEW link, the media id is the third path segment. For example
        // segments [a, b, 42] load media 42. A shorter path gives "", and a non-numeric segment
        // also makes Integer.valueOf throw NumberFormatException, which is caught so nothing is
        // loaded.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            List<String> paths = getIntent().getData().getPathSegments();
            int mediaID;
            String mediaIdString = paths.size() >= 3 ? paths.get(2) : "";
            try {
                mediaID = Integer.valueOf(mediaIdString);
                trackEvent(EventTypes.GalleryEvent.GALLERY_VIEWED_MEDIA_BY_SHARE);
                getPresenter().loadMedia(mediaID);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if(Build.VERSION.SDK_INT >= 16) {
            releasePlayer();
            playWhenReady = true;
            clearResumeState();
            setIntent(intent);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // When Util.SDK_INT is above 23, the player lives from onStart to onStop; otherwise it lives
        // from onResume to onPause.
        if (Build.VERSION.SDK_INT >= 16 && Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        // Below API 24 the player is created here every time. On newer APIs a player built in
        // onStart is kept, and the null check only builds one when none exists.
        super.onResume();
        if (Build.VERSION.SDK_INT >= 16 && (Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 16 && Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= 16 && Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                } else {
                    new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.ONE_BUTTON_OK)
                            .setMessageRes(R.string.download_noStoragePermission_warning).tryShow();
                }
                return;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event) || simpleExoPlayerView.dispatchKeyEvent(event);
    }

    @OnClick(R.id.actionbar_back_iv)
    public void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.player_share_ll)
    public void onShareClicked() {
        getPresenter().shareMedia(this);
    }

    @OnClick(R.id.player_quality_ll)
    public void changeQuality() {
        new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_quality)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    ListView qualityList;

                    @Override
                    public void onCustomViewReady(View view, final ArshDialog dialog) {
                        qualityList = (ListView) view.findViewById(R.id.quality_values_lv);
                        ArrayAdapter<String> qualityAdapter =
                                new ArrayAdapter<String>(dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, qualities);
                        qualityList.setAdapter(qualityAdapter);
                        qualityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if (qualities.size() > i) {
                                    if (i < qualities.size()) {
                                        selectedQuality = qualities.get(i);
                                    }
                                    initializePlayer();
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .tryShow();
    }

    @OnClick(R.id.player_download_ll)
    public void onDownloadClick() {
        downloadMedia();
    }

    @OnClick(R.id.media_data_rl)
    public void onRatingClick() {
        showRatingDialog();
    }

    @OnClick(R.id.media_addComment_fab)
    public void onFabClick() {
        openComments();
    }

    @Override
    public Media getMedia() {
        return getIntent().getParcelableExtra("media");
    }

    @Override
    public void playMedia(Media media, Uri videoUri) {
        showMedia(media);
        this.videoUri = videoUri;
        if (Build.VERSION.SDK_INT < 16) {
            playWithVideoView();
        } else {
            playWithExoPlayer();
        }
    }

    public void showMedia(Media media) {
        // Title and description are hidden when null. Stars, view count, tags and the video size
        // are set only when there is at least one link, and each call appends that media's quality
        // labels to the list.
        this.media = media;
        if (media.title != null) {
            title.setText(HtmlUtils.toPersianDigits(media.title));
        } else {
            title.setVisibility(View.GONE);
        }
        if (media.description != null) {
            description.setText(HtmlUtils.toPersianDigits(media.description));
        } else {
            description.setVisibility(View.GONE);
        }
        if (media.isDownloadable)
            download.setVisibility(View.VISIBLE);
        else
            download.setVisibility(View.GONE);
        if (media.mediaLinks != null && media.mediaLinks.size() > 0) {
            for (MediaDetails mediaDetails : media.mediaLinks) {
                if (mediaDetails.quality != null)
                    qualities.add(mediaDetails.quality);
            }
            setRatingStars(media.score);
            // The view count is inserted into the localized format string.
            views.setText(String.format(getResources().getString(R.string.gallery_media_views), media.overallView));
            if (media.tags != null)
                showTags(media.tags);

            updateVideoLayout();
        }
    }

    private void playWithVideoView() {
        // Freeing ExoPlayer first saves its resume state and stops it from playing alongside the
        // VideoView. For audio with a thumbnail, the cover image and music animation stand in for
        // video.
        releasePlayer();
        if (media.type != null && media.type.equals(Media.MediaType.AUDIO.key) &&
                media.mediaLinks != null && media.mediaLinks.size() > 0 && media.mediaLinks.get(0).thumbnail != null) {
            cover.setVisibility(View.VISIBLE);
            musicAnimation.setVisibility(View.VISIBLE);
            Glide.with(this).load(media.mediaLinks.get(0).thumbnail).into(cover);
        }
        simpleExoPlayerView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);

        android.widget.MediaController mc = new android.widget.MediaController(this) {
            @Override
            public void hide() {
                super.hide();
            }

            @Override
            public void show() {
                super.show();
            }
        };
        videoView.setMediaController(mc);
        // videoUri is preferred. Only in that branch is the loading indicator hidden right away;
        // the first-link path waits for the buffering callbacks.
        if (videoUri != null) {
            videoView.setVideoURI(videoUri);
            videoView.start();
            renderSchedule();
        } else {
            if (media.mediaLinks.get(0).url != null) {
                videoView.setVideoURI(Uri.parse(media.mediaLinks.get(0).url));
                videoView.start();
            }
        }
        // Buffering start shows the loading indicator and buffering end hides it. Returning false
        // leaves the info event unconsumed.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                        if (i == mediaPlayer.MEDIA_INFO_BUFFERING_START)
                            showLoading();
                        else if (i == mediaPlayer.MEDIA_INFO_BUFFERING_END)
                            renderSchedule();
                        return false;
                    }
                });
            }
        });
    }

    private void playWithExoPlayer() {
        // Resetting the resume state makes a new item start from the beginning. The metered data
        // source factory and handler are made here because every source built later uses them.
        videoView.setVisibility(View.GONE);
        simpleExoPlayerView.setVisibility(View.VISIBLE);
        playWhenReady = true;
        clearResumeState();
        dataSourceFactory = createDataSourceFactory(true);
        handler = new Handler();
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        // For audio, the thumbnail is loaded as a bitmap and set as the player view's default
        // artwork rather than into the cover view, which is hidden.
        if (media.type != null && media.type.equals(Media.MediaType.AUDIO.key)) {
            musicAnimation.setVisibility(View.VISIBLE);
            cover.setVisibility(View.GONE);
            Glide.with(PlayerActivity.this).load(media.mediaLinks.get(0).thumbnail)
                    .asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    simpleExoPlayerView.setDefaultArtwork(bitmap);
                }
            });
        }
        simpleExoPlayerView.requestFocus();
        // With no player yet, the next onStart or onResume builds and prepares one. An existing
        // player, for example one made in onResume before data arrived, is re-prepared here.
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
            initializePlayer();
        }
    }


    ////////////////////////////////// Ads (google imaa) stuff //////////////////////////////////


    private void setupAds() {
        // The loader is built once per activity. The ads manager arrives asynchronously in
        // onAdsManagerLoaded, and both loaders' error listeners only log.
        imaSdkFactory = ImaSdkFactory.getInstance();
        adsLoader = imaSdkFactory.createAdsLoader(this);
        adsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent adErrorEvent) {
                Log.e("error", "Look at me on adsloader!");
            }
        });
        adsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            @Override
            public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
                // events for ad playback and errors.
                adsManager = adsManagerLoadedEvent.getAdsManager();
                // Attach event and error event listeners.
                adsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
                    @Override
                    public void onAdError(AdErrorEvent adErrorEvent) {
                        Log.e("error", "Look at me!");
                    }
                });
                adsManager.addAdEventListener(new AdEvent.AdEventListener() {
                    @Override
                    public void onAdEvent(AdEvent adEvent) {
                        // LOADED starts the ad and logs the pre-roll. Pause and resume requests
                        // stop and restart content around the ad. ALL_ADS_COMPLETED destroys the
                        // manager and nulls it, so no later event reaches a destroyed instance.
                        switch (adEvent.getType()) {
                            case LOADED:
                                adsManager.start();
                                trackEvent(EventTypes.AdEvent2.SHOW_PRE_ROLL);
                                break;
                            case CONTENT_PAUSE_REQUESTED:
                                // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
                                // ad is played.
                                contentPaused = true;
                                pausePlayback();
                                break;
                            case CONTENT_RESUME_REQUESTED:
                                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
                                // and you should start playing your content.
                                contentPaused = false;
                                resumePlayback();
                                break;
                            case COMPLETED:
                                trackEvent(EventTypes.AdEvent2.COMPLETE_PRE_ROLL);
                                break;
                            case SKIPPED:
                                trackEvent(EventTypes.AdEvent2.SKIP_PRE_ROLL);
                                break;
                            case ALL_ADS_COMPLETED:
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
                // init makes the manager load its ads, which later fires LOADED and starts
                // playback through the listener above.
                adsManager.init();
            }
        });
    }

    private void requestPreRollAd() {
        // A stored counter skips openings until it reaches the limit. With a limit of 2: 0 becomes
        // 1 (no ad), 1 becomes 2 (no ad), then 2 resets to 0 and an ad is requested, so one open
        // in three shows a pre-roll.
        maxPreRollAds = PrefStore.getInstance().getInt("video pre-roll ad limit in gallery", maxPreRollAds);
        int preRollIgnored = PrefStore.getInstance().getInt("pre-roll video ad ignored", 0);
        if (preRollIgnored < maxPreRollAds) {
            PrefStore.getInstance().putValue("pre-roll video ad ignored", ++preRollIgnored);
        } else {
            PrefStore.getInstance().putValue("pre-roll video ad ignored", 0);
            // The ad UI is drawn into adUiContainer, and the tag URL comes from the VAST helper.
            AdDisplayContainer adDisplayContainer = imaSdkFactory.createAdDisplayContainer();
            adDisplayContainer.setAdContainer(adUiContainer);
            AdsRequest request = imaSdkFactory.createAdsRequest();
            String url = TapsellVast.getVastUrl(this, "YOUR_TAPSELL_ZONE_ID",2,3);
            request.setAdTagUrl(url);
            request.setAdDisplayContainer(adDisplayContainer);
            request.setContentProgressProvider(new ContentProgressProvider() {
                @Override
                public VideoProgressUpdate getContentProgress() {
                    return null;
                }
            });
            adsLoader.requestAds(request);
        }


    }


    ////////////////////////////////// Exoplayer Stuff //////////////////////////////////

    private void initializePlayer() {


        boolean needNewPlayer = player == null;
        // A new player gets an adaptive track selector and a PlayerWrapper registered as its
        // event, audio, video and metadata listener. The casts compile because the wrapper is
        // passed as an Object type and fail at runtime if it lacks an interface.
        if (needNewPlayer) {
            AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            trackGroups = null;
            eventHandler = new PlayerWrapper(trackSelector);


            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, null, 0);
            player = ExoPlayerFactory.newSimpleInstance(renderersFactory,
                    trackSelector);
            player.addListener(this);
            player.addListener((ExoPlayer.EventListener) eventHandler);
            player.setAudioDebugListener((AudioRendererEventListener) eventHandler);
            player.setVideoDebugListener((VideoRendererEventListener) eventHandler);
            player.setMetadataOutput((MetadataRenderer.Output) eventHandler);
            simpleExoPlayerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);

        }

        // Source choice: the first link's URL, or videoUri when set, and then the link whose
        // quality equals the selected label if one matches. With a resume point the player seeks
        // first and prepares with resetPosition false so the seek holds; without one it starts
        // from the default position.
        if (media != null && media.mediaLinks != null && media.mediaLinks.size() > 0) {
            MediaSource mediaSource = buildMediaSource(videoUri != null ? videoUri : Uri.parse(media.mediaLinks.get(0).url), "");
            if (!"".equals(selectedQuality)) {
                for (MediaDetails mediaDetails : media.mediaLinks)
                    if (selectedQuality.equals(mediaDetails.quality)) {
                        mediaSource = buildMediaSource(Uri.parse(mediaDetails.url), "");
                        break;
                    }
            }
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.prepare(mediaSource, !haveResumePosition, false);
            playbackError = false;
        }

    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // An empty override infers the type from the URI, such as a path ending in .m3u8 giving
        // HLS and .mpd giving DASH. DASH and SmoothStreaming manifests load through an unmetered
        // factory while their chunks use the metered one, and an unknown type throws. Every caller
        // here passes "".
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource(uri, createDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(dataSourceFactory), handler, eventHandler);
            case C.TYPE_SS:
                return new SsMediaSource(uri, createDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(dataSourceFactory), handler, eventHandler);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, dataSourceFactory, handler, eventHandler);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(),
                        handler, eventHandler);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private void releasePlayer() {
        // Play state and position are read before release, because the player cannot be queried
        // afterwards. The selector and wrapper belong to this player and are dropped with it, so
        // initializePlayer builds new ones.
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            saveResumeState();
            player.release();
            player = null;
            trackSelector = null;
            eventHandler = null;

        }
    }

    private void saveResumeState() {
        // Needs a live player. Negative positions are clamped to 0, so a seek never targets a
        // negative time.
        resumeWindow = player.getCurrentWindowIndex();
        resumePosition = Math.max(0, player.getCurrentPosition());
    }

    private void clearResumeState() {
        // INDEX_UNSET makes initializePlayer skip its seek and prepare from the default position.
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    private DataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        // The application builds the factory; passing null instead of the meter leaves those loads
        // out of the bandwidth estimate.
        return ((KhandevanehApp) getApplication()).buildDataSourceFactory( useBandwidthMeter ? bandwidthMeter : null);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // ENDED tells the ads loader the content has finished. BUFFERING shows the loading
        // indicator, and READY hides it.
        switch (playbackState) {
            case SimpleExoPlayer.STATE_ENDED:
                if (adsLoader != null)
                    adsLoader.contentComplete();
                break;
            case SimpleExoPlayer.STATE_BUFFERING:
                showLoading();
                break;
            case SimpleExoPlayer.STATE_READY:
                renderSchedule();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPositionDiscontinuity() {
        // After an error, each position jump updates the resume point so the fallback or restart
        // continues from the latest spot.
        if (playbackError)
            saveResumeState();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Only renderer errors caused by decoder initialization produce a message. When no decoder
        // name is set, the cause selects a query-failure, secure-decoder or missing-decoder text;
        // otherwise the named decoder failed to start. Every other error is silent.
        String errorString = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();

            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = getString(R.string.error_no_secure_decoder,
                                decoderInitializationException.mimeType);
                    } else {
                        errorString = getString(R.string.error_no_decoder,
                                decoderInitializationException.mimeType);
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
        playbackError = true;
        // Falling behind a live window restarts at the live edge with a fresh resume state. Any
        // other error saves the position and switches to VideoView, whose releasePlayer call saves
        // it again before freeing the player.
        if (isBehindLiveWindow(e)) {
            clearResumeState();
            initializePlayer();
        } else {
            saveResumeState();
            playWithVideoView();
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray trackSelections) {
        // The mapped track info comes from this player's selector. Video and audio are checked
        // separately, so both toasts can appear for one track set.
        if (tracks != trackGroups) {
            MappingTrackSelector.MappedTrackInfo trackSelectionInfo = trackSelector.getCurrentMappedTrackInfo();
            if (trackSelectionInfo != null) {
                if (trackSelectionInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showErrorResource(R.string.error_unsupported_video);
                }
                if (trackSelectionInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showErrorResource(R.string.error_unsupported_audio);
                }
            }
            trackGroups = tracks;
        }
    }

    private void showErrorResource(int errorId) {
        showToast(getString(errorId));
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Only source errors can qualify. The cause chain is walked to its end, so a
        // BehindLiveWindowException nested at any depth counts.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }


    /**
     * Both playback paths call this on buffering start, and renderSchedule on buffering end or
     * when ready.
     */
    public void showLoading() {
        loadingAV.smoothToShow();
    }


    @Override
    public void renderSchedule() {
        loadingAV.hide();
    }

    @Override
    public void registerDownloadReceiver(BroadcastReceiver onComplete, IntentFilter intentFilter) {
        registerReceiver(onComplete, intentFilter);
    }

    @Override
    public void onDownloadStarted() {
        Toast.makeText(PlayerActivity.this, R.string.settings_downloadStarted, Toast.LENGTH_LONG).show();
        trackEvent(EventTypes.GalleryEvent.GALLERY_DOWNLOADED_MEDIA);
    }

    @Override
    public void onDownloadFailed() {
        Toast.makeText(PlayerActivity.this, R.string.settings_downloadFailed, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showShareChooser(String message) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(share, getString(R.string.gallery_shareTitle)));
        trackEvent(EventTypes.GalleryEvent.GALLERY_SHARED_MEDIA);
    }

    public void showRatingDialog() {
        // The dialog's star fields shadow the activity's stars, so taps change only the dialog.
        // Pressing OK before any star is tapped sends a rating of 0; with no media loaded it just
        // closes.
        new ChoiceDialog(this).setCustomViewLayoutRes(R.layout.dialog_rating)
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
                    ImageView star1;
                    ImageView star2;
                    ImageView star3;
                    ImageView star4;
                    ImageView star5;
                    int selectedRating;
                    Button okButton;

                    @Override
                    public void onCustomViewReady(View view, final ArshDialog dialog) {
                        star1 = (ImageView) view.findViewById(R.id.adviceRating_star1_iv);
                        star2 = (ImageView) view.findViewById(R.id.adviceRating_star2_iv);
                        star3 = (ImageView) view.findViewById(R.id.adviceRating_star3_iv);
                        star4 = (ImageView) view.findViewById(R.id.adviceRating_star4_iv);
                        star5 = (ImageView) view.findViewById(R.id.adviceRating_star5_iv);
                        okButton = (Button) view.findViewById(R.id.dialogRating_ok_btn);

                        star1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setRating(1);
                            }
                        });
                        star2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setRating(2);
                            }
                        });
                        star3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setRating(3);
                            }
                        });
                        star4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setRating(4);
                            }
                        });
                        star5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setRating(5);
                            }
                        });

                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (media != null)
                                    getPresenter().rateMedia(selectedRating, media.mediaID);
                                dialog.dismiss();
                            }
                        });
                    }

                    // The first switch falls through to fill every star up to the rating; the
                    // second falls through to empty every star above it. For example 3 fills stars
                    // 3, 2 and 1, then empties 4 and 5; 5 fills all and matches no case below.
                    final void setRating(int rating) {
                        selectedRating = rating;
                        // Fill the stars up to the rating (fall-through), then clear the ones above it
                        switch (selectedRating) {
                            case 5:
                                star5.setImageResource(R.drawable.ic_star_filled);
                            case 4:
                                star4.setImageResource(R.drawable.ic_star_filled);
                            case 3:
                                star3.setImageResource(R.drawable.ic_star_filled);
                            case 2:
                                star2.setImageResource(R.drawable.ic_star_filled);
                            case 1:
                                star1.setImageResource(R.drawable.ic_star_filled);
                        }

                        switch (selectedRating) {
                            case 1:
                                star2.setImageResource(R.drawable.ic_star_empty);
                            case 2:
                                star3.setImageResource(R.drawable.ic_star_empty);
                            case 3:
                                star4.setImageResource(R.drawable.ic_star_empty);
                            case 4:
                                star5.setImageResource(R.drawable.ic_star_empty);
                                break;
                        }
                    }

                }).tryShow();
    }

    private void setRatingStars(double score) {
        // Whole stars are filled by fall-through and the fraction picks a partial image for the
        // next star. For example 3.6 fills stars 1 to 3 and gives star 4 the three-quarter image;
        // 2.25 gives star 3 the quarter image. Stars above the partial one keep their layout
        // image.
        int numOfFilledStar = (int) score;
        double diff = score - numOfFilledStar;
        switch (numOfFilledStar) {
            case 5:
                star5.setImageResource(R.drawable.ic_star_filled);
            case 4:
                star4.setImageResource(R.drawable.ic_star_filled);
            case 3:
                star3.setImageResource(R.drawable.ic_star_filled);
            case 2:
                star2.setImageResource(R.drawable.ic_star_filled);
            case 1:
                star1.setImageResource(R.drawable.ic_star_filled);
        }
        if (diff > 0) {
            switch (numOfFilledStar) {
                case 0:
                    setPartialStar(star1, diff);
                    break;
                case 1:
                    setPartialStar(star2, diff);
                    break;
                case 2:
                    setPartialStar(star3, diff);
                    break;
                case 3:
                    setPartialStar(star4, diff);
                    break;
                case 4:
                    setPartialStar(star5, diff);
                    break;
            }
        }
    }

    private void setPartialStar(ImageView star, double diff) {
        // Fractions up to 0.25 show a quarter star, up to 0.5 a half, and anything larger a
        // three-quarter star.
        if (diff <= 0.25) star.setImageResource(R.drawable.ic_star_empty_one_quarter);
        else if (diff <= 0.5) star.setImageResource(R.drawable.ic_star_empty_half);
        else star.setImageResource(R.drawable.ic_star_empty_three_quarter);
    }

    private void showTags(List<String> tags) {
        // Each tag view is inflated against tagsView for its layout params without attaching, then
        // added once. Tapping it opens the media list for that tag via the "category" extra.
        if (tags != null) {
            for (final String tag : tags) {
                View view = LayoutInflater.from(this).inflate(R.layout.media_tag, tagsView, false);
                ((TextView) view.findViewById(R.id.tag_name_tv)).setText(tag);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PlayerActivity.this, MediasByCategoryActivity.class);
                        intent.putExtra("category", tag);
                        PlayerActivity.this.startActivity(intent);
                    }
                });
                tagsView.addView(view);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the action bar so the media can fill more of the screen; the media area
        // is then resized for the new orientation.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            actionbar.setVisibility(View.GONE);
        } else {
            actionbar.setVisibility(View.VISIBLE);
        }
        updateVideoLayout();
    }

    public void downloadMedia() {
        // Without storage permission this only asks for it; the download then starts from
        // onRequestPermissionsResult when it is granted.
        if (!PermissionUtils.hasStoragePermission(this)) {
            PermissionUtils.requestStoragePermission(this, 1);
        } else {
            startDownload();
        }
    }
    /**
     * True only after the user confirms a repeat download; startDownload passes it to the
     * presenter and then clears it.
     */
    boolean downloadPending;

    private void startDownload() {
        // If the system download provider is disabled, the dialog offers its app details screen,
        // or the full app list when that screen cannot be opened. Otherwise only the first link's
        // URL is downloaded, and nothing happens when there is no media or link.
        int downloadManagerState = getPackageManager()
                .getApplicationEnabledSetting("com.android.providers.downloads");
        if (downloadManagerState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                downloadManagerState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                downloadManagerState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {

            new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                    .setMessageRes(R.string.downloadManagerIsDisabled_error_message)
                    .setPositiveButton(R.string.enableDownloadManger_action, new ArshDialog.OnDialogButtonClick() {
                        @Override
                        public void onClick(View view, ArshDialog dialog) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:com.android.providers.downloads"));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(intent);
                            }
                        }
                    }).tryShow();
        } else {
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

            if (media != null && media.mediaLinks != null && media.mediaLinks.size() > 0) {
                getPresenter().download(downloadManager, media.mediaLinks.get(0).url,
                        getResources().getString(R.string.gallery_download_title), media.title, media.mediaID,downloadPending);
                downloadPending = false;
            }
        }
    }

    @Override
    public void showDownloadAgainConfirmation() {
        new ChoiceDialog(this).setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                .setMessageRes(R.string.gallery_media_confirmDownloadAgain)
                .setPositiveButton(R.string.gallery_media_confirmDownloadAgain_action, new ArshDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(View view, ArshDialog dialog) {
                        downloadPending = true;
                        downloadMedia();
                    }
                }).tryShow();
    }

    /**
     * ExoPlayer is used when it exists and the VideoView otherwise, matching whichever backend
     * playMedia chose; these are driven by the ad pause and resume requests.
     */
    private void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(/* playWhenReady= */ false);
            player.getPlaybackState();
        } else if (videoView != null) {
            videoView.pause();
        }
    }

    private void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(/* playWhenReady= */ true);
            player.getPlaybackState();
        } else if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onMediaRated() {
        trackEvent(EventTypes.GalleryEvent.GALLERY_RATED_MEDIA);

    }

    private void updateVideoLayout() {
        // Requires media to be set. In portrait the area takes the full screen width and scales
        // the link's height to it: width 1080 and a 640x360 link give 1080/640 = 1.6875 and height
        // (int) 607.5 = 607. A zero size falls back to 16:9, which also gives 607. Landscape uses
        // full width and content height.
        if (getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (media.mediaLinks != null && media.mediaLinks.size() > 0) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                int screenWidth = displaymetrics.widthPixels;
                int aspectWidth;
                int aspectHeight;
                if (media.mediaLinks.get(0).height == 0 || media.mediaLinks.get(0).width == 0) {
                    aspectWidth = 16;
                    aspectHeight = 9;
                } else {
                    aspectWidth = media.mediaLinks.get(0).width;
                    aspectHeight = media.mediaLinks.get(0).height;
                }
                float scaleFactor = screenWidth / (float) aspectWidth;
                aspectHeight = (int) (aspectHeight * scaleFactor);
                LinearLayout.LayoutParams layoutParams = new LinearLayout
                        .LayoutParams(screenWidth, aspectHeight);
                mediaWrapper.setLayoutParams(layoutParams);
            }
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mediaWrapper.setLayoutParams(layoutParams);
        }
    }

    ////////////////////////////////////////// Comment Section ////////////////////////////////////


    @Override
    public void showComments(List<Comment> comments) {
        // Shows at most two previews in fixed slots. More than two also shows "show more"; none
        // shows the empty label. For example three comments fill both slots and show the link.
        // Each comment's profile must be non-null, since its fields are read directly.
        commentsLoading.setVisibility(View.GONE);
        TextView showMore = (TextView) findViewById(R.id.comment_showMore_tv);
        TextView noComment = (TextView) findViewById(R.id.comment_noComment_tv);
        if (comments.size() > 2) {
            showMore.setVisibility(View.VISIBLE);
            showMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openComments();
                }
            });
        }
        if (comments.size() > 0) {
            RelativeLayout commentParent = (RelativeLayout) findViewById(R.id.comment1_rl);
            TextView name = (TextView) findViewById(R.id.comment_name_tv1);
            TextView text = (TextView) findViewById(R.id.comment_text_tv1);
            ImageView photo = (ImageView) findViewById(R.id.comment_image_iv1);
            ImageView remove = (ImageView) findViewById(R.id.comment_remove_iv1);

            commentParent.setVisibility(View.VISIBLE);
            if (comments.get(0).text != null && !"".equals(comments.get(0).text))
                text.setText(comments.get(0).text);
            if (comments.get(0).profile.firstName != null && comments.get(0).profile.lastName != null)
                name.setText(comments.get(0).profile.firstName + " " + comments.get(0).profile.lastName);
            if (comments.get(0).isMine)
                remove.setVisibility(View.VISIBLE);
            else
                remove.setVisibility(View.GONE);
            if (comments.get(0).profile.imageUrl != null && !"".equals(comments.get(0).profile.imageUrl))
                Glide.with(this).load(comments.get(0).profile.imageUrl).into(photo);
        } else
            noComment.setVisibility(View.VISIBLE);
        if (comments.size() > 1) {
            RelativeLayout commentParent = (RelativeLayout) findViewById(R.id.comment2_rl);
            TextView name = (TextView) findViewById(R.id.comment_name_tv2);
            TextView text = (TextView) findViewById(R.id.comment_text_tv2);
            ImageView photo = (ImageView) findViewById(R.id.comment_image_iv2);
            ImageView remove = (ImageView) findViewById(R.id.comment_remove_iv2);

            commentParent.setVisibility(View.VISIBLE);
            if (comments.get(1).text != null && !"".equals(comments.get(1).text))
                text.setText(comments.get(1).text);
            if (comments.get(1).profile.firstName != null && comments.get(1).profile.lastName != null)
                name.setText(comments.get(1).profile.firstName + " " + comments.get(1).profile.lastName);
            if (comments.get(1).isMine)
                remove.setVisibility(View.VISIBLE);
            else
                remove.setVisibility(View.GONE);
            if (comments.get(1).profile.imageUrl != null && !"".equals(comments.get(1).profile.imageUrl))
                Glide.with(this).load(comments.get(1).profile.imageUrl).into(photo);
        }
    }

    void openComments() {
        // Does nothing until media is loaded; the comments screen receives only the media id.
        if (media == null)
            return;
        Intent commentIntent = new Intent(this, CommentsActivity.class);
        commentIntent.putExtra("mediaID",media.mediaID);
        this.startActivity(commentIntent);
    }
}
