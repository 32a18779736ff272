/*
 * Typed key AdsSdk passes to its holder's lookup to obtain the RewardController.
 */
package co.evdetia.ads.sdk;

import com.github.b.a.k;

import co.evdetia.ads.sdk.rv.RewardController;

public final class RewardServiceKey extends k<RewardController> { }
