/*
 * Key naming PrefsCredentialStorage, the concrete result of AppInfoFactory's binding.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.storage.PrefsCredentialStorage;

import com.github.b.a.k;

public final class AppInfoType extends k<PrefsCredentialStorage> {
}
