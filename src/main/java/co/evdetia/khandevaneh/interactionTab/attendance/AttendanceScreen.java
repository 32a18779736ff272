/*
 * Lists the calls the attendance controller makes on the UI: switching between initial, going and
 * companion states, filling cities, profile and terms, showing messages or loading, and adding or
 * dropping companion rows.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import co.evdetia.khandevaneh.api.apiobjects.Companion;
import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface AttendanceScreen extends ResultView {
    void showProfile(Profile profile);
    void showCities(String[] citiesList);
    void showInvitationDate(String invitationDate);
    void showInitialState();
    void showGoingState();
    void showCompanions(List<Companion> companions);
    void showTermsText(String terms);
    void showMessage(int messageRes);
    void showLoading();
    void removeCompanionItem(int companionId);
    void addCompanionItem(Companion companion);
}
