package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.RefreshToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RefreshTokenAPI {

    /**
     * The body is left untyped as Object, so nothing is parsed from the reply.
     */
    @POST("refresh_token")
    Call<Object> refresh(@Body RefreshToken refreshToken);
}
