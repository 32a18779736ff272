// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2.source;

/**
 * A media the stand-in player can be prepared with. It only names where the media is.
 */
public interface MediaSource {
}
