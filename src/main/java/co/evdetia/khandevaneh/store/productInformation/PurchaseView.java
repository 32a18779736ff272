/*
 * Callback the purchaser reports to; showPurchased receives the item returned by a successful
 * purchase.
 */
package co.evdetia.khandevaneh.store.productInformation;

import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface PurchaseView extends LoadCallback {

    void showPurchased(PurchasedItem item);
}
