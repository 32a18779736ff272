// Stand-in for the Google Analytics Tracker (play-services-analytics, not served; the app calls it
// as com.google.android.gms.a.i): keeps the screen name set last and every hit sent, sends nothing.
package com.google.android.gms.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class i {
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    /** Sets the screen name that later hits carry. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a built hit: here it is kept, with the current screen name. */
    public void a(Map<String, String> hit) {
        if (screenName != null)
            hit.put("screenName", screenName);
        hits.add(hit);
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * Exists only here; the Analytics Tracker has no such accessor.
     */
    public List<Map<String, String>> getHits() {
        return hits;
    }
}
