/*
 * Key naming CpiManagerImpl, the concrete result of CpiClientFactory's binding.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.cpi.CpiManagerImpl;

import com.github.b.a.k;

public final class CpiClientType extends k<CpiManagerImpl> {
}
