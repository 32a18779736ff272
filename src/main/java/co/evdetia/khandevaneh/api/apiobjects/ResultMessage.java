/*
 * A Result that also carries a text message alongside its code.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class ResultMessage extends Result {
    public String message;
}
