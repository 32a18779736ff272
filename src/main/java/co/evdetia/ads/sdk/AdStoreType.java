/*
 * CredentialStorage key that opens ModuleConfigurer's AppInfoFactory binding.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.storage.CredentialStorage;

import com.github.b.a.k;

public final class AdStoreType extends k<CredentialStorage> {
}
