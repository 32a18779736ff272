// Stand-in for the IMA SDK v3 (com.google.ads.interactivemedia.v3), which no registry serves: a plain ad service with only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

/**
 * Keeps the view group an ad would be shown in; the stand-in draws nothing into it.
 */
public final class AdDisplayContainer {

    private ViewGroup adContainer;

    AdDisplayContainer() {
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    ViewGroup getAdContainer() {
        return adContainer;
    }
}
