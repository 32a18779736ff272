/*
 * Callback for the purchases screen. It receives the loaded items and row taps, plus the
 * LoadCallback methods it extends.
 */
package co.evdetia.khandevaneh.store.myPurchases;

import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

interface PurchasesListener extends LoadCallback {
    void onItemsLoaded(List<PurchasedItem> items);

    void onItemClicked(PurchasedItem item);
}
