/*
 * The view contract PurchasePresenter drives: a ResultView that also receives the purchased Media.
 */
package co.evdetia.khandevaneh.store.purchaseMedia;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

/**
 * Abstracts the {@link PurchaseActivity}
 *
 */
interface PurchaseActivityView extends ResultView {

    void onPurchaseComplete(Media media);
}
