/*
 * Retrofit interface for audience interaction: terms, city search, guest suggestions and votes,
 * and attendance with companions. Guest add and edit each come in two overloads. One sends the
 * Person as the request body; the other is multipart, with the Person as a data part plus an image
 * part. Attendance status, attending, confirming, declining and companion changes are separate
 * calls.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.AddCompanionResult;
import co.evdetia.khandevaneh.api.apiobjects.AttendanceRequest;
import co.evdetia.khandevaneh.api.apiobjects.AttendanceStatusResponse;
import co.evdetia.khandevaneh.api.apiobjects.CitiesResponse;
import co.evdetia.khandevaneh.api.apiobjects.Companion;
import co.evdetia.khandevaneh.api.apiobjects.GuestCategories;
import co.evdetia.khandevaneh.api.apiobjects.Guests;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.Terms;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface InteractionAPI {

    @GET("terms_conditions/")
    Call<Terms> getTerms();

    @FormUrlEncoded
    @POST("get_cities/")
    Call<CitiesResponse> searchForCities(@Field("searchFor") String searchFor);

    @GET("public_figures/get_my_suggestions/")
    Call<Guests> getMySuggestedGuests();

    /**
     * getSuggestedGuests and filterGuests use the same path. The filter variant adds tag and sort
     * query values, which Retrofit omits when they are null.
     */
    @GET("public_figures/guests_list/")
    Call<Guests> getSuggestedGuests(@Query("limit") int limit,
                                    @Query("offset") int offset);

    @GET("public_figures/guests_list/")
    Call<Guests> filterGuests(@Query("limit") int limit,
                              @Query("offset") int offset,
                              @Query("tag") String tag,
                              @Query("sort") String sort);

    @GET("public_figures/categories/")
    Call<GuestCategories> getCategories();

    @POST("public_figures/suggest_edit/")
    Call<Person> editGuest(@Body Person person);

    /**
     * The Person goes in as the data part, converted by the Retrofit converter, next to the image
     * file part.
     */
    @Multipart
    @POST("public_figures/suggest_edit/")
    Call<Person> editGuest(@Part("data") Person person, @Part MultipartBody.Part image);

    @GET("public_figures/search/")
    Call<Guests> getGuestSuggestions(@Query("searchFor") String searchFor);

    @POST("public_figures/add/")
    Call<Person> addGuest(@Body Person person);

    @Multipart
    @POST("public_figures/add/")
    Call<Person> addGuest(@Part("data") Person person, @Part MultipartBody.Part image);

    /**
     * voteUp is sent as a boolean form field next to the person's id.
     */
    @FormUrlEncoded
    @POST("public_figures/vote/")
    Call<Result> vote(@Field("personID") int id, @Field("voteUp") boolean voteUp);

    @FormUrlEncoded
    @POST("public_figures/remove/")
    Call<Result> removeSuggestedGuest(@Field("suggestionID") int suggestionID);


    /**
     * The companion is serialised as the request body, while removal uses only the companionID
     * form field.
     */
    @POST("add_companion/")
    Call<AddCompanionResult> addCompanion(@Body Companion companion);

    @GET("attendance_status/")
    Call<AttendanceStatusResponse> getAttendanceStatus();

    @POST("attend/")
    Call<Result> attend(@Body AttendanceRequest attendanceRequest);

    /**
     * Confirm and decline are plain GETs with no parameters at all.
     */
    @GET("confirm_attendance/")
    Call<Result> confirmAttendance();

    @GET("deny_attendance/")
    Call<Result> declineAttendance();

    @FormUrlEncoded
    @POST("del_companion/")
    Call<Result> removeCompanion(@Field("companionID") int companionID);
}
