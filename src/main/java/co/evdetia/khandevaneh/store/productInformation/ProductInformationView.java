/*
 * Screen side of the product screen: supplies the item to buy and receives the purchased result.
 */
package co.evdetia.khandevaneh.store.productInformation;

import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItem;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface ProductInformationView extends ResultView {

    ShoppingItem getShoppingItem();

    void showPurchased(PurchasedItem item);
}
