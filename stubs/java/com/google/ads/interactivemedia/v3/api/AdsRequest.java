// Stand-in for the IMA SDK v3 (com.google.ads.interactivemedia.v3), which no registry serves: a plain ad service with only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public final class AdsRequest {

    private String adTagUrl;
    private AdDisplayContainer adDisplayContainer;
    private ContentProgressProvider contentProgressProvider;

    AdsRequest() {
    }

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public void setAdDisplayContainer(AdDisplayContainer adDisplayContainer) {
        this.adDisplayContainer = adDisplayContainer;
    }

    public void setContentProgressProvider(ContentProgressProvider contentProgressProvider) {
        // This is stored but never read here; the IMA SDK polls this provider to time mid-rolls.
        this.contentProgressProvider = contentProgressProvider;
    }

    String getAdTagUrl() {
        return adTagUrl;
    }

    AdDisplayContainer getAdDisplayContainer() {
        return adDisplayContainer;
    }
}
