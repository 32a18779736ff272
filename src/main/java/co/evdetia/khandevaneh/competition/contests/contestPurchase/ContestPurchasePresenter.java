/*
 * Callback the participation submitter calls when its request returns a result.
 */
package co.evdetia.khandevaneh.competition.contests.contestPurchase;

import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface ContestPurchasePresenter extends LoadCallback {
    void onRewardClaimFailed();
}
