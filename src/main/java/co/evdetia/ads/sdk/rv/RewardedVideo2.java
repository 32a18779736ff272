package co.evdetia.ads.sdk.rv;

/**
 * Rewarded video contract: set a listener, call loadAd, then showAd once the listener reports the
 * ad loaded.
 */
public interface RewardedVideo2 {
  void setListener(RewardedVideoListener listener);

  void loadAd();

  void showAd();
}
