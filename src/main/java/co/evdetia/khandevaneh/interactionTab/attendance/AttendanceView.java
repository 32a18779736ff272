/*
 * Callbacks into the attendance controller. The presenter's request callbacks deliver server
 * results through them, and the companion adapter uses requestCompanionRemoval to ask for a
 * companion to be removed.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import co.evdetia.khandevaneh.api.apiobjects.Companion;
import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

interface AttendanceView extends LoadCallback {
    void onCompanionRemoved(int companionId);
    void requestCompanionRemoval(int companionId);
    void onAttendanceDeclined();
    void onAttendanceConfirmed();
    void onCompanionAdded(Companion companion);
    void showProfile(Profile profile);
    void showCities(String[] cities);
    void showAttendanceStatus(String attendanceStatus, List<Companion> companions, String invitationDate);
    void onRewardClaimFailed();
    void showTerms(String terms);
}
