/*
 * Binds the store layout's empty-state container, loading indicator and item list to
 * StoreFragment's fields, failing if any id is missing, and clears the three fields on unbind.
 */
package co.evdetia.khandevaneh.store.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.shop_noItem_ll, "field 'noItem'");
    target.noItem = finder.castView(view, R.id.shop_noItem_ll, "field 'noItem'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    // itemsList must be a RecyclerView, and castView fails otherwise.
    view = finder.findRequiredView(source, R.id.shop_items_rv, "field 'itemsList'");
    target.itemsList = finder.castView(view, R.id.shop_items_rv, "field 'itemsList'");
  }

  @Override public void unbind(T target) {
    target.noItem = null;
    target.loadingAV = null;
    target.itemsList = null;
  }
}
