/*
 * Starts a purchases load; the call returns nothing, so results arrive by other means.
 */
package co.evdetia.khandevaneh.store.myPurchases;

interface PurchasesDataSource {
    void loadPurchases();
}
