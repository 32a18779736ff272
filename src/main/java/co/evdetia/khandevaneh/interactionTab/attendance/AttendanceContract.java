/*
 * Declares nine void operations: submitting attendance with a profile and address, loading
 * profile, status and terms, searching cities, confirming or declining, and adding or removing a
 * companion.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import co.evdetia.khandevaneh.api.apiobjects.Companion;
import co.evdetia.khandevaneh.entity.Profile;

public interface AttendanceContract {

  void submitAttendance(Profile profile, String permanentAddress);

  void loadProfile();

  void searchCities(String query);

  void loadAttendanceStatus();

  void loadTerms();

  void confirmAttendance();

  void declineAttendance();

  void addCompanion(Companion companion);

  void removeCompanion(int companionId);
}
