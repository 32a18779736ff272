/*
 * Wraps one refresh token string as the only field of an object.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class RefreshToken {
    public String refreshToken;

    public RefreshToken(String refreshToken) {
        this.refreshToken=refreshToken;
    }
}
