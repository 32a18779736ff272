/*
 * Response body that carries a list of PurchasedItem and extends Result.
 */
package co.evdetia.khandevaneh.api.apiobjects.shop;

import co.evdetia.khandevaneh.api.apiobjects.Result;

import java.util.List;

public class PurchasedItems extends Result {

    public List<PurchasedItem> purchasedItems;


}
