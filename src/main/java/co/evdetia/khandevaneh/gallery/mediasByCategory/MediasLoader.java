/*
 * Starts paged media fetches for a category, plain or filtered by a search token. Results arrive
 * through callbacks, not return values.
 */
package co.evdetia.khandevaneh.gallery.mediasByCategory;

import co.evdetia.khandevaneh.api.apiobjects.Media;

import java.util.ArrayList;

interface MediasLoader {
    void loadMedias(String category, int page, int pageSize, int limit);

    void searchMedias(String category, int page, int pageSize, ArrayList<Media> medias, int pageNumber, String token);
}
