package co.evdetia.khandevaneh.interactionTab.attendance;

import co.evdetia.khandevaneh.api.apiobjects.Companion;
import co.evdetia.khandevaneh.entity.Profile;

/**
 * The presenter side of the attendance screen, driven by the view's lifecycle and user actions.
 */
public interface AttendanceContract {

  void attach();

  void detach();

  void onFormSubmitStart();

  void showProfile(Profile profile, String inviteDate);

  void showTerms(String terms);

  void onRewardClaimFailed();

  void onCompanionAdded(Companion companion);

  void requestCompanionRemoval(int index);

  void onAttendanceDeclined();
}
