/*
 * Requests one page of shopping items from the shopping service and passes the list to the
 * presenter. loadItems enqueues the call for the given offset and limit; on success, ItemsCallback
 * forwards result.shoppingItems as onItemsLoaded.
 */
package co.evdetia.khandevaneh.store.store;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItems;
import co.evdetia.khandevaneh.api.services.ShoppingAPI;

class ShoppingItemsFetcher implements ShoppingItemsLoader {

    private ShoppingAPI shoppingApi;
    private ShoppingItemsPresenter view;
    
    ShoppingItemsFetcher(ShoppingItemsPresenter presenter) {
        this.view = presenter;
        shoppingApi = ApiClient.create(ShoppingAPI.class);
    }
    
    @Override
    public void loadItems(int offset, int limit) {
        shoppingApi.getItems(offset, limit).enqueue(new ItemsCallback(view));
    }

    private static class ItemsCallback extends ApiCallback<ShoppingItems, ShoppingItemsPresenter> 
    {
        ItemsCallback(ShoppingItemsPresenter uiCallback) {
            super(uiCallback);
        }

        @Override
        public void onSuccess(ShoppingItems result) 
        {
            // A null body or null list produces no call to the presenter, so this callback tells
            // it nothing for that page.
            if (result != null && result.shoppingItems != null)
                listener.onItemsLoaded(result.shoppingItems);
        }
    }

}
