// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2.drm;

public final class UnsupportedDrmException extends Exception {

    /**
     * ExoPlayer also defines REASON_INSTANTIATION_ERROR, which is absent here.
     */
    public static final int REASON_UNSUPPORTED_SCHEME = 1;

    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}
