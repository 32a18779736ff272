/*
 * Retrofit endpoints for rewarded-video ads: fetch a RewardedVideoItem for an advertiser ID, then
 * post a RewardEventRequest as the JSON body.
 */
package co.evdetia.ads.sdk.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//request functionality to an endpoint using HTTP
public interface AdService {
    @GET("advertisement/1/")
    Call<RewardedVideoItem> fetchRewardItem(@Query("androidAdvertiserID") String androidAdvertiserId);

    @POST("advertisement/events/1/")
    Call<String> sendRewardEvent(@Body RewardEventRequest event);
}
