/*
 * Retrofit interface for reporting advertisement events. It sends a form-encoded POST for
 * rewarded-video events and a GET to a caller-supplied tracking URL.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AdvertisesAPI {

    @FormUrlEncoded
    @POST("advertisement/events/1/")
    Call<Result> sendRewardedVideoEvent(@Field("rewardedID") int id,
                                        @Field("eventType") String eventType,
                                        @Field("timeStamp") long timestamp,
                                        @Field("Uuid") int uuid,
                                        @Field("elapsedTime") long elapsedTime);

    /**
     * The caller's URL is resolved against the base URL, so an absolute address bypasses the base
     * entirely.
     */
    @GET
    Call<Result> sendTrackEvent(@Url String url);
}
