/*
 * Result subtype carrying a timestamp as a boxed Long, which is null until set.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class CurrentTime extends Result {

    public Long timestamp;
}
