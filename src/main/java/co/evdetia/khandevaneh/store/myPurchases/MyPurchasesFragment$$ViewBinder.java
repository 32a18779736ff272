/*
 * Binds the fragment's empty-state panel, loading indicator and purchases RecyclerView into its
 * fields by id, and nulls all three on unbind. Each lookup is required, so a layout missing any of
 * these ids fails during bind. After unbind, the fragment's view methods would find null fields
 * until the views are bound again.
 */
package co.evdetia.khandevaneh.store.myPurchases;

import android.view.View;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

public class MyPurchasesFragment$$ViewBinder<T extends MyPurchasesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_noItem_ll, "field 'noItem'");
    target.noItem = finder.castView(view, R.id.shop_noItem_ll, "field 'noItem'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.shop_items_rv, "field 'itemsList'");
    target.itemsList = finder.castView(view, R.id.shop_items_rv, "field 'itemsList'");
  }

  @Override public void unbind(T target) {
    target.noItem = null;
    target.loadingAV = null;
    target.itemsList = null;
  }
}
