/*
 * Binds VideoPurchaseDecorator.purchaseBox and routes debounced clicks on it to onPurchaseClick;
 * unbind clears the field.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class VideoPurchaseDecorator$$ViewBinder<T extends VideoPurchaseDecorator> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    target.purchaseBox = null;
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click method, and it fails with this description if
    // the id is missing.
    view = finder.findRequiredView(source, R.id.player_purchase_rl, "field 'purchaseBox' and method 'onPurchaseClick'");
    target.purchaseBox = finder.castView(view, R.id.player_purchase_rl, "field 'purchaseBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseClick();
      }
    });
  }
}
