/*
 * Wires the purchase screen's layout to PurchaseActivity. bind looks up each required view by id,
 * casts it to the field's type and stores it on the target, then attaches click handlers that call
 * onPurchaseClick and onDialogClick. unbind clears the seven view fields so the activity no longer
 * holds them, but it leaves the click listeners on the views.
 */
package co.evdetia.khandevaneh.store.purchaseMedia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class PurchaseActivity$$ViewBinder<T extends PurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.score_trophy_tv, "field 'trophy_tv'");
    target.trophy_tv = finder.castView(view, R.id.score_trophy_tv, "field 'trophy_tv'");
    view = finder.findRequiredView(source, R.id.score_badge_tv, "field 'badge_tv'");
    target.badge_tv = finder.castView(view, R.id.score_badge_tv, "field 'badge_tv'");
    view = finder.findRequiredView(source, R.id.score_coin_tv, "field 'coin_tv'");
    target.coin_tv = finder.castView(view, R.id.score_coin_tv, "field 'coin_tv'");
    view = finder.findRequiredView(source, R.id.score_trophy_ll, "field 'trophy_ll'");
    target.trophy_ll = finder.castView(view, R.id.score_trophy_ll, "field 'trophy_ll'");
    view = finder.findRequiredView(source, R.id.score_badge_ll, "field 'badge_ll'");
    target.badge_ll = finder.castView(view, R.id.score_badge_ll, "field 'badge_ll'");
    view = finder.findRequiredView(source, R.id.score_coin_ll, "field 'coin_ll'");
    target.coin_ll = finder.castView(view, R.id.score_coin_ll, "field 'coin_ll'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading_green_av, "field 'loading'");
    view = finder.findRequiredView(source, R.id.purchaseDialog_purchase_btn, "method 'onPurchaseClick'");
    // DebouncingOnClickListener drops further clicks that arrive right after one is handled, so a
    // double tap reaches onPurchaseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseClick();
      }
    });
    // The close icon goes through onDialogClick, which routes to onBackPressed and so obeys its
    // purchasing check.
    view = finder.findRequiredView(source, R.id.purchase_closeDialog_iv, "method 'onDialogClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.trophy_tv = null;
    target.badge_tv = null;
    target.coin_tv = null;
    target.trophy_ll = null;
    target.badge_ll = null;
    target.coin_ll = null;
    target.loading = null;
  }
}
