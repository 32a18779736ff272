/*
 * Callbacks the register data source uses to report profile, cities, registration success and
 * not-registered outcomes.
 */
package co.evdetia.khandevaneh.auth.register;

import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface RegisterListener extends LoadCallback {

    void onRewardClaimFailed();

    void onProfileReceived(Profile profile);

    void onRegisterSuccess();

    void onCitiesReceived(String[] cities);
}
