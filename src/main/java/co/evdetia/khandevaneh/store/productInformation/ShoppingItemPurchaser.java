/*
 * Sends a purchase request for an item id through ShoppingAPI and reports a successful result to
 * its PurchaseView.
 */
package co.evdetia.khandevaneh.store.productInformation;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.api.services.ShoppingAPI;

class ShoppingItemPurchaser implements ItemPurchaser {

    private PurchaseView view;
    private ShoppingAPI api;

    ShoppingItemPurchaser(PurchaseView view) {
        this.view = view;
        api = ApiClient.create(ShoppingAPI.class);
    }

    @Override
    public void purchase(int itemId) {
        // The outcome comes back later through PurchaseResultCallback, not as a return value.
        api.purchaseItem(itemId)
                .enqueue(new PurchaseResultCallback(view));
    }

    /**
     * Static, so it holds no reference to the purchaser; on success it hands the PurchasedItem to
     * the base class's listener, which is the view passed to super.
     */
    private static class PurchaseResultCallback extends ApiCallback<PurchasedItem, PurchaseView> {
        PurchaseResultCallback(PurchaseView view) {
            super(view);
        }

        @Override
        public void onSuccess(PurchasedItem responseData) {
            listener.showPurchased(responseData);
        }
    }
}
