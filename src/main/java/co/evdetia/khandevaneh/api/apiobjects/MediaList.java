/*
 * Named category together with the media items it contains.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.List;

public class MediaList {

    public String category;
    public List<Media> medias;
}
