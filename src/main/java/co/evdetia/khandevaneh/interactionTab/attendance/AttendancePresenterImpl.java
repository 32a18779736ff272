/*
 * Carries out the attendance feature's server calls. Each public method builds a request on
 * InteractionAPI or ProfileAPI, both created once in the constructor, and enqueues it with a small
 * callback object. Each callback overrides onSuccess to pass the relevant part of the reply to the
 * AttendanceView given at construction, so results come back to the controller asynchronously and
 * in whatever order the calls finish. The callbacks are static nested classes, so they hold no
 * reference to this presenter, only the listener plus, for companion calls, the data needed to
 * report the outcome.
 */
package co.evdetia.khandevaneh.interactionTab.attendance;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.AddCompanionResult;
import co.evdetia.khandevaneh.api.apiobjects.AttendanceRequest;
import co.evdetia.khandevaneh.api.apiobjects.AttendanceStatusResponse;
import co.evdetia.khandevaneh.api.apiobjects.CitiesResponse;
import co.evdetia.khandevaneh.api.apiobjects.Companion;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.Terms;
import co.evdetia.khandevaneh.api.services.InteractionAPI;
import co.evdetia.khandevaneh.api.services.ProfileAPI;
import co.evdetia.khandevaneh.entity.Profile;

class AttendancePresenterImpl implements AttendanceContract {
    private InteractionAPI interactionApi;

    private ProfileAPI profileApi;

    private AttendanceView view;


    AttendancePresenterImpl(AttendanceView view) {
        this.view = view;
        interactionApi = ApiClient.create(InteractionAPI.class);
        profileApi = ApiClient.create(ProfileAPI.class);
    }

    @Override
    public void submitAttendance(Profile profile, String permanentAddress) {
        // Copies only the national id, birthday, city and disability fields out of the Profile;
        // the address travels as its own argument.
        interactionApi.attend(new AttendanceRequest(
                profile.nationalID,
                profile.birthday,
                profile.city,
                profile.hasDisability,
                profile.disabilityDetails,
                permanentAddress)
        ).enqueue(new AttendCallback(view));
    }

    @Override
    public void loadProfile() {
        profileApi.getFullProfile().enqueue(new ProfileCallback(view));
    }

    @Override
    public void searchCities(String query) {
        profileApi.searchForCities(query).enqueue(new CitiesCallback(view));
    }

    @Override
    public void loadAttendanceStatus() {
        interactionApi.getAttendanceStatus().enqueue(new AttendanceStatusCallback(view));
    }

    @Override
    public void loadTerms() {
        interactionApi.getTerms().enqueue(new TermsCallback(view));
    }

    @Override
    public void confirmAttendance() {
        interactionApi.confirmAttendance().enqueue(new ConfirmCallback(view));
    }

    @Override
    public void declineAttendance() {
        interactionApi.declineAttendance().enqueue(new DeclineCallback(view));
    }

    @Override
    public void addCompanion(Companion companion) {
        // The callback keeps this same Companion instance so it can put the server-assigned id on
        // it.
        interactionApi.addCompanion(companion)
                .enqueue(new AddCompanionCallback(view, companion));
    }

    @Override
    public void removeCompanion(int companionId) {
        interactionApi.removeCompanion(companionId)
                .enqueue(new RemoveCompanionCallback(view, companionId));
    }


    /**
     * On success it reports through onRewardClaimFailed, which the controller turns into
     * showCompanions(null).
     */
    private static class AttendCallback extends ApiCallback<Result, AttendanceView>{
        AttendCallback(AttendanceView listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Result result) {
            listener.onRewardClaimFailed();
        }
    }


    private static class ProfileCallback extends ApiCallback<Profile, AttendanceView>{
        ProfileCallback(AttendanceView listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Profile profile) {
            listener.showProfile(profile);
        }
    }

    private static class CitiesCallback extends ApiCallback<CitiesResponse, AttendanceView> {
        CitiesCallback(AttendanceView listener) {
            super(listener);
        }

        @Override
        public void onSuccess(CitiesResponse citiesResponse) {
            // The array is forwarded as is; the controller ignores a null array.
            listener.showCities(citiesResponse.cities);
        }
    }

    private static class AttendanceStatusCallback
            extends ApiCallback<AttendanceStatusResponse, AttendanceView> {
        AttendanceStatusCallback(AttendanceView listener) {
            super(listener);
        }

        @Override
        public void onSuccess(AttendanceStatusResponse response) {
            // The raw status key, companions and invitation date are forwarded unread, and the
            // controller decides what to show.
            listener.showAttendanceStatus(
                    response.attendStatus, response.companions, response.invitationDate);
        }
    }


    private static class TermsCallback extends ApiCallback<Terms, AttendanceView>{
        TermsCallback(AttendanceView listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Terms terms) {
            listener.showTerms(terms.termsConditions);
        }
    }

    private static class ConfirmCallback extends ApiCallback<Result, AttendanceView> {
        ConfirmCallback(AttendanceView listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Result result) {
            listener.onAttendanceConfirmed();
        }
    }

    private static class DeclineCallback extends ApiCallback<Result, AttendanceView> {
        DeclineCallback(AttendanceView listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Result result) {
            listener.onAttendanceDeclined();
        }
    }


    private static class AddCompanionCallback
            extends ApiCallback<AddCompanionResult, AttendanceView> {
        /**
         * This is the object the controller created, shared so the listener receives it with its
         * new id.
         */
        Companion companion;

        AddCompanionCallback(AttendanceView listener, Companion companion) {
            super(listener);
            this.companion = companion;
        }

        @Override
        public void onSuccess(AddCompanionResult result) {
            // Stamping the server id lets the adapter match the row in removeCompanion and send
            // the right id when removal is requested.
            companion.id = result.id;
            listener.onCompanionAdded(companion);
        }
    }



    private static class RemoveCompanionCallback extends ApiCallback<Result, AttendanceView> {
        /**
         * Captured when the request is made and reported on success, so the listener knows which
         * row to drop.
         */
        int companionId;

        RemoveCompanionCallback(AttendanceView listener, int companionId) {
            super(listener);
            this.companionId = companionId;
        }

        @Override
        public void onSuccess(Result result) {
            listener.onCompanionRemoved(companionId);
        }
    }
}
