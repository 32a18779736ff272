/*
 * Operations the presenter needs: requesting a code, logging in, and local email, phone and
 * calling-code checks.
 */
package co.evdetia.khandevaneh.auth.verification;

public interface VerificationRepository {
    void requestCode(String phoneNumber);

    void login(String phoneNumber, String code);

    boolean isEmailAddress(String input);

    boolean isValidPhoneNumber(String input);

    void loadCountryCodes();
}
