/*
 * Screen side that the presenter tells when participation succeeds.
 */
package co.evdetia.khandevaneh.competition.contests.contestPurchase;

import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface ContestPurchaseView extends ResultView {
    void showPurchaseSuccess();
}
