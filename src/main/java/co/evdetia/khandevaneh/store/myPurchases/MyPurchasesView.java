/*
 * Lists what the presenter can ask of the purchases screen: show a list, show the empty state, or
 * open one item's details.
 */
package co.evdetia.khandevaneh.store.myPurchases;

import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface MyPurchasesView extends ResultView {
    void showItems(List<PurchasedItem> items);

    void openItemDetail(PurchasedItem item);

    void showEmptyState();
}
