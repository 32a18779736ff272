/*
 * Retrofit interface for sign-in. verifyNumber posts a phone number, and login then posts that
 * number with a verification code. register sends RegisterData as a multipart data part, and
 * sendFCMToken uploads the push token as a form field.
 */
package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.LoginResponse;
import co.evdetia.khandevaneh.api.apiobjects.RegisterData;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.VerificationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AuthenticationAPI {

    @FormUrlEncoded
    @POST("verify_number/")
    Call<VerificationResponse> verifyNumber(@Field("phoneNumber") String phoneNumber);

    @FormUrlEncoded
    @POST("login/")
    Call<LoginResponse> login(@Field("phoneNumber") String phoneNumber,
                              @Field("verificationCode") String code);

    /**
     * Posts to the same edit_profile path as ProfileAPI.editMyProfile, but parses the reply as a
     * LoginResponse.
     */
    @Multipart
    @POST("edit_profile/")
    Call<LoginResponse> register(@Part("data") RegisterData registerData);

    @FormUrlEncoded
    @POST("fcm_token/")
    Call<Result> sendFCMToken(@Field("FCMToken") String token);
}
