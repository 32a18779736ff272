/*
 * Shows the shop as a vertical list of ShoppingItems, with StorePresenter as its presenter.
 * onCreateView builds the list and shows the loading indicator; the StoreView methods showItems
 * and showEmptyState then fill the list or show the empty state, and showItemDetails or
 * openPurchaseLink handle a chosen item. Every view update checks attached, and onDestroyView
 * drops the adapter so the next view gets a fresh one.
 */
package co.evdetia.khandevaneh.store.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItem;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;
import co.evdetia.khandevaneh.store.productInformation.ProductInformationActivity;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class StoreFragment extends PresenterFragment implements StoreView {

    @Bind(R.id.shop_noItem_ll)
    LinearLayout noItem;

    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    
    @Bind(R.id.shop_items_rv)
    RecyclerView itemsList;

    /**
     * Null until setupList runs, and null again after onDestroyView. A new adapter starts with an
     * empty item list, so earlier pages are not kept when the view is recreated.
     */
    private ShoppingItemsAdapter adapter;

    /**
     * Set in onAttach and onCreateView and cleared in onDestroyView, so calls arriving after the view is gone leave
     * the bound views alone.
     */
    boolean attached = false;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }
    
    public StorePresenter newPresenter() {
        return new StorePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Set before setupList and showLoading, which do nothing while attached is false.
        attached = true;

        setupList();
        showLoading();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        attached = false;
        // Dropping the adapter makes setupList create a new one for the next view instead of
        // reusing one tied to the destroyed RecyclerView.
        adapter = null;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        attached = true;
    }

    @Override
    public void hideProgress()
    {
        if(attached)
            loadingAV.hide();
    }

    public void showLoading() 
    {
        if(attached) 
            loadingAV.smoothToShow();
    }

    @Override
    public void showEmptyState()
    {
        if (attached)
        {
            hideProgress();
            noItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showItems(List<ShoppingItem> items, boolean reachedEnd)
    {
        if(attached) {
            hideProgress();
            noItem.setVisibility(View.GONE);

            // Builds the adapter when it is null, so addItems below never runs on a null adapter
            // while attached.
            setupList();

            // Appends to the rows already shown; reachedEnd stops the footer indicator once the
            // last page is in.
            adapter.addItems(items, reachedEnd);
        }
    }

    private void setupList()
    {
        if(attached && adapter == null) {
            // setHasFixedSize(true) tells RecyclerView that adapter changes do not change its own
            // size, so it can skip relayout.
            itemsList.setHasFixedSize(true);

            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL,
                    false);
            itemsList.setLayoutManager(llm);

            // The cast requires the presenter from createPresenter to implement
            // ShoppingItemsPresenter; otherwise it throws ClassCastException.
            adapter = new ShoppingItemsAdapter(getActivity(), (ShoppingItemsPresenter) getPresenter());
            itemsList.setAdapter(adapter);
        }
    }

    @Override
    public void showItemDetails(ShoppingItem item)
    {
        Intent intent = new Intent(getActivity(), ProductInformationActivity.class);
        // The item travels to ProductInformationActivity as the "product" extra.
        intent.putExtra("product", item);
        startActivity(intent);
    }

    @Override
    public void openPurchaseLink(final ShoppingItem item)
    {
        // The negative button only dismisses the dialog. The positive one opens item.purchaseLink
        // with an ACTION_VIEW Intent, which is handled by whatever activity accepts that link.
        new ChoiceDialog(getContext())
                .setButtonMode(ArshDialog.ButtonMode.TWO_BUTTON)
                .setTitleRes(R.string.buy)
                .setMessage(getString(R.string.cannot_buy_product_in_app))
                .setNegativeButton(R.string.exitConfirm_negativeBtn, new ArshDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(View v, ArshDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.buy, new ArshDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(View v, ArshDialog dialog) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.purchaseLink));
                        if (intent != null) StoreFragment.this.startActivity(intent);
                    }
                })
                .tryShow();
    }
}
