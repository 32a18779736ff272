/*
 * RewardController key paired with RewardControllerFactory as its result type.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.rv.RewardController;

import com.github.b.a.k;

public final class RewardControllerKey extends k<RewardController> {
}
