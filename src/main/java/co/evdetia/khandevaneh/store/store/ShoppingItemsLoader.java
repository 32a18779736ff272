/*
 * Contract for fetching a page of shop items by offset and limit.
 */
package co.evdetia.khandevaneh.store.store;

interface ShoppingItemsLoader {
    
    void loadItems(int offset, int limit);
}
