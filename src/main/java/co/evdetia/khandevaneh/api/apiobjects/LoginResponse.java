/*
 * Login result carrying a token and the user's Profile.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import co.evdetia.khandevaneh.entity.Profile;

public class LoginResponse extends Result {

    public String token;
    public Profile profile;
}
