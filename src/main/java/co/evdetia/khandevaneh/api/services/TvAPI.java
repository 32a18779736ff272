/*
 * Retrofit interface for the TV section: paged news, a like token, a like request and ad event
 * reporting.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.LikeOnlineResponse;
import co.evdetia.khandevaneh.api.apiobjects.News;
import co.evdetia.khandevaneh.api.apiobjects.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TvAPI {

    @GET("news/")
    Call<News> getNews(@Query("limit") int limit, @Query("offset") int offset);

    @GET("like_token/")
    Call<LikeOnlineResponse> getLikeToken();

    @GET
    Call<Result> like(@Url String url);

    @GET("user_advertise_event/")
    Call<Result> sendUserAdvertiseEvent(@Query("adID") int id, @Query("event") String event);
}
