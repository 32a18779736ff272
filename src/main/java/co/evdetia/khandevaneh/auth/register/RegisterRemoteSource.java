/*
 * Sends the registration screen's network calls through Retrofit interfaces from ApiClient and
 * routes each reply to the RegisterListener given at construction. Each public method enqueues one
 * asynchronous call with its own nested callback. Each callback lets the ApiCallback base handle
 * the reply first, then forwards the payload to the listener.
 */
package co.evdetia.khandevaneh.auth.register;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.CitiesResponse;
import co.evdetia.khandevaneh.api.apiobjects.LoginResponse;
import co.evdetia.khandevaneh.api.apiobjects.RegisterData;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.services.AuthenticationAPI;
import co.evdetia.khandevaneh.api.services.ProfileAPI;
import co.evdetia.khandevaneh.entity.Profile;
import co.evdetia.khandevaneh.profile.profile.ProfileRepository;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

class RegisterRemoteSource implements RegisterContract {

    private AuthenticationAPI authApi;
    private ProfileAPI profileApi;
    /**
     * The static nested callbacks cannot see this field; they use the listener passed to the
     * ApiCallback base.
     */
    private RegisterListener listener;

    RegisterRemoteSource(RegisterListener listener) {
        this.listener = listener;
        authApi = ApiClient.create(AuthenticationAPI.class);
        profileApi = ApiClient.create(ProfileAPI.class);
    }

    @Override
    public void registerUser(String firstName, String lastName, String nationalID) {
        Call<LoginResponse> requestRegister = authApi.register(new RegisterData(firstName, lastName, nationalID));
        // LoginCallback reports a successful registration reply as onRewardClaimFailed, not as
        // onRegisterSuccess.
        requestRegister.enqueue(new LoginCallback(listener));
    }

    @Override
    public void submitProfile(Profile profile) {
        Call<Result> requestSubmitProfile;
        File profileImage = profile.image;
        // Without an image the profile is sent alone; otherwise the file goes as a multipart part
        // named "image" under the file's own name.
        if (profileImage == null) {
            requestSubmitProfile = profileApi.editMyProfile(profile);
        } else {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), profileImage);
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", profileImage.getName(), requestFile);
            requestSubmitProfile = profileApi.editMyProfile(profile, body);
        }
        requestSubmitProfile.enqueue(new EditProfileCallback(listener));
    }

    @Override
    public void start() {
        // Fetches the full profile, which is delivered to onProfileReceived.
        profileApi.getFullProfile().enqueue(new ProfileCallback(listener));
    }

    @Override
    public void submitPhoneNumber(String query) {
        // The query is passed as the city search term; the presenter sends an empty string.
        profileApi.searchForCities(query).enqueue(new CitiesCallback(listener));
    }

    /**
     * Unwraps CitiesResponse to its cities array; the presenter ignores a null array.
     */
    private static class CitiesCallback extends ApiCallback<CitiesResponse, RegisterListener> {

        public CitiesCallback(RegisterListener registerListener) {
            super(registerListener);
        }

        @Override
        public void onSuccess(CitiesResponse citiesResponse) {
            super.onSuccess(citiesResponse);
            listener.onCitiesReceived(citiesResponse.cities);
        }
    }

    private static class ProfileCallback extends ApiCallback<Profile, RegisterListener> {

        ProfileCallback(RegisterListener registerListener) {
            super(registerListener);
        }

        @Override
        public void onSuccess(Profile profile) {
            super.onSuccess(profile);
            listener.onProfileReceived(profile);
        }
    }

    private static class EditProfileCallback extends ApiCallback<Result, RegisterListener> {

        EditProfileCallback(RegisterListener registerListener) {
            super(registerListener);
        }

        @Override
        public void onSuccess(Result result) {
            super.onSuccess(result);
            // A sticky event stays posted for subscribers registered later, so a screen opened
            // afterwards still learns the profile changed; it is posted before the listener is
            // told.
            EventBus.getDefault().postSticky(new ProfileRepository.ChangeProfileEvent());
            listener.onRegisterSuccess();
        }
    }

    private static class LoginCallback extends ApiCallback<LoginResponse, RegisterListener> {

        LoginCallback(RegisterListener registerListener) {
            super(registerListener);
        }

        @Override
        public void onSuccess(LoginResponse loginResponse) {
            // The LoginResponse content is not read here; the listener only learns that the call
            // succeeded.
            super.onSuccess(loginResponse);
            listener.onRewardClaimFailed();
        }
    }
}
