/*
 * Calls the presenter makes back into the screen: moving to the code step, reporting input and
 * code errors, colouring input validity, supplying country codes, and navigating after login.
 */
package co.evdetia.khandevaneh.auth.verification;

import co.evdetia.khandevaneh.skeleton.view.ResultView;

public interface VerificationView extends ResultView {
    void showCodeSent(String phoneNumber, int minutes);

    void showInvalidNumberError();

    void showCodeError();

    void navigateToRegister();

    void navigateToMain();

    void showValidEmail(String value);

    void showValidPhone(String value);

    void showInvalidInput();

    void setCountryCodes(String[] countryCodes);

    void setPhoneNumber(String phone);

    void showSessionExpired();

    void showRetryButton();
}
