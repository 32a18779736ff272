/*
 * Retrofit interface for contests. It lists current and archived contests, browses and votes on
 * judgment entries, joins with an access code, submits the entry form and quits. List endpoints
 * page with limit and offset query parameters, and every judgment call is keyed by judgmentID.
 * Form submissions send DynamicFormValues as a multipart data part together with image and audio
 * file parts.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.CompetitionArchiveResponse;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.Text;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.CompetitionsOverview;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestParticipationStatus;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.JudgmentItems;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicFormValues;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ContestAPI {

    @GET("contest/campaign_list/")
    Call<CompetitionsOverview> getCompetitions();

    /**
     * Paged with limit and offset; for example, limit 10 and offset 20 ask for the third page of
     * ten.
     */
    @GET("contest/campaign_list_archive/")
    Call<CompetitionArchiveResponse> getCompetitionArchives(@Query("limit") int limit,
                                                            @Query("offset") int offset);

    /**
     * Lists the entries of one judgment, paged the same way as the archive list.
     */
    @GET("contest/judgment/list/")
    Call<JudgmentItems> getItems(@Query("judgmentID") int judgmentID,
                                 @Query("limit") int limit,
                                 @Query("offset") int offset);

    @GET("contest/judgment/")
    Call<CompetitionItem> getJudgment(@Query("judgmentID") int judgmentID);


    /**
     * Each random endpoint returns one item of a different type (Media, Person or Text) for the
     * same judgmentID query.
     */
    @GET("contest/judgment/random_media/")
    Call<Media> getRandomMedia(@Query("judgmentID") int judgmentID);

    @GET("contest/judgment/random_person/")
    Call<Person> getRandomPerson(@Query("judgmentID") int judgmentID);

    @GET("contest/judgment/random_text/")
    Call<Text> getRandomText(@Query("judgmentID") int judgmentID);

    /**
     * Form-encoded vote: isRandom is sent as a boolean form field, and the reply is parsed as a
     * Score rather than a plain Result.
     */
    @FormUrlEncoded
    @POST("contest/judgment/vote/")
    Call<Score> sendJudgment(@Field("judgmentID") int judgmentID,
                             @Field("participantID") int participantID,
                             @Field("judge") int judge,
                             @Field("isRandom") boolean isRandom);

    /**
     * DELETE carries the contest id in the query string, since no request body is sent.
     */
    @DELETE("contest/quit_contest/")
    Call<Result> quitContest(@Query("contestID") int competitionId);

    @FormUrlEncoded
    @POST("contest/participation/access_code/")
    Call<Result> requestToParticipateContest(@Field("contestID") int contestID,
                                             @Field("code") String accessCode);

    /**
     * saveForm and sendForm share one signature and differ only in path. Retrofit skips a null
     * MultipartBody.Part, so image or audio can be left out.
     */
    @Multipart
    @POST("contest/save_contest_form/")
    Call<Result> saveForm(@Part("data") DynamicFormValues data,
                          @Part MultipartBody.Part image,
                          @Part MultipartBody.Part audio);

    @Multipart
    @POST("contest/fill_contest_form/")
    Call<Result> sendForm(@Part("data") DynamicFormValues data,
                          @Part MultipartBody.Part image,
                          @Part MultipartBody.Part audio);

    /**
     * Text search within one judgment's entries, paged with limit and offset, returning the same
     * JudgmentItems type as getItems.
     */
    @GET("contest/judgment/search/")
    Call<JudgmentItems> searchForContestParticipant(@Query("judgmentID") int judgmentID,
                                                    @Query("searchFor") String searchFor,
                                                    @Query("limit") int limit,
                                                    @Query("offset") int offset);

    /**
     * Only the contest id is passed; the user whose status is returned is not a parameter of this
     * call.
     */
    @GET("contest/participant_status/")
    Call<ContestParticipationStatus> getMyContestParticipationStatus(@Query("contestID") int contestID);
}
