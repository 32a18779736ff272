// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {

    public static final class Factory {

        private final DefaultBandwidthMeter bandwidthMeter;

        /**
         * Only stores the meter; ExoPlayer's selections switch quality by measured bandwidth.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }

    private AdaptiveTrackSelection() {
    }
}
