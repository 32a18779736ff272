// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.network.responses;

import android.content.Context;

import ir.tapsell.sdk.network.responses.suggestions.BannerAdSuggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BannerAdResponse {

    private final List<BannerAdSuggestion> suggestions = new ArrayList<>();

    public BannerAdResponse(List<BannerAdSuggestion> suggestions) {
        this.suggestions.addAll(suggestions);
    }

    /**
     * Drops the empty entries a response may carry; checking each content is left to the caller.
     */
    public void prepareSuggestions(Context context) {
        suggestions.removeAll(Collections.singleton(null));
    }

    public List<BannerAdSuggestion> getSuggestions() {
        return suggestions;
    }
}
