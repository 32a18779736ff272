// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.network.responses.suggestions;

public final class BannerAdSuggestion {

    private final BannerAdContent adContent;

    public BannerAdSuggestion(BannerAdContent adContent) {
        this.adContent = adContent;
    }

    public BannerAdContent getAdContent() {
        return adContent;
    }
}
