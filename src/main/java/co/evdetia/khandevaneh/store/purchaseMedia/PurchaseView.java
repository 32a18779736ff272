package co.evdetia.khandevaneh.store.purchaseMedia;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

/**
 * Receives the result of {@link MediaPurchaser}.
 *
 */
interface PurchaseView extends LoadCallback {

    /**
     * Called with the media returned by a successful purchase.
     */
    void onPurchaseComplete(Media media);
}
