/*
 * RewardController key that opens ModuleConfigurer's RewardControllerFactory binding.
 */
package co.evdetia.ads.sdk;

import co.evdetia.ads.sdk.rv.RewardController;

import com.github.b.a.k;

public final class RewardControllerType extends k<RewardController> {
}
