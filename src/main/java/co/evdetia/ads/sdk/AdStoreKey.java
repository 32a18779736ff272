/*
 * Key for CredentialStorage that CpiClientFactory uses to fetch its credential store.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.storage.CredentialStorage;

import com.github.b.a.k;

public final class AdStoreKey extends k<CredentialStorage> {
}
