/*
 * Pages through shop items for a store screen. On attach it asks the loader, which is built with
 * this presenter, for pageSize items starting at loadedCount. Each result that reaches
 * onItemsLoaded advances that offset and marks the end when a page comes back short. A failed
 * reward claim requests the next page again. An item click shows the item's details or opens its
 * purchase link.
 */
package co.evdetia.khandevaneh.store.store;

import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItem;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

class StorePresenter extends BasePresenter implements ShoppingItemsPresenter {
    private ShoppingItemsLoader repository;
    private StoreView view;
    /**
     * This is the size of every request and also the end threshold: a page with fewer items than
     * this sets reachedEnd.
     */
    private int pageSize = 30;
    private int loadedCount = 0;
    private boolean reachedEnd = false;

    StorePresenter(StoreView view) {
        this.view = view;
        repository = new ShoppingItemsFetcher(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            repository.loadItems(pageSize, loadedCount);
        }
    }

    @Override
    public void detach() {

    }

    @Override
    public void onItemsLoaded(List<ShoppingItem> itemList) {
        if (view != null) {
            // For example, a first page of 30 keeps reachedEnd false and moves loadedCount to 30.
            // A next page of 12 sets it true and moves loadedCount to 42. Once set, the flag is
            // never cleared.
            if (pageSize > itemList.size()) {
                reachedEnd = true;
            }

            loadedCount += itemList.size();

            // Any empty page shows the empty state, even if earlier pages were already shown.
            if (itemList.size() > 0) {
                view.showItems(itemList, reachedEnd);
            } else {
                view.showEmptyState();
            }
        }
    }

    @Override
    public void onRewardClaimFailed() {
        if (view != null) {
            // The request uses the current loadedCount, so it fetches the page after those already
            // loaded, not the first one.
            repository.loadItems(pageSize, loadedCount);
        }
    }

    @Override
    public void onItemClick(ShoppingItem item) {
        if (view != null) {
            // A null or empty link means there is nothing to buy through, so the details are shown
            // instead.
            if (item.purchaseLink == null || "".equals(item.purchaseLink)) {
                view.showItemDetails(item);
            } else {
                view.openPurchaseLink(item);
            }
        }
    }
}
