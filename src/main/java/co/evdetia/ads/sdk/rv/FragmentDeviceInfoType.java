/*
 * Instances are handed to the SDK container lookup to obtain RewardedVideoFragment's
 * CredentialStorage, its advertising id source.
 */
package co.evdetia.ads.sdk.rv;

import co.evdetia.ads.sdk.storage.CredentialStorage;

import com.github.b.a.k;

public final class FragmentDeviceInfoType extends k<CredentialStorage> {

  public FragmentDeviceInfoType() {
    super();
  }
}
