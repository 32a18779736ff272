// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Maps the tracks the stand-in player reports: every track it has is playable and selected.
 */
public abstract class MappingTrackSelector {

    public static final class MappedTrackInfo {

        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

        private final TrackGroupArray trackGroups;

        private MappedTrackInfo(TrackGroupArray trackGroups) {
            this.trackGroups = trackGroups;
        }

        /**
         * Gives only NO_TRACKS or PLAYABLE_TRACKS here; ExoPlayer checks each renderer's format
         * support and can report UNSUPPORTED_TRACKS or EXCEEDS_CAPABILITIES_TRACKS.
         */
        public int getTrackTypeRendererSupport(int trackType) {
            return trackGroups.containsTrackType(trackType)
                    ? RENDERER_SUPPORT_PLAYABLE_TRACKS : RENDERER_SUPPORT_NO_TRACKS;
        }
    }

    private MappedTrackInfo currentMappedTrackInfo;

    /**
     * Called by the stand-in player once a media is ready.
     */
    public final TrackSelectionArray selectTracks(TrackGroupArray trackGroups) {
        currentMappedTrackInfo = new MappedTrackInfo(trackGroups);
        return new TrackSelectionArray(trackGroups.length);
    }

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }
}
