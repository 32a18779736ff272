/*
 * Retrofit interface that posts the app's current version code and a store flag to ask for update
 * status.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateAPI {

    /**
     * Both values are form fields; the reply is parsed as an UpdateResponse.
     */
    @FormUrlEncoded
    @POST("update_status/")
    Call<UpdateResponse> checkUpdate(@Field("currentVersionCode") int code, @Field("isCafeBazaar") boolean isCafeBazaar);
}
