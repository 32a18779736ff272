/*
 * CredentialStorage key that AdsContextFactory uses when building an AdsContext.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.storage.CredentialStorage;

import com.github.b.a.k;

public final class AdStoreKeyTwo extends k<CredentialStorage> {
}
