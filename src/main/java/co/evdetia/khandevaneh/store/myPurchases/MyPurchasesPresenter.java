/*
 * Connects the purchases view to a remote data source. attach starts a load, and the data source
 * reports back through onItemsLoaded. The presenter then tells the view to show the list or the
 * empty state. It also serves as the adapter's click listener, forwarding each tap to the view,
 * which opens the detail screen.
 */
package co.evdetia.khandevaneh.store.myPurchases;

import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

class MyPurchasesPresenter extends BasePresenter implements PurchasesListener {
    private MyPurchasesView view;
    private PurchasesDataSource dataSource;

    MyPurchasesPresenter(MyPurchasesView view) {
        this.view = view;
        // The data source gets this presenter as its listener, so results come back to
        // onItemsLoaded.
        dataSource = new RemotePurchasesDataSource(MyPurchasesPresenter.this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            onRewardClaimFailed();
        }
    }

    @Override
    public void detach() {

    }

    @Override
    public void onItemsLoaded(List<PurchasedItem> items) {
        if (view != null) {
            // An empty list shows the empty state. items must not be null here;
            // RemotePurchasesDataSource checks that before calling.
            if (items.size() > 0) view.showItems(items);
            else view.showEmptyState();
        }
    }

    @Override
    public void onItemClicked(PurchasedItem item) {
        if (view != null) {
            view.openItemDetail(item);
        }
    }

    public void onRewardClaimFailed(){
        dataSource.loadPurchases();
    }
}
