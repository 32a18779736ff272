/*
 * Callbacks through which ProfileRepository returns the fetched profile and the summed unsent
 * local scores to the presenter.
 */
package co.evdetia.khandevaneh.profile.profile;

import co.evdetia.khandevaneh.api.apiobjects.ProfileResponse;
import co.evdetia.khandevaneh.api.apiobjects.Score;

interface ProfilePresenterView extends co.evdetia.khandevaneh.skeleton.callback.LoadCallback {

  void onProfileLoaded(ProfileResponse profileResponse);

  void onLocalScoresLoaded(Score score);
}
