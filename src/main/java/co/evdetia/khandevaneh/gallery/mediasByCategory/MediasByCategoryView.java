/*
 * Contract the category media presenter drives: it reads the category, search text and current
 * search list from the screen, and pushes back titles, replaced or appended lists, search results
 * and media to open.
 */
package co.evdetia.khandevaneh.gallery.mediasByCategory;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.ArrayList;
import java.util.List;

interface MediasByCategoryView extends ResultView {

    void openMedia(Media media);

    void setTitle(String s);

    void showSearchResults(List<Media> mediaList);

    void appendMedias(List<Media> mediaList, boolean endReached);

    void setMedias(List<Media> mediaList, boolean showProgressiveLoading, boolean endReached);

    String getCategory();

    String getSearchText();

    ArrayList<Media> getSearchMedias();
}
