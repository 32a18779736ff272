/*
 * Coordinates phone verification between VerificationView and a VerificationRepository. It
 * validates the phone number and saves it in PrefStore, requests a code, logs in with the typed
 * code, and handles the repository's results through VerificationCallback. The saved number and a
 * stored timestamp let attach and restoreSession reopen the code step within a 30-minute window.
 * Entry points that check for a null view do nothing once detach has run, so late network replies
 * are dropped. toggleServer swaps the API base URL and replaces the repository, so later requests
 * go to the other server.
 */
package co.evdetia.khandevaneh.auth.verification;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.ApiSettings;
import co.evdetia.khandevaneh.auth.InputValidator;
import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.Calendar;
import java.util.Set;

public class VerificationPresenter extends BasePresenter implements VerificationCallback {
    /**
     * The cast makes the product a long: 30 minutes is 1800000 ms, the age beyond which
     * isSessionExpired reports true.
     */
    final long sessionTimeoutMillis = (long) 30 * 60 * 1000;
    /**
     * The minutes passed to showCodeSent when restoreSession reopens the code step, in place of a
     * server-supplied value.
     */
    final int retryMinutes = 2;
    private VerificationView view;
    /**
     * Set in attach. Its time is used both as the stored session stamp and as the current time in
     * isSessionExpired.
     */
    Calendar sessionStart;
    /**
     * The two servers toggleServer switches between; runs point them elsewhere with setServerUrls.
     */
    private static String mainServerUrl = "https://main-server.example/";
    private static String testServerUrl = "https://test-server.example/";
    /**
     * Taken at construction. If setServerUrls runs later, baseUrl matches neither URL, and the
     * next toggleServer moves it to the main server.
     */
    private String baseUrl = mainServerUrl;
    private VerificationRepository repository;

    public static void setServerUrls(String mainServer, String testServer) {
        mainServerUrl = mainServer;
        testServerUrl = testServer;
    }

    VerificationPresenter(VerificationView view) {
        this.view = view;
        // The repository keeps this presenter as the target for its callbacks.
        repository = new VerificationRepositoryImpl(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            // sessionStart is set before restoreSession runs, because restoreSession needs it to
            // judge expiry.
            sessionStart = Calendar.getInstance();

            if (!"".equals(getSavedPhoneNumber())) {
                view.setPhoneNumber(getSavedPhoneNumber());
            }
            // Passing false keeps the first open silent when there is no fresh session.
            restoreSession(false);
        }
    }

    @Override
    public void detach() {
        // After this, callbacks that check view do nothing, and the repository is dropped as well.
        view = null;
        repository = null;
    }

    public void validateInput(String value) {
        if (view != null) {
            // Email is tried before phone, so text that matches both is reported as an email.
            if (repository.isEmailAddress(value)) {
                view.showValidEmail(value);
            } else if (repository.isValidPhoneNumber(value)) {
                view.showValidPhone(value);
            } else {
                view.showInvalidInput();
            }
        }
    }

    public void onRewardClaimFailed() {
        // Loads the calling codes; the repository answers synchronously through
        // onCountryCodesLoaded.
        repository.loadCountryCodes();
    }

    public void submitPhoneNumber(String phone) {
        if (view != null) {
            try {
                // Only an invalid-format exception stops here. Any other MobileNumberException
                // falls through, and the input is saved and sent as it was. The code is then
                // requested with the value read back from PrefStore.
                phone = InputValidator.validateMobileNumber(phone);
            } catch (InputValidator.MobileNumberException e) {
                if (e.isInvalidFormat()) {
                    view.showInvalidNumberError();
                    return;
                }
            }
            savePhoneNumber(phone);
            repository.requestCode(getSavedPhoneNumber());
        }
    }

    public void resendCode() {
        if (view != null) {
            // With no number saved by an earlier submit, nothing is sent.
            if (!"".equals(getSavedPhoneNumber())) {
                repository.requestCode(getSavedPhoneNumber());
            }
        }
    }

    public void submitCode(String code) {
        if (view != null) {
            try {
                // As with the phone number, only an invalid format stops here. Login also needs a
                // saved number; without one, nothing is sent.
                code = InputValidator.validateVerificationCode(code);
            } catch (InputValidator.VerificationCodeException e) {
                if (e.isInvalidFormat()) {
                    view.showCodeError();
                    return;
                }
            }
            if (!"".equals(getSavedPhoneNumber())) {
                repository.login(getSavedPhoneNumber(), code);
            }
        }
    }


    @Override
    public void onCodeSent(int minutes) {
        if (view != null) {
            if (sessionStart != null) {
                // The stored stamp is sessionStart's time, so later in the same run
                // isSessionExpired computes an age of 0.
                long nowMillis = getNowMillis();
                PrefStore.getInstance().putValue("temporary last session duration", nowMillis);
            }
            if (!"".equals(getSavedPhoneNumber())) {
                // minutes comes from the server's retryIn and sets the length of the countdown.
                view.showCodeSent(getSavedPhoneNumber(), minutes);
            }
        }
    }

    @Override
    public void onLoggedIn(Profile profile, String token) {
        if (view != null) {
            // The token is stored before the profile check, so it is set even when the profile has
            // no phone number and no navigation follows.
            ApiSettings.setToken(token);
            if (profile.phoneNumber != null && !"".equals(profile.phoneNumber)) {
                // First name, last name and gender must all be non-empty to go to the main screen;
                // if any is missing the user goes to registration. The username and ID are still
                // stored after navigating, because navigation does not stop this method.
                if (profile.firstName != null && !"".equals(profile.firstName)
                        && profile.lastName != null && !"".equals(profile.lastName)
                        && profile.gender != null && !"".equals(profile.gender)) {
                    PrefStore.getInstance().putValue("user has not registered", false);
                    view.navigateToMain();
                } else {
                    PrefStore.getInstance().putValue("user has not registered", true);
                    view.navigateToRegister();
                }
                PrefStore.getInstance().putValue("my username", (Object) profile.phoneNumber);
                PrefStore.getInstance().putValue("my ID", (Object) String.valueOf(profile.id));
            }
        }
    }

    @Override
    public void onCountryCodesLoaded(Set<Integer> set) {
        if (view != null) {
            int i = 0;
            // The array follows the set's iteration order. Each code becomes '+' plus Persian
            // digits: for example, 44 becomes '+' plus the Persian form of 44.
            String[] countryCodes = new String[set.size()];

            for (Integer curr : set) {
                countryCodes[i] = "+" + HtmlUtils.toPersianDigits(String.valueOf(curr));
                i++;
            }
            view.setCountryCodes(countryCodes);
        }
    }

    private String getSavedPhoneNumber() {
        // An empty string means no number is saved; each caller tests for it.
        return PrefStore.getInstance().getString("temporary phone number", "");
    }

    private void savePhoneNumber(String phone) {
        PrefStore.getInstance().putValue("temporary phone number", (Object) phone);
    }

    private long getNowMillis() {
        return sessionStart.getTimeInMillis();
    }

    private boolean isSessionExpired() {
        // With no stored stamp, the default is sessionStart itself, which gives an age of 0 and so
        // no expiry. For example, a stamp stored 40 minutes before this attach gives an age of
        // 2400000 ms, which is more than 1800000 and counts as expired.
        long lastSessionMillis = PrefStore.getInstance().getLong("temporary last session duration", getNowMillis());
        long sessionAge = getNowMillis() - lastSessionMillis;

        return sessionAge > sessionTimeoutMillis;
    }

    // Returns to the code-entry step while a saved number's session is still fresh
    public void restoreSession(boolean showExpiredMessage) {
        // view is used without a null check, so this must run while attached. With
        // showExpiredMessage false, a missing or expired session changes nothing.
        if ("".equals(getSavedPhoneNumber()) || isSessionExpired()) {
            if (showExpiredMessage) {
                view.showSessionExpired();
            }
        } else {
            view.showCodeSent(getSavedPhoneNumber(), retryMinutes);
        }
    }

    public void onCountdownFinished() {
        // Uses view without a null check; the activity calls this only from its timer's onFinish.
        view.showRetryButton();
    }

    // Flips between the main and the test server and rebuilds the API client
    public void toggleServer() {
        if (view != null) {
            if (baseUrl.equals(mainServerUrl)) {
                baseUrl = testServerUrl;
            } else {
                baseUrl = mainServerUrl;
            }
            // The new base URL is installed and the Retrofit client rebuilt before the new
            // repository is made, because the repository creates its API service from ApiClient in
            // its constructor.
            ApiSettings.setUrls(baseUrl, "api/v1/");
            ApiClient.rebuildRetrofit();
            repository = new VerificationRepositoryImpl(this);
        }
    }
}
