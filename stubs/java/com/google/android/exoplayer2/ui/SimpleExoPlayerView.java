// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A plain frame that keeps the player, the controller settings and the artwork it is given. No
 * video is drawn; the default artwork, once set, is shown in an image view filling the frame.
 */
public class SimpleExoPlayerView extends FrameLayout {

    private final ImageView artworkView;
    private SimpleExoPlayer player;
    private boolean useController = true;
    private PlaybackControlView.VisibilityListener controllerVisibilityListener;
    private Bitmap defaultArtwork;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        artworkView = new ImageView(context);
        artworkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        artworkView.setVisibility(GONE);
        addView(artworkView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Only stored here; ExoPlayer's view attaches its surface and listeners to the player.
        this.player = player;
    }

    public void setUseController(boolean useController) {
        // Only stored here; ExoPlayer's view hides its controller when this is false.
        this.useController = useController;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        this.controllerVisibilityListener = listener;
    }

    public void setDefaultArtwork(Bitmap defaultArtwork) {
        this.defaultArtwork = defaultArtwork;
        artworkView.setImageBitmap(defaultArtwork);
        // Shown at once here; ExoPlayer's view shows artwork only when no video track is playing.
        artworkView.setVisibility(defaultArtwork != null ? VISIBLE : GONE);
    }

    /**
     * No controller is ever shown, so there is nothing to hide.
     */
    public void hideController() {
    }
}
