/*
 * A Result carrying one retryIn integer beside its code.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class VerificationResponse extends Result {
    public int retryIn;
}
