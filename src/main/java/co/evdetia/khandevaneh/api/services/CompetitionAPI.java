/*
 * Retrofit interface for the pantomime game. It fetches the server time and a schedule of
 * sections, and posts results as a multipart data part.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.CompetitionResult;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionSchedule;
import co.evdetia.khandevaneh.api.apiobjects.CurrentTime;
import co.evdetia.khandevaneh.api.apiobjects.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CompetitionAPI {

    @GET("timestamp/current/")
    Call<CurrentTime> getCurrentTime();

    /**
     * Returns the same CompetitionSchedule type as getCompetitionSchedule, but from a separate
     * path.
     */
    @GET("wi74gsw145l3cpc289tk/pantomime_sections/")
    Call<CompetitionSchedule> getCompetitionTestSchedule();

    @GET("games/sections_answers/")
    Call<CompetitionSchedule> getCompetitionSchedule();

    @Multipart
    @POST("send_pantomime_answers/")
    Call<Result> sendResult(@Part("data") CompetitionResult competitionResult);
}
