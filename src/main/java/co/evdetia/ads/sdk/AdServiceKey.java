/*
 * Typed key AdsSdk passes to its holder's lookup to obtain the CredentialStorage.
 */
package co.evdetia.ads.sdk;

import com.github.b.a.k;

import co.evdetia.ads.sdk.storage.CredentialStorage;

public final class AdServiceKey extends k<CredentialStorage> {}
