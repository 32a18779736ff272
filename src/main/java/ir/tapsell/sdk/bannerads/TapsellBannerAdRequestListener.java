/*
 * Callbacks a banner request reports to: an ad found, none, no network, or an error.
 */
package ir.tapsell.sdk.bannerads;

import ir.tapsell.sdk.NoProguard;

public interface TapsellBannerAdRequestListener extends NoProguard {
    void onAdAvailable(TapsellBannerAdWrapper nativeBanner);

    void onNoAdAvailable();

    void onNoNetwork();

    void onError(String error);
}
