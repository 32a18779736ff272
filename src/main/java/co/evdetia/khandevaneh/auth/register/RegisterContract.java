/*
 * Declares four server requests: registering by name and national ID, submitting a full profile,
 * starting, and submitting a phone number.
 */
package co.evdetia.khandevaneh.auth.register;

import co.evdetia.khandevaneh.entity.Profile;

/**
 * Requests of the registration screen; RegisterRemoteSource sends them to the server.
 */
interface RegisterContract {

    void registerUser(String firstName, String lastName, String nationalID);

    void submitProfile(Profile profile);

    void start();

    void submitPhoneNumber(String query);
}
