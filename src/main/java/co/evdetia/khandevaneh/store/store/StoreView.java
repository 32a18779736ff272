/*
 * Screen contract the store presenter drives: a page of items with an end flag, an empty state,
 * item details or a purchase link.
 */
package co.evdetia.khandevaneh.store.store;

import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItem;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface StoreView extends ResultView {
    void showItems(List<ShoppingItem> items, boolean reachedEnd);

    void showEmptyState();

    void openPurchaseLink(ShoppingItem item);

    void showItemDetails(ShoppingItem item);
}
