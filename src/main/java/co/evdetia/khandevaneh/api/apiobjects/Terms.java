/*
 * A Result carrying the terms and conditions text.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class Terms extends Result {
    public String termsConditions;
}
