/*
 * Callbacks the store's fetcher and adapter use: loaded pages, item clicks and the adapter's
 * near-end onRewardClaimFailed call.
 */
package co.evdetia.khandevaneh.store.store;

import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItem;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

interface ShoppingItemsPresenter extends LoadCallback {

    void onItemsLoaded(List<ShoppingItem> result);

    void onItemClick(ShoppingItem item);

    void onRewardClaimFailed();
}
