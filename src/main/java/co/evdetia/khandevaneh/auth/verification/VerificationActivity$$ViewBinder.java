/*
 * Wires VerificationActivity's views to its fields and click handlers. bind looks up each view by
 * id in the source, casts it into the matching field of the target, and for some views attaches a
 * DebouncingOnClickListener that calls the target's handler method; unbind later clears the
 * fields. bind must run before the activity touches any of those fields. A view missing from the
 * layout makes findRequiredView fail, and the quoted text names the field or method in that
 * failure. The single local view variable is reused for every lookup, so each listener goes on the
 * view fetched just before it.
 */
package co.evdetia.khandevaneh.auth.verification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * The bound type may be VerificationActivity or a subclass. The fields and handler methods reached
 * here have package access, so this binder has to stay in the same package as the activity.
 */
public class VerificationActivity$$ViewBinder<T extends co.evdetia.khandevaneh.auth.verification.VerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the field or method for the failure message; it has no
    // effect on which view is found.
    view = finder.findRequiredView(source, R.id.verification_phone_et, "field 'phoneNumberEt'");
    target.phoneNumberEt = finder.castView(view, R.id.verification_phone_et, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.verification_code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.verification_code_et, "field 'codeEt'");
    // This view serves both a field and a click handler, so its lookup description names both,
    // while the cast uses a field-only description.
    view = finder.findRequiredView(source, R.id.verification_phone_country_code_tv, "field 'countryCodeTv' and method 'onCountryCodeClick'");
    target.countryCodeTv = finder.castView(view, R.id.verification_phone_country_code_tv, "field 'countryCodeTv'");
    // ButterKnife's DebouncingOnClickListener drops further clicks on these listeners until its
    // reset has been posted on the main thread, so a quick double tap calls onCountryCodeClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCountryCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.verification_choose_type_tv, "field 'verificationTypeTv' and method 'onVerificationTypeClick'");
    target.verificationTypeTv = finder.castView(view, R.id.verification_choose_type_tv, "field 'verificationTypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVerificationTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.verification_phoneNumber_tv, "field 'phoneNumberTv'");
    target.phoneNumberTv = finder.castView(view, R.id.verification_phoneNumber_tv, "field 'phoneNumberTv'");
    view = finder.findRequiredView(source, R.id.verification_getPhone_ll, "field 'getPhoneLl'");
    target.getPhoneLl = finder.castView(view, R.id.verification_getPhone_ll, "field 'getPhoneLl'");
    view = finder.findRequiredView(source, R.id.verification_getCode_ll, "field 'getCodeLl'");
    target.getCodeLl = finder.castView(view, R.id.verification_getCode_ll, "field 'getCodeLl'");
    view = finder.findRequiredView(source, R.id.loading_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_av, "field 'loadingAV'");
    // enterCodeFl is both a field and a click target; the activity makes it visible again from
    // onBackClick.
    view = finder.findRequiredView(source, R.id.verification_enterCode_fl, "field 'enterCodeFl' and method 'onEnterCodeClick'");
    target.enterCodeFl = finder.castView(view, R.id.verification_enterCode_fl, "field 'enterCodeFl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.verification_timer_tv, "field 'timer'");
    target.timer = finder.castView(view, R.id.verification_timer_tv, "field 'timer'");
    view = finder.findRequiredView(source, R.id.verification_retry_btn, "field 'retryBtn' and method 'onRetryClicked'");
    target.retryBtn = finder.castView(view, R.id.verification_retry_btn, "field 'retryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
    // The label has no listener of its own. Taps are taken by the surrounding switchServerBox, and
    // that box's handler reads the label's text.
    view = finder.findRequiredView(source, R.id.verification_switchServer_tv, "field 'switchServer'");
    target.switchServer = finder.castView(view, R.id.verification_switchServer_tv, "field 'switchServer'");
    view = finder.findRequiredView(source, R.id.verification_switchServer_ll, "field 'switchServerBox' and method 'onSwitchServerClick'");
    target.switchServerBox = finder.castView(view, R.id.verification_switchServer_ll, "field 'switchServerBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchServerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.verification_next_btn, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = finder.castView(view, R.id.verification_next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.verification_login_btn, "field 'login' and method 'onLoginClick'");
    target.login = finder.castView(view, R.id.verification_login_btn, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    // The back frame is looked up only to attach onBackClick. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.verification_back_fl, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  /**
   * unbind nulls the fields so the target drops its view references; the click listeners set in
   * bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.phoneNumberEt = null;
    target.codeEt = null;
    target.countryCodeTv = null;
    target.verificationTypeTv = null;
    target.phoneNumberTv = null;
    target.getPhoneLl = null;
    target.getCodeLl = null;
    target.loadingAV = null;
    target.enterCodeFl = null;
    target.timer = null;
    target.retryBtn = null;
    target.switchServer = null;
    target.switchServerBox = null;
    target.nextBtn = null;
    target.login = null;
  }
}
