/*
 * Binds ProductInformationActivity's fifteen view fields to layout views by id, and wires the
 * purchase button's click to onPurchaseBtnClick. unbind clears the same fifteen fields.
 */
package co.evdetia.khandevaneh.store.productInformation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class ProductInformationActivity$$ViewBinder<T extends ProductInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an error quoting the description string when the id is
    // absent, so all fifteen ids must be present in the layout; castView casts each view to its
    // field's type.
    view = finder.findRequiredView(source, R.id.productInfo_background_iv, "field 'background'");
    target.background = finder.castView(view, R.id.productInfo_background_iv, "field 'background'");
    view = finder.findRequiredView(source, R.id.productInfo_deadline_tv, "field 'deadline'");
    target.deadline = finder.castView(view, R.id.productInfo_deadline_tv, "field 'deadline'");
    view = finder.findRequiredView(source, R.id.productInfo_participants_tv, "field 'participants'");
    target.participants = finder.castView(view, R.id.productInfo_participants_tv, "field 'participants'");
    view = finder.findRequiredView(source, R.id.productInfo_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.productInfo_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.productInfo_description_tv, "field 'description'");
    target.description = finder.castView(view, R.id.productInfo_description_tv, "field 'description'");
    // The description names both the field and the method because this one view serves both; the
    // same view object then receives the click listener below.
    view = finder.findRequiredView(source, R.id.productInfo_purchaseBtn_tv, "field 'purchaseBtn' and method 'onPurchaseBtnClick'");
    target.purchaseBtn = finder.castView(view, R.id.productInfo_purchaseBtn_tv, "field 'purchaseBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // produces one onPurchaseBtnClick call; later clicks are held off by showPurchasing disabling
    // the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPurchaseBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading_green_av, "field 'loading'");
    // trophy, badge and coin are the cost rows; trophyNum, badgeNum and coinNum below are the text
    // views whose values bindItem sets while toggling those rows.
    view = finder.findRequiredView(source, R.id.score_trophy_ll, "field 'trophy'");
    target.trophy = finder.castView(view, R.id.score_trophy_ll, "field 'trophy'");
    view = finder.findRequiredView(source, R.id.score_badge_ll, "field 'badge'");
    target.badge = finder.castView(view, R.id.score_badge_ll, "field 'badge'");
    view = finder.findRequiredView(source, R.id.score_coin_ll, "field 'coin'");
    target.coin = finder.castView(view, R.id.score_coin_ll, "field 'coin'");
    view = finder.findRequiredView(source, R.id.score_trophy_tv, "field 'trophyNum'");
    target.trophyNum = finder.castView(view, R.id.score_trophy_tv, "field 'trophyNum'");
    view = finder.findRequiredView(source, R.id.score_badge_tv, "field 'badgeNum'");
    target.badgeNum = finder.castView(view, R.id.score_badge_tv, "field 'badgeNum'");
    view = finder.findRequiredView(source, R.id.score_coin_tv, "field 'coinNum'");
    target.coinNum = finder.castView(view, R.id.score_coin_tv, "field 'coinNum'");
    view = finder.findRequiredView(source, R.id.productInfo_notAvailable_tv, "field 'notAvailable'");
    target.notAvailable = finder.castView(view, R.id.productInfo_notAvailable_tv, "field 'notAvailable'");
    view = finder.findRequiredView(source, R.id.productInfo_links_ll, "field 'linksWrapper'");
    target.linksWrapper = finder.castView(view, R.id.productInfo_links_ll, "field 'linksWrapper'");
  }

  /**
   * Only the fields are nulled here; the click listener set on the button view in bind is not
   * removed.
   */
  @Override public void unbind(T target) {
    target.background = null;
    target.deadline = null;
    target.participants = null;
    target.title = null;
    target.description = null;
    target.purchaseBtn = null;
    target.loading = null;
    target.trophy = null;
    target.badge = null;
    target.coin = null;
    target.trophyNum = null;
    target.badgeNum = null;
    target.coinNum = null;
    target.notAvailable = null;
    target.linksWrapper = null;
  }
}
