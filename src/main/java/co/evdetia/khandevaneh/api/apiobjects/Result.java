/*
 * Base response holding a code string that the other response types extend.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class Result {
    public String code;
}
