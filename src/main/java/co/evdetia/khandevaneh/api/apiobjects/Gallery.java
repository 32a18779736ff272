/*
 * Gallery payload: media grouped by category, a top-media list and an upload link.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.List;

public class Gallery extends Result {

    public List<MediaList> categories;
    public List<Media> topMedias;
    public WebLink upload;
}
