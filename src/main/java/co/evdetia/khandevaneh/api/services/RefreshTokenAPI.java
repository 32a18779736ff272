package co.evdetia.khandevaneh.api.services;

import co.evdetia.khandevaneh.api.apiobjects.RefreshToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RefreshTokenAPI {

    /**
     * The body is left untyped as Object; the authenticator reads the new token from it.
     */
    @POST("refresh_token")
    Call<Object> refresh(@Body RefreshToken refreshToken);
}
