/*
 * Result subtype returning a channel, a token and a timestamp, all as strings.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class LikeOnlineResponse extends Result {

    public String channel;
    public String token;
    public String timestamp;
}
