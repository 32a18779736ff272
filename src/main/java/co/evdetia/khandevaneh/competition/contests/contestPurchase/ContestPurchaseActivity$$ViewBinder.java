/*
 * Connects ContestPurchaseActivity's fields to the views of its purchase dialog layout and wires
 * three click handlers. bind finds each required view by id and casts it into its field. The
 * no-code layout opens the store through onPurchaseCodeClick, the enter button submits through
 * onPurchaseClick, and the close icon calls onDialogClick. unbind sets all twelve bound fields
 * back to null.
 */
package co.evdetia.khandevaneh.competition.contests.contestPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class ContestPurchaseActivity$$ViewBinder<T extends ContestPurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The loading view uses the loading_green_av id, the same one the text judgment screen binds.
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading_green_av, "field 'loading'");
    view = finder.findRequiredView(source, R.id.participationCodeDialog_code_et, "field 'code'");
    target.code = finder.castView(view, R.id.participationCodeDialog_code_et, "field 'code'");
    view = finder.findRequiredView(source, R.id.participationCodeDialog_code_ll, "field 'codeBox'");
    target.codeBox = finder.castView(view, R.id.participationCodeDialog_code_ll, "field 'codeBox'");
    // Debounced listeners ignore taps that come in quick succession, on top of the purchasing flag
    // the activity keeps.
    view = finder.findRequiredView(source, R.id.participationCodeDialog_noCode_rl, "field 'noCode' and method 'onPurchaseCodeClick'");
    target.noCode = finder.castView(view, R.id.participationCodeDialog_noCode_rl, "field 'noCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseCodeClick();
      }
    });
    // Trophy, badge and coin each have a text view for the amount and a row layout that onCreate
    // shows or hides.
    view = finder.findRequiredView(source, R.id.participationCodeDialog_trophy_tv, "field 'trophy_tv'");
    target.trophy_tv = finder.castView(view, R.id.participationCodeDialog_trophy_tv, "field 'trophy_tv'");
    view = finder.findRequiredView(source, R.id.participationCodeDialog_badge_tv, "field 'badge_tv'");
    target.badge_tv = finder.castView(view, R.id.participationCodeDialog_badge_tv, "field 'badge_tv'");
    view = finder.findRequiredView(source, R.id.participationCodeDialog_coin_tv, "field 'coin_tv'");
    target.coin_tv = finder.castView(view, R.id.participationCodeDialog_coin_tv, "field 'coin_tv'");
    view = finder.findRequiredView(source, R.id.participationCodeDialog_trophy_ll, "field 'trophy_ll'");
    target.trophy_ll = finder.castView(view, R.id.participationCodeDialog_trophy_ll, "field 'trophy_ll'");
    view = finder.findRequiredView(source, R.id.participationCodeDialog_badge_ll, "field 'badge_ll'");
    target.badge_ll = finder.castView(view, R.id.participationCodeDialog_badge_ll, "field 'badge_ll'");
    view = finder.findRequiredView(source, R.id.participationCodeDialog_coin_ll, "field 'coin_ll'");
    target.coin_ll = finder.castView(view, R.id.participationCodeDialog_coin_ll, "field 'coin_ll'");
    // The enter button both fills enterBtn and routes clicks to onPurchaseClick, where the
    // empty-code check and the purchasing guard run.
    view = finder.findRequiredView(source, R.id.participationCodeDialog_enter_btn, "field 'enterBtn' and method 'onPurchaseClick'");
    target.enterBtn = finder.castView(view, R.id.participationCodeDialog_enter_btn, "field 'enterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.participationCodeDialog_payHint_tv, "field 'payHint'");
    target.payHint = finder.castView(view, R.id.participationCodeDialog_payHint_tv, "field 'payHint'");
    // The close icon is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.purchase_closeDialog_iv, "method 'onDialogClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.loading = null;
    target.code = null;
    target.codeBox = null;
    target.noCode = null;
    target.trophy_tv = null;
    target.badge_tv = null;
    target.coin_tv = null;
    target.trophy_ll = null;
    target.badge_ll = null;
    target.coin_ll = null;
    target.enterBtn = null;
    target.payHint = null;
  }
}
