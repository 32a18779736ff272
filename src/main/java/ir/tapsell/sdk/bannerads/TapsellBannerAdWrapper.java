/*
 * Wraps one banner ad suggestion, exposing its content URL plus three report flags (filled, doing,
 * done). Callers set and read the flags; the wrapper never changes them on its own.
 */
package ir.tapsell.sdk.bannerads;

import ir.tapsell.sdk.NoProguard;
import ir.tapsell.sdk.network.responses.suggestions.BannerAdSuggestion;

public class TapsellBannerAdWrapper implements NoProguard {
    /**
     * All three flags start false and are protected, so subclasses and classes in this package can
     * also set them directly.
     */
    protected boolean isFilledStateReported = false;
    protected boolean isDoingStateReported = false;
    protected boolean isDoneStateReported = false;
    private BannerAdSuggestion adSuggestion;

    public TapsellBannerAdWrapper(BannerAdSuggestion adSuggestion) {
        this.adSuggestion = adSuggestion;
    }

    public String getAdUrl() {
        // Assumes the suggestion has non-null ad content; TapsellBannerManager only wraps
        // suggestions whose content passed isValid.
        return adSuggestion.getAdContent().getUrl();
    }

    public boolean isDoingStateReported() {
        return isDoingStateReported;
    }

    public boolean isDoneStateReported() {
        return isDoneStateReported;
    }

    public boolean isFilledStateReported() {
        return isFilledStateReported;
    }

    public void setDoingStateReported(boolean doingStateReported) {
        isDoingStateReported = doingStateReported;
    }

    public void setDoneStateReported(boolean doneStateReported) {
        isDoneStateReported = doneStateReported;
    }

    public void setFilledStateReported(boolean filledStateReported) {
        isFilledStateReported = filledStateReported;
    }
}
