/*
 * Sits between PurchaseActivity and MediaPurchaser. purchase passes the media id to the requester,
 * and the requester's onPurchaseComplete comes back here and is relayed to the activity view when
 * one is set.
 */
package co.evdetia.khandevaneh.store.purchaseMedia;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

/**
 * Presenter of {@link PurchaseActivity}.
 *
 */
class PurchasePresenter extends BasePresenter implements PurchaseView {

    private PurchaseActivityView view;

    private PurchaseRequester requester;

    PurchasePresenter(PurchaseActivityView view) {
        this.view = view;
        // The requester is given this presenter as its PurchaseView, so results return through
        // onPurchaseComplete below.
        requester = new MediaPurchaser(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
        }
    }

    @Override
    public void detach() {
    }

    public void purchase(int mediaId)
    {
        requester.purchase(mediaId);
    }


    @Override
    public void onPurchaseComplete(Media media)
    {
        if (view != null)
            view.onPurchaseComplete(media);
    }

}
