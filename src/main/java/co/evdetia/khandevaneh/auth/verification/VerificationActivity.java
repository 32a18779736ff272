/*
 * Drives a two-step phone verification screen: a phone-entry panel (getPhoneLl) and a code-entry
 * panel (getCodeLl). Every user action is forwarded to VerificationPresenter, which answers
 * through the VerificationView methods implemented here. Submitting a number or a code shows the
 * loading indicator and disables that step's button; renderSchedule undoes both and is called from
 * the error callbacks, from showCodeSent and when going back to the phone step. Once a code is
 * sent, a CountDownTimer shows the time left and, when it finishes, asks the presenter to reveal
 * the retry control. A successful login ends this activity by starting the main screen or the
 * register screen.
 */
package co.evdetia.khandevaneh.auth.verification;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.androidcommon.ui.PersianDigitWatcher;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.events.EventTypes.UserEvent;
import co.evdetia.khandevaneh.auth.register.RegisterActivity;
import co.evdetia.khandevaneh.main.MainActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;
import co.evdetia.khandevaneh.skeleton.view.ViewActivity;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.Locale;

public class VerificationActivity extends ViewActivity<VerificationPresenter> implements VerificationView {

    @Bind(R.id.verification_phone_et)
    EditText phoneNumberEt;
    @Bind(R.id.verification_code_et)
    EditText codeEt;
    @Bind(R.id.verification_phone_country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.verification_choose_type_tv)
    TextView verificationTypeTv;
    @Bind(R.id.verification_phoneNumber_tv)
    TextView phoneNumberTv;
    /**
     * getPhoneLl and getCodeLl are the two steps; showCodeSent, showPhoneInput and onBackClick
     * each leave exactly one of them visible.
     */
    @Bind(R.id.verification_getPhone_ll)
    LinearLayout getPhoneLl;
    @Bind(R.id.verification_getCode_ll)
    LinearLayout getCodeLl;
    @Bind(R.id.loading_av)
    AVLoadingIndicatorView loadingAV;
    @Bind(R.id.verification_enterCode_fl)
    FrameLayout enterCodeFl;
    @Bind(R.id.verification_timer_tv)
    TextView timer;
    /**
     * Made visible by showRetryButton once the countdown has ended.
     */
    @Bind(R.id.verification_retry_btn)
    TextView retryBtn;
    @Bind(R.id.verification_switchServer_tv)
    TextView switchServer;
    @Bind(R.id.verification_switchServer_ll)
    LinearLayout switchServerBox;
    @Bind(R.id.verification_next_btn)
    Button nextBtn;
    @Bind(R.id.verification_login_btn)
    Button login;

    /**
     * Holds the running countdown, or null after cancelTimer. startTimer overwrites it without
     * cancelling the old one, so callers cancel first, as showCodeSent does.
     */
    private CountDownTimer countdownTimer;
    /**
     * Set by setCountryCodes and read by the country-code dialog. It is filled during onCreate,
     * because the presenter's country-code load calls back synchronously.
     */
    private String[] countryCodes;
    /**
     * Starts true, and onVerificationTypeClick flips it before applying it, so the first tap
     * switches the field to the email style (no country code, email input type).
     */
    private boolean emailMode = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A PersianDigitWatcher is created for each text input using the device's default locale.
        // Before submitting, the phone text is passed back through toEnglishDigits.
        new PersianDigitWatcher(Locale.getDefault(), phoneNumberEt, true);
        new PersianDigitWatcher(Locale.getDefault(), codeEt, true);

        // onRewardClaimFailed makes the presenter ask the repository for calling codes, which
        // arrive through setCountryCodes before this method returns.
        getPresenter().onRewardClaimFailed();
    }

    @Override
    public void showValidEmail(String input) {
        // Both email and phone are shown in green and only showInvalidInput turns the text red;
        // the input argument is not used.
        phoneNumberEt.setTextColor(getResources().getColor(R.color.green));
    }

    @Override
    public void showValidPhone(String input) {
        phoneNumberEt.setTextColor(getResources().getColor(R.color.green));
    }

    @Override
    public void showInvalidInput() {
        phoneNumberEt.setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    public void setCountryCodes(String[] codes) {
        this.countryCodes = codes;
    }

    @OnClick(R.id.verification_next_btn)
    void onNextClick() {
        // The text is captured once here, so the confirm action submits this snapshot even if the
        // field changes while the dialog is open.
        final String phoneNumber = phoneNumberEt.getText().toString();
        // Only an empty field is rejected at this point; format checks happen in the presenter
        // after the user confirms.
        if ("".equals(phoneNumber)) {
            showMessage(R.string.verification_emptyNumber_error);
        } else {
            ChoiceDialog dialog = new ChoiceDialog(this);
            dialog
                    .setTitle(phoneNumber)
                    .setMessageRes(R.string.verification_confirmNumber_msg)
                    .setPositiveButton(R.string.verification_confirmNumber_positiveBtn, new ArshDialog.OnDialogButtonClick() {
                        @Override
                        public void onClick(View v, ArshDialog dialog) {
                            // Loading is shown and nextBtn disabled until renderSchedule runs from
                            // a result or error callback. The number is passed through
                            // toEnglishDigits before the presenter validates it.
                            showLoading();
                            getPresenter().submitPhoneNumber(HtmlUtils.toEnglishDigits(phoneNumber));
                            nextBtn.setEnabled(false);
                        }
                    })
                    .setNegativeTextRes(R.string.verification_confirmNumber_negativeBtn)
                    .tryShow();
        }
    }

    @OnClick(R.id.verification_login_btn)
    void onLoginClick() {
        // Unlike the phone path, the code is passed on without toEnglishDigits. An empty code is
        // rejected before any loading starts.
        String code = codeEt.getText().toString();
        if ("".equals(code)) {
            showMessage(R.string.verification_emptyCode_error);
        } else {
            // login stays disabled until renderSchedule runs from an error callback; on success
            // the activity finishes instead.
            showLoading();
            getPresenter().submitCode(code);
            login.setEnabled(false);
        }
    }

    @OnClick(R.id.verification_choose_type_tv)
    void onVerificationTypeClick() {
        // The flag flips first and the field is cleared, so text typed in one mode never carries
        // into the other. With the flag true the screen shows the country code, a numeric keyboard
        // and the number hint. With it false it hides the country code and uses the email input
        // type.
        emailMode = !emailMode;
        phoneNumberEt.setText("");

        if (emailMode) {
            countryCodeTv.setVisibility(View.VISIBLE);
            verificationTypeTv.setText(getString(R.string.verification_email_type));
            phoneNumberEt.setHint(getString(R.string.verification_hintNumber));
            phoneNumberEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            countryCodeTv.setVisibility(View.GONE);
            verificationTypeTv.setText(getString(R.string.verification_number_type));
            phoneNumberEt.setHint(getString(R.string.verification_hintEmail));
            phoneNumberEt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        }
    }

    @OnClick(R.id.verification_phone_country_code_tv)
    void onCountryCodeClick() {
        // The dialog has no buttons; the list is its only control, and a tap on a row in range
        // closes it.
        ChoiceDialog dialog = new ChoiceDialog(this);

        dialog
                .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {

                    ListView listView;

                    @Override
                    public void onCustomViewReady(View view, final ArshDialog dialog) {
                        listView = (ListView) view.findViewById(R.id.quality_values_lv);
                        // The adapter shows countryCodes as set by the presenter. Each entry is
                        // '+' followed by Persian digits: for example, calling code 44 becomes '+'
                        // plus the Persian form of 44.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, countryCodes);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The length check keeps a position past the end of the array from
                                // being used as an index.
                                if (countryCodes.length > position) {
                                    countryCodeTv.setText(HtmlUtils.toPersianDigits(countryCodes[position]));
                                    // The chosen code is put in front of the typed text and
                                    // validated at once, so the field turns green or red as soon
                                    // as a code is picked.
                                    getPresenter().validateInput(countryCodes[position] + phoneNumberEt.getText().toString());
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .tryShow();
    }

    @OnClick(R.id.verification_back_fl)
    void onBackClick() {
        // Going back re-enables both buttons and hides the loading indicator before showing the
        // phone step. enterCodeFl is shown so the user can return to code entry through
        // restoreSession.
        renderSchedule();
        getPhoneLl.setVisibility(View.VISIBLE);
        getCodeLl.setVisibility(View.GONE);
        enterCodeFl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.verification_enterCode_fl)
    void onEnterCodeClick() {
        // Passing true makes the presenter show the session-expired toast when no number is saved
        // or the session is older than the timeout. Otherwise the code step reopens with a
        // two-minute timer.
        getPresenter().restoreSession(true);
    }

    @OnClick(R.id.verification_retry_btn)
    void onRetryClicked() {
        // A resend happens only if an earlier submit saved a number; the new countdown starts when
        // showCodeSent is called back.
        getPresenter().resendCode();
    }

    @OnClick(R.id.verification_switchServer_ll)
    void onSwitchServerClick() {
        // The label is matched against the two resource strings: test becomes main, main becomes
        // test, and any other text becomes test. Every branch calls toggleServer once, so the
        // presenter flips its base URL on each tap whatever the label said.
        String curr = switchServer.getText().toString();
        String test = getResources().getString(R.string.verification_switchServer_testServer);
        String main = getResources().getString(R.string.verification_switchServer_mainServer);

        if (curr.equals(test)) {
            switchServer.setText(main);
            getPresenter().toggleServer();
        } else if (curr.equals(main)) {
            switchServer.setText(test);
            getPresenter().toggleServer();
        } else {
            switchServer.setText(test);
            getPresenter().toggleServer();
        }
    }

    @Override
    public void setPhoneNumber(String phone) {
        // The number is shown with Persian digits, and onNextClick passes it back through
        // toEnglishDigits before submitting.
        phoneNumberEt.setText(HtmlUtils.toPersianDigits(phone));
    }

    public void showMessage(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public void navigateToRegister() {
        // Both navigation methods record USER_VERIFIED and finish this activity, so Back does not
        // return to verification.
        trackEvent(UserEvent.USER_VERIFIED);
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToMain() {
        trackEvent(UserEvent.USER_VERIFIED);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showCodeSent(String phone, int minutes) {
        // renderSchedule clears the loading state left by a code request. The old timer is
        // cancelled before the new one starts, so only one countdown runs. The phone label is
        // updated only when the number is not null.
        renderSchedule();
        trackEvent(UserEvent.USER_REQUESTED_TO_VERIFY);
        getPhoneLl.setVisibility(View.GONE);
        if (phone != null) {
            phoneNumberTv.setText(HtmlUtils.toPersianDigits(phone));
        }
        getCodeLl.setVisibility(View.VISIBLE);
        codeEt.requestFocus();
        cancelTimer();
        // Minutes become milliseconds in int arithmetic, for example 2 gives 120000. The product
        // stays exact up to 35791 minutes.
        startTimer(minutes * 60 * 1000);
    }
    
    /**
     * Shows the phone step; unlike onBackClick, it leaves enterCodeFl as it is.
     */
    public void showPhoneInput() {
        renderSchedule();
        getPhoneLl.setVisibility(View.VISIBLE);
        getCodeLl.setVisibility(View.GONE);
    }

    @Override
    public void showInvalidNumberError() {
        showMessage(R.string.verification_invalidNumber_error);
        renderSchedule();
    }

    @Override
    public void showCodeError() {
        showMessage(R.string.verification_codeError);
        renderSchedule();
    }

    @Override
    public void showSessionExpired() {
        showMessage(R.string.verification_sessionExpiredError);
        renderSchedule();
    }

    @Override
    public void showRetryButton() {
        // Cancelling first also hides the timer text before the retry control appears.
        cancelTimer();
        retryBtn.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void renderSchedule() {
        // Undoes showLoading and the button disabling done by onNextClick and onLoginClick.
        // Calling it when nothing is loading just applies the same state again.
        loadingAV.hide();
        nextBtn.setEnabled(true);
        login.setEnabled(true);
    }

    @Override
    public void showMessages(String messages[]) {
        // Each base-class error display is followed by renderSchedule, so a failed request leaves
        // both buttons usable again.
        super.showMessages(messages);
        renderSchedule();
    }

    @Override
    public void showServerError(Integer errorCode) {
        super.showServerError(errorCode);
        renderSchedule();
    }

    @Override
    public void showConnectionError(Throwable throwable) {
        super.showConnectionError(throwable);
        renderSchedule();
    }

    public void startTimer(long millis) {
        timer.setVisibility(View.VISIBLE);
        // The timer ticks every 1000 ms, and each tick formats whole minutes and the seconds left
        // over through verification_code_time, then Persian digits. For example, 125000 ms left
        // gives 2 and 5.
        countdownTimer = new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                String time = HtmlUtils.toPersianDigits(getResources().getString(R.string.verification_code_time,
                        millisUntilFinished / 1000 / 60,
                        millisUntilFinished / 1000 % 60));

                timer.setText(time);
            }

            public void onFinish() {
                // The presenter is checked for null before the end of the countdown is forwarded,
                // which leads to showRetryButton.
                if (getPresenter() != null) {
                    getPresenter().onCountdownFinished();
                }
            }
        }.start();
    }

    public void cancelTimer() {
        // INVISIBLE rather than GONE keeps the timer's space in the layout. The null check means
        // repeated calls do nothing more.
        timer.setVisibility(View.INVISIBLE);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    @Override
    public VerificationPresenter createPresenter() {
        // Each activity gets a new presenter holding this view, and that presenter builds its own
        // repository.
        return new VerificationPresenter(this);
    }
}
