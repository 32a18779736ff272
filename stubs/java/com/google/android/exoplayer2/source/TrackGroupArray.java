// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2.source;

/**
 * The tracks of a media, each known only by its track type (C.TRACK_TYPE_*).
 */
public final class TrackGroupArray {

    public final int length;
    private final int[] trackTypes;

    /**
     * ExoPlayer builds it from TrackGroups of formats, not from track types.
     */
    public TrackGroupArray(int... trackTypes) {
        this.trackTypes = trackTypes;
        this.length = trackTypes.length;
    }

    public boolean containsTrackType(int trackType) {
        for (int type : trackTypes) {
            if (type == trackType) {
                return true;
            }
        }
        return false;
    }
}
