package co.evdetia.khandevaneh.store.purchaseMedia;

/**
 * {@link PurchasePresenter} uses this to send the purchase request.
 *
 */
interface PurchaseRequester {

    /**
     * Sends an asynchronous purchase request for the given media id.
     */
    void purchase(int mediaId);
}
