/*
 * Response body for the product list page, carrying ShoppingItem entries and extending Result.
 */
package co.evdetia.khandevaneh.api.apiobjects.shop;

import co.evdetia.khandevaneh.api.apiobjects.Result;

import java.util.List;

public class ShoppingItems extends Result {

    public List<ShoppingItem> shoppingItems;

}
