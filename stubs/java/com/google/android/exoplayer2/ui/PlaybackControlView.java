// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2.ui;

/**
 * Only its listener type is used: the stand-in player view draws no controller.
 */
public final class PlaybackControlView {

    public interface VisibilityListener {

        void onVisibilityChange(int visibility);
    }

    private PlaybackControlView() {
    }
}
