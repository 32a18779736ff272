/*
 * Starts the purchase of the store item with the given id.
 */
package co.evdetia.khandevaneh.store.productInformation;

interface ItemPurchaser {
    void purchase(int itemId);
}
