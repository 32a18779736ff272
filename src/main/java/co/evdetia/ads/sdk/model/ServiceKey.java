/*
 * Retrofit endpoints for CPI ads: fetch an ad for an advertiser ID, then post a CpiEvent and
 * receive a CpiReward.
 */
package co.evdetia.ads.sdk.model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceKey {

    @GET("advertisement/2/")
    Call<CpiAd> fetchCpiAd(@Query("androidAdvertiserID") String androidAdvertiserId);

    @POST("advertisement/events/2/")
    Call<CpiReward> sendEvent(@Body CpiEvent event);
}
