/*
 * Typed key AdsSdk passes to its holder's lookup to obtain the CpiManager.
 */
package co.evdetia.ads.sdk;

import com.github.b.a.k;

import co.evdetia.ads.sdk.cpi.CpiManager;

public final class CpiServiceKey extends k<CpiManager> {}
