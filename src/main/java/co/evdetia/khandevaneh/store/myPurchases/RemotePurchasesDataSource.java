/*
 * Loads purchases over the network. loadPurchases enqueues the shopping API's purchased-items
 * call, and the callback passes the item list to the listener given at construction. A null
 * response, or one without a list, leads to no onItemsLoaded call, so the screen stays as it was.
 */
package co.evdetia.khandevaneh.store.myPurchases;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItems;
import co.evdetia.khandevaneh.api.services.ShoppingAPI;

class RemotePurchasesDataSource implements PurchasesDataSource {
    private PurchasesListener view;
    private ShoppingAPI shoppingApi;

    RemotePurchasesDataSource(PurchasesListener view) {
        this.view = view;
        shoppingApi = ApiClient.create(ShoppingAPI.class);
    }

    @Override
    public void loadPurchases() {
        // Each call enqueues a new request, and the results arrive later through the callback.
        shoppingApi.getPurchasedItems().enqueue(new PurchasedItemsCallback(view));
    }

    /**
     * Static, so it holds no reference to the data source; it reaches the listener through the
     * field inherited from ApiCallback.
     */
    private static class PurchasedItemsCallback extends ApiCallback<PurchasedItems, PurchasesListener> {

        PurchasedItemsCallback(PurchasesListener listener) {
            super(listener);
        }

        @Override
        public void onSuccess(PurchasedItems response) {
            if (response != null && response.purchasedItems != null) listener.onItemsLoaded(response.purchasedItems);
        }
    }
}
