/*
 * Screen operations the register presenter calls: displaying the profile, cities, errors and
 * outcomes, toggling loading, and supplying the phone number the view holds.
 */
package co.evdetia.khandevaneh.auth.register;

import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface RegisterView extends ResultView {

    void showProfile(Profile profile);

    void showPhoneNumber(String phoneNumber);

    void showCities(String[] cities);

    void showError(int error);

    String getPhoneNumber();

    boolean isPhoneNumberSet();

    void showNotRegistered();

    void showLoading();

    void showRegisterSuccess();

    void hideLoading();
}
