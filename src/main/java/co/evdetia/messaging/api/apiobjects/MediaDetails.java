/*
 * Holds an attached image's address and its pixel width and height.
 */
package co.evdetia.messaging.api.apiobjects;

/**
 * An image attached to a server message.
 */
public class MediaDetails {
    public String url;
    public int width;
    public int height;
}
