/*
 * Carries out the presenter's verification requests. Code requests and logins go through an
 * AuthenticationAPI service created from ApiClient when the repository is built. They are enqueued
 * asynchronously and report success to the presenter through the nested ApiCallback subclasses.
 * The email check, the phone check and the list of calling codes are worked out locally with
 * Android's Patterns and libphonenumber, so those calls return or call back at once. Because the
 * service is fixed at construction, a new instance is needed after the API client is rebuilt.
 */
package co.evdetia.khandevaneh.auth.verification;

import android.text.TextUtils;
import android.util.Patterns;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.apiobjects.LoginResponse;
import co.evdetia.khandevaneh.api.apiobjects.VerificationResponse;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.services.AuthenticationAPI;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

class VerificationRepositoryImpl implements VerificationRepository {

    private AuthenticationAPI authApi;
    private VerificationCallback presenter;

    VerificationRepositoryImpl(VerificationCallback presenter) {
        this.presenter = presenter;
        authApi = ApiClient.create(AuthenticationAPI.class);
    }

    @Override
    public void requestCode(String phoneNumber) {
        // On success, the presenter's onCodeSent receives the server's retryIn as the countdown
        // minutes.
        authApi.verifyNumber(phoneNumber).enqueue(new CodeRequestCallback(presenter));
    }

    @Override
    public void login(String phoneNumber, String code) {
        authApi.login(phoneNumber, code).enqueue(new LoginCallback(presenter, phoneNumber));
    }

    @Override
    public boolean isEmailAddress(String input) {
        // TextUtils.isEmpty handles null and empty input before the pattern is applied.
        return !TextUtils.isEmpty(input) && Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }

    @Override
    public boolean isValidPhoneNumber(String input) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // With an empty default region, libphonenumber can parse only numbers in international
            // form with a leading '+'. Other input throws NumberParseException and counts as
            // invalid.
            return phoneUtil.isValidNumber(phoneUtil.parse(input, ""));
        } catch (NumberParseException e) {
            return false;
        }
    }

    @Override
    public void loadCountryCodes() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // The callback runs synchronously, inside this call.
        presenter.onCountryCodesLoaded(phoneUtil.getSupportedCallingCodes());
    }

    private static class CodeRequestCallback extends ApiCallback<VerificationResponse, VerificationCallback> {
        CodeRequestCallback(VerificationCallback presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(VerificationResponse body) {
            listener.onCodeSent(body.retryIn);
        }
    }

    private static class LoginCallback extends ApiCallback<LoginResponse, VerificationCallback> {
        private String phone;

        LoginCallback(VerificationCallback presenter, String phone) {
            super(presenter);
            this.phone = phone;
        }

        @Override
        public void onSuccess(LoginResponse body) {
            listener.onLoggedIn(body.profile, body.token);
        }
    }

}
