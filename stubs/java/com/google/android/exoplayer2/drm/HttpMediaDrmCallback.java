// Stand-in for ExoPlayer r2.5.x (com.google.android.exoplayer2), which no registry serves: only the members the app calls; nothing is decoded or drawn.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the licence address and the key request properties; nothing is ever requested.
 */
public final class HttpMediaDrmCallback {

    private final String defaultLicenseUrl;
    private final HttpDataSource.Factory dataSourceFactory;
    /**
     * Only kept here; ExoPlayer adds these as headers to each licence request.
     */
    private final Map<String, String> keyRequestProperties = new HashMap<>();

    public HttpMediaDrmCallback(String defaultLicenseUrl, HttpDataSource.Factory dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }

    public void setKeyRequestProperty(String name, String value) {
        keyRequestProperties.put(name, value);
    }
}
