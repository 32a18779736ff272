/*
 * Results reported back to the presenter: a sent code with its retry minutes, a login's profile
 * and token, and the supported calling codes.
 */
package co.evdetia.khandevaneh.auth.verification;

import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.Set;

public interface VerificationCallback extends LoadCallback {
    void onCodeSent(int minutes);

    void onLoggedIn(Profile profile, String token);

    void onCountryCodesLoaded(Set<Integer> set);
}
