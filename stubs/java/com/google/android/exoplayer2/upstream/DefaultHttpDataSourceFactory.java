// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2.upstream;

/**
 * A factory for HTTP sources sending the given user agent. The stand-in sources read nothing, so
 * it only keeps what it is given.
 */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    private final String userAgent;

    /**
     * The listener is dropped here.
     */
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
    }
}
