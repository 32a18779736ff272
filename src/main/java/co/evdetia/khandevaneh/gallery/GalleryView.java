/*
 * The screen contract the gallery presenter drives: it shows the top media, the category lists and
 * an upload link, and opens a single media item or a category by name.
 */
package co.evdetia.khandevaneh.gallery;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.MediaList;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface GalleryView extends ResultView {

    void showTopMedias(List<Media> medias);

    void showCategories(List<MediaList> categories);

    void showMedia(Media media);

    void showCategory(String categoryName);

    void showWebLink(WebLink link);
}
