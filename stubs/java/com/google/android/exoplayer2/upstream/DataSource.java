// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2.upstream;

/**
 * Empty here; ExoPlayer's declares open, read, getUri and close.
 */
public interface DataSource {

    /**
     * The stand-in sources read nothing, so they never ask a factory for a data source.
     */
    interface Factory {
    }
}
