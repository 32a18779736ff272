/*
 * Instances are handed to the SDK container lookup to obtain RewardedVideoPlayerActivity's
 * AdService.
 */
package co.evdetia.ads.sdk.rv;

import co.evdetia.ads.sdk.model.AdService;

import com.github.b.a.k;

public final class AdServiceType extends k<AdService> {

  public AdServiceType() {
    super();
  }
}
