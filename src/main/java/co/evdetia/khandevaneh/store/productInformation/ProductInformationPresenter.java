/*
 * Links ProductInformationView to a ShoppingItemPurchaser: it starts a purchase for the view's
 * current item and forwards the purchased result back to that view.
 */
package co.evdetia.khandevaneh.store.productInformation;

import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class ProductInformationPresenter extends BasePresenter implements PurchaseView {

    private ProductInformationView view;
    private ItemPurchaser purchaser;

    ProductInformationPresenter(ProductInformationView view) {
        this.view = view;
        this.purchaser = new ShoppingItemPurchaser(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {

    }

    /**
     * Buys the view's current item by its id; nothing happens when view is null.
     */
    public void onRewardClaimFailed() {
        if (view != null)
            purchaser.purchase(view.getShoppingItem().id);
    }

    /**
     * Called from the purchaser's callback; the result is forwarded only while a view is set.
     */
    @Override
    public void showPurchased(PurchasedItem item) {
        if (view != null)
            view.showPurchased(item);
    }
}
