package co.evdetia.ads.sdk.rv;

/**
 * Callbacks a rewarded video fires for a successful load, a failed load or an error code, and an
 * earned reward.
 */
public interface RewardedVideoListener {

  void onAdLoaded();

  void onAdError(Throwable throwable);

  void onRewarded();
}
