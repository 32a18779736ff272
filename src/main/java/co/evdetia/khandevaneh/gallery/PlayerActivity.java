/*
 * Plays one media URI or a list of URIs from the launching intent with an ExoPlayer instance,
 * showing a loading indicator while it buffers. The lifecycle callbacks create the player through
 * initializePlayer and tear it down through releasePlayer. releasePlayer saves the window,
 * position and play-when-ready flag, so the next initializePlayer resumes from there.
 * initializePlayer builds track selection, optional DRM and renderers once per player, then turns
 * the intent's URIs into media sources and prepares them. Player events come back to this
 * activity's listener methods, which toggle the indicator, report decoder and track problems, and
 * re-prepare after a behind-live-window error.
 */
package co.evdetia.khandevaneh.gallery;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.base.view.BaseMediaActivity;
import co.evdetia.khandevaneh.competition.contests.mediaPlayer.PlayerWrapper;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.UUID;

/**
 * An activity that plays media using {@link SimpleExoPlayer}.
 */
public class PlayerActivity extends BaseMediaActivity
        implements View.OnClickListener, ExoPlayer.EventListener , com.google.android.exoplayer2.ui.PlaybackControlView.VisibilityListener {

    /**
     * Bound by the view binder; onPlayerStateChanged shows it for one playback state and hides it
     * for another.
     */
    @Bind(R.id.loading_av)
    AVLoadingIndicatorView loadingAV;

    /**
     * Shared by all instances. It is handed to the app's factory for media loads and to the
     * adaptive track selection factory.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Installed as the process-wide default cookie handler in onCreate; it accepts cookies only
     * from the server that set them.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Created in onCreate, so it posts to the main thread. Media sources and the DRM session
     * manager deliver their events to eventLogger through it.
     */
    private Handler mainHandler;
    /**
     * Built once in onCreate with the bandwidth meter and reused for chunk and media loads;
     * manifest and license loads get fresh factories without the meter.
     */
    private com.google.android.exoplayer2.upstream.DataSource.Factory mediaDataSourceFactory;
    /**
     * Null whenever released. initializePlayer builds a new player only in that case.
     */
    private SimpleExoPlayer player;
    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;

    /**
     * Set after a player error and cleared once a source is prepared. While it is set, position
     * discontinuities keep the resume position current.
     */
    private boolean playerNeedsSource;
    /**
     * Play-when-ready flag for the next player. It is saved from the old player on release and
     * reset to true on a fresh start or new intent.
     */
    private boolean startAutoPlay;
    /**
     * Window to seek to before prepare. A value of -1 means there is no resume position, so
     * prepare resets to the default position instead.
     */
    private int startWindow;
    private long startPosition;
    private SimpleExoPlayerView playerView;
    /**
     * Receives player, renderer, metadata, DRM and media source events. It is recreated with each
     * player and nulled on release.
     */
    private PlayerWrapper eventLogger;
    /**
     * Track group array whose unsupported-track warnings were last shown, compared by reference in
     * onTracksChanged; reset for each new player.
     */
    private com.google.android.exoplayer2.source.TrackGroupArray lastSeenTrackGroupArray;

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh launch autoplays and has no resume position.
        startAutoPlay = true;
        clearStartPosition();
        mediaDataSourceFactory = buildDataSourceFactory(true);
        mainHandler = new Handler();
        // Replaces the default only when it is not already this shared manager, so repeated
        // creations leave it in place.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        View rootView = findViewById(R.id.root);
        rootView.setOnClickListener(this);

        // The player view gets the controller visibility callbacks and focus, so key events passed
        // on by dispatchKeyEvent can reach its controls.
        playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The old player is released first. The position it saved is then cleared, so the new
        // intent starts from its beginning with autoplay. The next onStart or onResume builds the
        // player from the new intent.
        releasePlayer();
        startAutoPlay = true;
        clearStartPosition();
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API level 23 the player lives from onStart to onStop, so it stays across onPause.
        // At 23 and below it lives from onResume to onPause.
        if (com.google.android.exoplayer2.util.Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check also covers newer levels when no player exists yet. Examples are after
        // onNewIntent released it, or after DRM setup returned before creating one.
        if (com.google.android.exoplayer2.util.Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (com.google.android.exoplayer2.util.Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (com.google.android.exoplayer2.util.Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Reached after initializePlayer requested storage permission and returned early. Only the
        // first result is checked: a grant retries initialization, and anything else shows a
        // message and closes the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            showErrorMessage(R.string.storage_permission_denied);
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys the activity does not consume go to the player view
        return super.dispatchKeyEvent(event) || playerView.dispatchKeyEvent(event);
    }

    // OnClickListener methods

    @Override
    public void onClick(View view) {
    }

    // PlaybackControlView.VisibilityListener implementation

    @Override
    public void onVisibilityChange(int visibility) {

    }

    // Internal methods

    private void initializePlayer() {
        // Works in two stages. The player, track selector, DRM and renderers are built only when
        // no player exists, but the media source is rebuilt and prepared on every call. This lets
        // the error path call it again on the existing player to prepare a fresh source.
        Intent intent = getIntent();
        boolean oldNeedsDrmSessionManager = player == null;
        if (oldNeedsDrmSessionManager) {
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
            lastSeenTrackGroupArray = null;
            eventLogger = new PlayerWrapper(trackSelector);

            // DRM is used only when the intent carries a scheme UUID. In that case, failing to get
            // a session manager shows the reason and returns before any player is created.
            UUID drmSchemeUuid = intent.hasExtra("drm_scheme_uuid")
                    ? UUID.fromString(intent.getStringExtra("drm_scheme_uuid")) : null;
            com.google.android.exoplayer2.drm.DrmSessionManager<com.google.android.exoplayer2.drm.FrameworkMediaCrypto> drmSessionManager = null;
            if (drmSchemeUuid != null) {
                String drmLicenseUrl = intent.getStringExtra("drm_license_url");
                String[] keyRequestPropertiesArray =
                        intent.getStringArrayExtra("drm_key_request_properties");
                int errorStringId = R.string.error_drm_unknown;
                // Below API level 18 no manager is attempted, and the message says DRM is not
                // supported.
                if (com.google.android.exoplayer2.util.Util.SDK_INT < 18) {
                    errorStringId = R.string.error_drm_not_supported;
                } else {
                    try {
                        drmSessionManager = buildDrmSessionManager(drmSchemeUuid, drmLicenseUrl,
                                keyRequestPropertiesArray);
                    } catch (UnsupportedDrmException e) {
                        // Reason 1 selects the unsupported-scheme message; any other reason keeps
                        // the generic one.
                        errorStringId = e.reason == 1
                                ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown;
                    }
                }
                if (drmSessionManager == null) {
                    showErrorMessage(errorStringId);
                    return;
                }
            }

            boolean preferExtensionDecoders =
                    intent.getBooleanExtra("prefer_extension_decoders", false);
            KhandevanehApp app = (KhandevanehApp) getApplication();
            // Mode is 0 when the app does not use extension renderers. Otherwise it is 2 if the
            // intent prefers extension decoders and 1 if not.
            int extensionRendererMode = app.useExtensionRenderers()
                    ? (preferExtensionDecoders ? 2
                    : 1) : 0;

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, drmSessionManager,
                    extensionRendererMode);
            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
            player.addListener(this);
            // eventLogger is registered in four listener roles, so it must implement each of these
            // interfaces or the casts throw.
            player.addListener((ExoPlayer.EventListener) eventLogger);
            player.setAudioDebugListener((com.google.android.exoplayer2.audio.AudioRendererEventListener) eventLogger);
            player.setVideoDebugListener((com.google.android.exoplayer2.video.VideoRendererEventListener) eventLogger);
            player.setMetadataOutput((com.google.android.exoplayer2.metadata.MetadataRenderer.Output) eventLogger);
            playerView.setPlayer(player);
            // Applied only to a newly built player; a reused player keeps its current flag.
            player.setPlayWhenReady(startAutoPlay);
        }
        String action = intent.getAction();
        Uri[] uris;
        String[] extensions;
        // A single URI comes from the intent data with an optional extension extra, and a list
        // comes from the uri_list extra. Any other action shows a toast and prepares nothing.
        if ("com.google.android.exoplayer.demo.action.VIEW".equals(action)) {
            uris = new Uri[]{intent.getData()};
            extensions = new String[]{intent.getStringExtra("extension")};
        } else if ("com.google.android.exoplayer.demo.action.VIEW_LIST".equals(action)) {
            String[] uriStrings = intent.getStringArrayExtra("uri_list");
            uris = new Uri[uriStrings.length];
            for (int i = 0; i < uriStrings.length; i++) {
                uris[i] = Uri.parse(uriStrings[i]);
            }
            extensions = intent.getStringArrayExtra("extension_list");
            // Without an extension list every entry is null, so buildMediaSource infers each type
            // from its URI.
            if (extensions == null) {
                extensions = new String[uriStrings.length];
            }
        } else {
            showToast(getString(R.string.unexpected_intent_action, action));
            return;
        }
        // When the URIs need storage permission, the request is made here and initialization
        // continues from onRequestPermissionsResult.
        if (com.google.android.exoplayer2.util.Util.maybeRequestReadExternalStoragePermission(this, uris)) {
            return;
        }
        com.google.android.exoplayer2.source.MediaSource[] mediaSources = new com.google.android.exoplayer2.source.MediaSource[uris.length];
        for (int i = 0; i < uris.length; i++) {
            mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
        }
        // One source is used directly, while several play back to back through a concatenating
        // source.
        com.google.android.exoplayer2.source.MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                : new com.google.android.exoplayer2.source.ConcatenatingMediaSource(mediaSources);
        // With a saved position the player seeks first and prepare keeps that position; without
        // one, prepare resets to the default position. Example: releasing at window 1, 5000 ms
        // gives seekTo(1, 5000) and then prepare with reset false.
        boolean haveResumePosition = startWindow != -1;
        if (haveResumePosition) {
            player.seekTo(startWindow, startPosition);
        }
        player.prepare(mediaSource, !haveResumePosition, false);
        // Cleared here so onPositionDiscontinuity stops overwriting the resume position.
        playerNeedsSource = false;
        maybeInitPlayback();
    }

    private com.google.android.exoplayer2.source.MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // An extension override is turned into a dotted name, for example mp4 becomes .mp4, and
        // the type is inferred from that instead of from the URI.
        int type = TextUtils.isEmpty(overrideExtension) ? com.google.android.exoplayer2.util.Util.inferContentType(uri)
                : com.google.android.exoplayer2.util.Util.inferContentType("." + overrideExtension);
        // Types 0 to 3 build DASH, SmoothStreaming, HLS and extractor sources respectively. DASH
        // and SmoothStreaming load manifests through a factory without the meter and chunks
        // through the shared media factory. Any other type throws.
        switch (type) {
            case 0:
                return new com.google.android.exoplayer2.source.dash.DashMediaSource(uri, buildDataSourceFactory(false),
                        new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
            case 1:
                return new com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource(uri, buildDataSourceFactory(false),
                        new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
            case 2:
                return new HlsMediaSource(uri, mediaDataSourceFactory,
                        mainHandler, eventLogger);
            case 3:
                return new ExtractorMediaSource(uri, mediaDataSourceFactory,
                        new DefaultExtractorsFactory(), mainHandler, eventLogger);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private com.google.android.exoplayer2.drm.DrmSessionManager<com.google.android.exoplayer2.drm.FrameworkMediaCrypto> buildDrmSessionManager(UUID uuid,
                                        String licenseUrl, String[] keyRequestPropertiesArray) throws UnsupportedDrmException {
        // License requests go over HTTP through a factory without the bandwidth meter.
        com.google.android.exoplayer2.drm.HttpMediaDrmCallback drmCallback = new com.google.android.exoplayer2.drm.HttpMediaDrmCallback(licenseUrl,
                buildHttpDataSourceFactory(false));
        if (keyRequestPropertiesArray != null) {
            // The array holds alternating names and values, and with an odd length the last name
            // has no value and is skipped. Example: length 5 sets the pairs (0,1) and (2,3) only.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }
        return new com.google.android.exoplayer2.drm.DefaultDrmSessionManager<>(uuid,
                com.google.android.exoplayer2.drm.FrameworkMediaDrm.newInstance(uuid), drmCallback, null, mainHandler, eventLogger);
    }

    private void releasePlayer() {
        // Does nothing when no player exists, so the lifecycle callbacks and onNewIntent can each
        // call it without tracking state.
        if (player != null) {
            // Flag and position are read before release and the field is nulled after. The next
            // initializePlayer then builds a new player that resumes here.
            startAutoPlay = player.getPlayWhenReady();
            updateResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;
        }
    }

    private void updateResumePosition() {
        startWindow = player.getCurrentWindowIndex();
        // Negative positions are clamped to 0.
        startPosition = Math.max(0, player.getCurrentPosition());
    }

    private void clearStartPosition() {
        startWindow = -1;
        // Paired with window -1, so initializePlayer skips the seek and never reads this value.
        startPosition = -9223372036854775807L;
    }

    /**
     * Returns a new DataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #BANDWIDTH_METER} as a listener to the new
     *                          DataSource factory.
     * @return A new DataSource factory.
     */
    private com.google.android.exoplayer2.upstream.DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return ((KhandevanehApp) getApplication())
                .buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * Returns a new HttpDataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #BANDWIDTH_METER} as a listener to the new
     *                          DataSource factory.
     * @return A new HttpDataSource factory.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        return ((KhandevanehApp) getApplication())
                .buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    // ExoPlayer.EventListener implementation

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Do nothing.
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // One playback state shows the indicator and another hides it; all other states leave it
        // as it is.
        switch (playbackState) {
            case 2:
                showLoading();
                break;
            case 3:
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int reason) {
        // Do nothing.
    }

    @Override
    public void onPositionDiscontinuity() {
        if (playerNeedsSource) {
            // Keep the resume position current while a new source is pending.
            updateResumePosition();
        }
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters params) {
        // Do nothing.
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // Do nothing.
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        String errorString = null;
        // Only errors of type 1 whose renderer exception is a decoder initialization failure get a
        // message. That covers a failed decoder query, no secure decoder, no decoder for the MIME
        // type, or a named decoder that could not start; other errors show nothing.
        if (e.type == 1) {
            Exception cause = e.getRendererException();
            if (cause instanceof com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException) {
                com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException) {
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
        // After any error the source counts as needed again. A behind-live-window error drops the
        // resume position and prepares again at once on the same player. Other errors only save
        // the position, so a later initializePlayer resumes there.
        playerNeedsSource = true;
        if (isBehindLiveWindow(e)) {
            clearStartPosition();
            initializePlayer();
        } else {
            updateResumePosition();
            maybeInitPlayback();
        }
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        maybeInitPlayback();
        // Warnings are checked once per new track group array, compared by reference, so repeated
        // callbacks with the same array do not repeat the toasts.
        if (trackGroups != lastSeenTrackGroupArray) {
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                // A support value of 1 for track type 2 shows the unsupported-video message, and
                // the same value for type 1 shows the unsupported-audio message.
                if (mappedTrackInfo.getTrackTypeRendererSupport(2)
                        == 1) {
                    showErrorMessage(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTrackTypeRendererSupport(1)
                        == 1) {
                    showErrorMessage(R.string.error_unsupported_audio);
                }
            }
            lastSeenTrackGroupArray = trackGroups;
        }
    }

    private void maybeInitPlayback() {

        if (player == null || trackSelector.getCurrentMappedTrackInfo() != null) {

        }
    }

    private void showErrorMessage(int errorMsgId) {
        // An error occurred.
        showToast(getString(errorMsgId));

    }

    private void showToast(String message) {
        // Uses the application context, so the toast does not depend on this activity, which may
        // finish right after showing it.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Only type 0 errors are checked. Their source exception's cause chain is walked until a
        // BehindLiveWindowException turns up or the chain ends.
        if (e.type != 0) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof com.google.android.exoplayer2.source.BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void hideLoading() {
        loadingAV.hide();
    }

}
