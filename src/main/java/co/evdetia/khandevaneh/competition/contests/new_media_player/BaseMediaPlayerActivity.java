package co.evdetia.khandevaneh.competition.contests.new_media_player;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.base.presenter.BasePresenter;
import co.evdetia.khandevaneh.base.view.DecoratedActivity;
import co.evdetia.khandevaneh.events.Event;

import java.util.List;

/**
 * A base implementation for media player activities.
 *
 * @param <P> The presenter type.
 * @param <V> The associated view type.
 */
public abstract class BaseMediaPlayerActivity<P extends BasePresenter<V>, V extends MediaPlayerView>
        extends DecoratedActivity<P, V>
        implements MediaPlayerView {

    // The media instance. May be null if it's loaded by Id.
    private Media media = null;

    // If the player was requested to play a media by Id, set this to true.
    private boolean fromMediaId = false;
    // The media Id to be used, if it's to be fetched by Id.
    private int mediaIdExtra = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate(), which may build the presenter and decorators that read
        // the media id.
        parseIntent();
        super.onCreate(savedInstanceState);

        // Tracking reads fromMediaId, so it must follow parseIntent().
        setupPlayer();
        setupWindow();
    }

    private void setupPlayer() {
        // Track the view
        trackEvent(getViewEventType());
        // If it's by Id, track the view by share
        if (isMediaIdProvided()) {
            trackEvent(getShareEventType());
        }
    }

    //=================================================================================
    //  Intent handling
    //=================================================================================

    private void parseIntent() {
        // Only VIEW intents carry a media id in the URI; any other action relies on the "media"
        // extra.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // We are an intent filter. We need to play the appropriate media represented by the data URL.

            // For now, we only take action for VIEW intent filter.

            // data has a segmented URL.
            final List<String> pathSegments = getIntent().getData().getPathSegments();


            // We need to get the media ID.
            final String mediaIdSegment = pathSegments.size() >= 3 ? pathSegments.get(2) : "";

            // Now we parse the Id given the string
            try {
                // A non-numeric segment leaves fromMediaId false, so getMediaId() falls back to
                // the "media" extra or -1.
                final int mediaId = Integer.valueOf(mediaIdSegment);
                fromMediaId = true;
                mediaIdExtra = mediaId;
            } catch (NumberFormatException e) {
                // Parse error.
                // Just ignore for now.
                e.printStackTrace();
            }
        }
    }

    //=================================================================================
    //  Window setup
    //=================================================================================

    private void setupWindow() {
        // setStatusBarColor needs API 21; translucency must be cleared for the colour to show.
        if (Build.VERSION.SDK_INT > 20) {
            // Use the black-colored status bar.
            final Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    //=================================================================================
    //  Overrides to MediaPlayerView
    //=================================================================================

    @Override
    public Media getMedia() {
        return loadMedia();
    }

    private Media loadMedia() {
        // Cached after the first non-null read; a missing extra is read again on every call.
        if (media == null) {
            // The media still needs to be initialized.

            media = getIntent().getParcelableExtra("media");
        }
        return media;
    }

    /**
     * An id parsed from a link takes priority; -1 means neither a link id nor a media extra is
     * present.
     */
    @Override
    public int getMediaId() {
        if (isMediaIdProvided()) {
            return mediaIdExtra;
        } else {
            final Media media = getMedia();
            return media != null ? media.mediaID : -1;
        }
    }

    @Override
    public boolean isMediaIdProvided() {
        return fromMediaId;
    }

    //=================================================================================
    //  Implementations
    //=================================================================================

    /**
     * What event should be fired when media is viewed?
     *
     * @return The event. Preferably the {@link co.evdetia.khandevaneh.events.EventTypes.GalleryEvent#GALLERY_VIEWED_MEDIA}
     */
    protected abstract Event getViewEventType();

    /**
     * What event should be fired when someone opens a shared link?
     *
     * @return The event. Preferably the {@link co.evdetia.khandevaneh.events.EventTypes.GalleryEvent#GALLERY_VIEWED_MEDIA_BY_SHARE}
     */
    protected abstract Event getShareEventType();
}
