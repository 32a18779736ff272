/*
 * Returns a fresh RewardController on each call and ignores the receiver apart from its null
 * check, so it needs no other lookups.
 */
package co.evdetia.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import co.evdetia.ads.sdk.rv.RewardController;

final class RewardControllerFactory extends kotlin.jvm.internal.Lambda implements c.c.a.b_2<com.github.b.a.a.e, RewardController> {
  public static final RewardControllerFactory INSTANCE = new RewardControllerFactory();

  RewardControllerFactory() {
    super(1);
  }

  @Override
  public final RewardController a(com.github.b.a.a.e $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    return new RewardController();
  }
}
