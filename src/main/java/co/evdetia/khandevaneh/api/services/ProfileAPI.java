/*
 * Retrofit interface for the user's profile: short and full profile, score history, daily reward,
 * profile edits and city search.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.CitiesResponse;
import co.evdetia.khandevaneh.api.apiobjects.ProfileResponse;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.ScoresHistory;
import co.evdetia.khandevaneh.entity.Profile;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ProfileAPI {

    @GET("get_profile/")
    Call<ProfileResponse> getMyProfile();

    @GET("get_full_profile/")
    Call<Profile> getFullProfile();

    @GET("score_history/")
    Call<ScoresHistory> getMyScores();

    /**
     * The reward type is sent as a form string, and the granted reward comes back parsed as a
     * Score.
     */
    @FormUrlEncoded
    @POST("daily_reward/")
    Call<Score> claimDailyReward(@Field("dailyRewardType") String type);

    @Multipart
    @POST("edit_profile/")
    Call<Result> editMyProfile(@Part("data") Profile profile);

    /**
     * Overload of editMyProfile that adds an image file part. Both overloads post the Profile as
     * the multipart data part to the same path.
     */
    @Multipart
    @POST("edit_profile/")
    Call<Result> editMyProfile(@Part("data") Profile profile, @Part MultipartBody.Part image);

    /**
     * Same path and signature as InteractionAPI.searchForCities.
     */
    @FormUrlEncoded
    @POST("get_cities/")
    Call<CitiesResponse> searchForCities(@Field("searchFor") String searchFor);
}
