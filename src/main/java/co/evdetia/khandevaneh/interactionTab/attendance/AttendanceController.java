/*
 * Drives the attendance screen. It sits between the AttendanceScreen UI and an AttendanceContract
 * that makes the network calls, and it gets that contract's results back through the
 * AttendanceView callbacks it implements. Construction shows a loading state and asks for the
 * attendance status, and attach then asks for the profile. The status reply picks which state the
 * screen shows and whether terms or cities are fetched next. validateForm stores checked values in
 * the birth and national-id fields, and submitForm then reads those fields to build the Profile it
 * sends.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import android.content.Context;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.AttendanceStatusResponse.AttendanceStatus;
import co.evdetia.khandevaneh.api.apiobjects.Companion;
import co.evdetia.khandevaneh.auth.InputValidator;
import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.ArrayList;
import java.util.List;

class AttendanceController extends BasePresenter implements AttendanceView{
    private AttendanceScreen view;
    private AttendanceContract presenter;

    /**
     * Each of these is set by validateForm only when its check passes, and submitForm reads them
     * right after a validation in which every check passed.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;
    private String nationalId;

    AttendanceController(AttendanceScreen view) {
        super();

        this.view = view;
        // The presenter gets this controller as its AttendanceView, so every request callback
        // comes back into the methods below.
        presenter = new AttendancePresenterImpl(this);

        // Without a screen there is nothing to show, so no loading state is set and no status
        // request is made.
        if (view != null) {
            view.showLoading();
            presenter.loadAttendanceStatus();
        }
    }

    @Override
    public ResultView getResultView() {
        return view;
    }
  @Override
    public void attach() {
        // The status is requested at construction, but the profile is requested only here, once
        // the screen attaches.
        if (view != null)
            presenter.loadProfile();
    }

    @Override
    public void detach() {
    }

    public boolean validateForm(Context context, String nationalId, String day, String month,
                                String year, String birthCity, boolean hasDisability,
                                String disabilityDetails, String permanentAddress) {

        // Each check runs even after an earlier one fails, so the user gets a message for every
        // bad field, and the result is false if any check failed.
        boolean successful = true;

        try {
            this.nationalId = InputValidator.validateNationalId(nationalId);
        } catch (InputValidator.NationalIdException e) {
            view.showMessage(R.string.register_invalidId_error);
            successful = false;
        }

        // The month is resolved before the day because validateDay takes the month to judge the
        // day.
        birthMonth = Profile.Month.getMonthByName(context, month);
        try {
            this.birthDay = Integer.parseInt(
                    InputValidator.validateDay(day, birthMonth));
        } catch (InputValidator.DayException e) {
            view.showMessage(R.string.register_invalidDay_error);
            successful = false;
        }

        try {
            this.birthYear = Integer.parseInt(
                    InputValidator.validateYear(year));
        } catch (InputValidator.YearException e) {
            view.showMessage(R.string.register_invalidYear_error);
            successful = false;
        }

        return successful;

    }

    public void submitForm(Context context, String nationalId, String day, String month,
                           String year, String birthCity, boolean hasDisability,
                           String disabilityDetails, String permanentAddress) {

        // Only the national id, day and year are checked; birth city, disability details and
        // permanent address are passed on as given.
        if (validateForm(context, nationalId, day, month, year, birthCity, hasDisability,
                disabilityDetails, permanentAddress)) {
            // Only the fields this form collects are filled in, and the birthday is combined from
            // the three validated parts.
            Profile profile = new Profile(
                    null, null, null,
                    this.nationalId,
                    null,
                    Profile.getBirthday(birthDay, birthMonth, birthYear),
                    birthCity,
                    hasDisability,
                    disabilityDetails
            );
            // The permanent address is not part of Profile, so it is passed next to it.
            presenter.submitAttendance(profile, permanentAddress);
        }
    }

    public ArrayList<String> filterList(
            ArrayList<String> list, String query) {
        ArrayList<String> results = new ArrayList<>();

        // With no view or presenter the result is null rather than an empty list, so callers must
        // handle null.
        if (view == null || presenter == null)
            results = null;
        else {
            for (String str : list) {
                // entries containing '/' are matched only on the part before it
                if (str.contains("/")) {
                    // For example, with query "ab", "abc/xyz" matches, "xyz/abc" does not because
                    // only "xyz" is searched, and a plain "cab" matches.
                    if (str.split("/")[0].contains(query))
                        results.add(str);
                } else if (str.contains(query))
                    results.add(str);
            }
        }

        return results;
    }

    @Override
    public void showProfile(Profile profile) {
        if (view != null)
            view.showProfile(profile);
    }

    @Override
    public void onRewardClaimFailed() {
        // The presenter calls this after a submitted attendance request succeeds, and here it
        // hands the screen a null companion list.
        if (view != null)
            view.showCompanions(null);
    }

    @Override
    public void showCities(String[] cities) {
        if (view != null && cities != null)
            view.showCities(cities);
    }

    @Override
    public void showAttendanceStatus(
            String statusKey, List<Companion> companions, String invitationDate) {
        // A null key, or a key the lookup cannot match, leaves the screen as it is, including its
        // loading state.
        if (view != null && statusKey != null) {
            AttendanceStatus status =
                    AttendanceStatus.findAttendanceStatusByKey(statusKey);

            if (status != null) {
                // Attended shows companions; Admitted and Going each show their state and then
                // fetch terms; every other status resets to the form and fetches cities.
                switch (status) {
                    case Attended:
                        view.showCompanions(companions);
                        return;
                    case Admitted:
                        view.showInvitationDate(invitationDate);
                        presenter.loadTerms();
                        return;
                    case Going:
                        view.showGoingState();
                        presenter.loadTerms();
                        return;
                    default:
                        view.showInitialState();
                        // An empty query asks for the city list with no filter text.
                        presenter.searchCities("");
                        return;
                }
            }
        }
    }

    @Override
    public void showTerms(String terms) {
        view.showTermsText(terms);
    }

    public void onConfirmClicked() {
        if (view != null) {
            presenter.confirmAttendance();
        }
    }

    public void onDeclineClicked() {
        if (view != null) {
            presenter.declineAttendance();
        }
    }

    @Override
    public void onAttendanceDeclined() {
        // A decline is routed through the same status handling as a server reply, using the
        // NotAttended key.
        if (view != null)
            showAttendanceStatus(
                    AttendanceStatus.NotAttended.key, null, null);
    }

    @Override
    public void onAttendanceConfirmed() {
        if (view != null) {
            view.showMessage(R.string.attendance_admitted_congratulation);
            // A confirmation switches straight to the going state without asking for the status
            // again.
            view.showGoingState();
        }
    }

    public void addCompanion(String name, String nationalId, String relation) {
        if (view != null) {
            // The new Companion has no server id yet; AddCompanionCallback stamps it when the
            // server replies.
            presenter.addCompanion(new Companion(
                    name, HtmlUtils.toEnglishDigits(nationalId), relation
            ));
        }
    }

    @Override
    public void requestCompanionRemoval(int companionId) {
        // The companion adapter's remove dialog calls this; unlike the other handlers, it does not
        // check the view first.
        presenter.removeCompanion(companionId);
    }

    @Override
    public void onCompanionAdded(Companion companion) {
        if (view != null)
            view.addCompanionItem(companion);
    }

    @Override
    public void onCompanionRemoved(int companionId) {
        if (view != null)
            view.removeCompanionItem(companionId);
    }
}
