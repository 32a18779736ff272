/*
 * Two data requests the presenter makes; ProfileRepository implements both.
 */
package co.evdetia.khandevaneh.profile.profile;

interface ProfileDataSource {

  void fetchProfile();
  void fetchLocalScores();
}
