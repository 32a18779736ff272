/*
 * Binds each of PurchasedItemDetailActivity's seven view fields to the layout view with the
 * matching id, and clears them all again on unbind. bind must run after the layout is in place,
 * since every lookup searches source for an existing view.
 */
package co.evdetia.khandevaneh.store.myPurchases.details;

import android.view.View;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

public class PurchasedItemDetailActivity$$ViewBinder<T extends PurchasedItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing
    // from the layout, so every id here must exist in the layout in use; castView then casts the
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.purchasedProductInfo_background_iv, "field 'background'");
    target.background = finder.castView(view, R.id.purchasedProductInfo_background_iv, "field 'background'");
    view = finder.findRequiredView(source, R.id.purchasedProductInfo_purchasedDate_tv, "field 'purchasedDate'");
    target.purchasedDate = finder.castView(view, R.id.purchasedProductInfo_purchasedDate_tv, "field 'purchasedDate'");
    view = finder.findRequiredView(source, R.id.purchasedProductInfo_purchasedCode_tv, "field 'codeTV'");
    target.codeTV = finder.castView(view, R.id.purchasedProductInfo_purchasedCode_tv, "field 'codeTV'");
    view = finder.findRequiredView(source, R.id.purchasedProductInfo_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.purchasedProductInfo_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.purchasedProductInfo_description_tv, "field 'description'");
    target.description = finder.castView(view, R.id.purchasedProductInfo_description_tv, "field 'description'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading_green_av, "field 'loading'");
    view = finder.findRequiredView(source, R.id.purchasedProductInfo_links_ll, "field 'linksWrapper'");
    target.linksWrapper = finder.castView(view, R.id.purchasedProductInfo_links_ll, "field 'linksWrapper'");
  }

  @Override public void unbind(T target) {
    // Nulling each field lets the target drop its view references after unbinding; any later use
    // of these fields sees null.
    target.background = null;
    target.purchasedDate = null;
    target.codeTV = null;
    target.title = null;
    target.description = null;
    target.loading = null;
    target.linksWrapper = null;
  }
}
