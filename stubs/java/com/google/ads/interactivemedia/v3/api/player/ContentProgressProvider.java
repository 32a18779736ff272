// Stand-in for the IMA SDK v3 (com.google.ads.interactivemedia.v3), which no registry serves: a plain ad service with only the members the app calls.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {

    VideoProgressUpdate getContentProgress();
}
