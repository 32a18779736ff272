/*
 * Shows the user's purchased items. The fragment creates a MyPurchasesPresenter and shows a
 * spinner, then renders what the presenter reports: a list through PurchasedItemsAdapter, or an
 * empty-state panel. Row taps go from the adapter to the presenter and back here to open a detail
 * activity. An attached flag, set in onAttach and cleared in onDetach, guards the view updates so
 * replies that arrive after detach are dropped. While started, the fragment listens on the default
 * EventBus for a sticky PurchasedItemEvent, which triggers a reload.
 */
package co.evdetia.khandevaneh.store.myPurchases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;
import co.evdetia.khandevaneh.store.myPurchases.details.PurchasedItemDetailActivity;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPurchasesFragment extends PresenterFragment implements MyPurchasesView {
    @Bind(R.id.shop_noItem_ll)
    LinearLayout noItem;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.shop_items_rv)
    RecyclerView itemsList;

    /**
     * Built lazily by setupItemsList and stays null until then.
     */
    private PurchasedItemsAdapter itemsAdapter;

    /**
     * True between onAttach and onDetach. The show and hide methods check it, so callbacks that
     * arrive while detached do nothing.
     */
    private boolean attached = false;

    @Override
    public Presenter createPresenter() {
        return createMyPurchasesPresenter();
    }

    public MyPurchasesPresenter createMyPurchasesPresenter() {
        return new MyPurchasesPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart means a sticky PurchasedItemEvent posted while the fragment was
        // stopped is delivered as soon as it registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound fields are used right after this call, so they must be bound by the time
        // super.onCreateView returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // onAttach always runs before onCreateView, so attached is true here and the spinner
        // appears.
        showLoading();
        setupItemsList();
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void hideProgress() {
        if (attached) loadingAV.hide();
    }

    public void showLoading() {
        if (attached) loadingAV.smoothToShow();
    }

    @Override
    public void showEmptyState() {
        if (attached) {
            hideProgress();
            noItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showItems(List<PurchasedItem> items) {
        if (attached) {
            hideProgress();
            noItem.setVisibility(View.GONE);
            // Repeated here in case the list was never set up. The null check in setupItemsList
            // makes it a no-op once the adapter exists.
            setupItemsList();
            itemsAdapter.setItems(items);
        }
    }

    private void setupItemsList() {
        // Runs at most once per adapter. The cast to PurchasesListener holds because
        // createPresenter returns a MyPurchasesPresenter.
        if (attached && itemsAdapter == null) {
            itemsList.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            itemsList.setLayoutManager(linearLayoutManager);
            itemsAdapter = new PurchasedItemsAdapter(getActivity(), (PurchasesListener) getPresenter());
            itemsList.setAdapter(itemsAdapter);
        }
    }

    @Override
    public void openItemDetail(PurchasedItem item) {
        Intent intent = new Intent(getActivity(), PurchasedItemDetailActivity.class);
        // The item travels under the key "product", so the detail activity must read that same
        // key.
        intent.putExtra("product", item);
        startActivity(intent);
    }

    /**
     * Runs on the main thread, so the view calls here happen on the UI thread. Because it is
     * sticky, an event posted before registration is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewPurchase(PurchasedItemEvent event){
        if (attached){
            ((MyPurchasesPresenter) getPresenter()).onRewardClaimFailed();
            showLoading();
            // Removing the sticky event stops it from being redelivered on the next onStart. If
            // the fragment is detached, the event is kept and handled on a later registration.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Receiving this event, whatever item it holds, is what starts the reload in onNewPurchase.
     */
    public static class PurchasedItemEvent{
        private PurchasedItem item;

        public PurchasedItemEvent(PurchasedItem item) {
            this.item = item;
        }
    }
}
