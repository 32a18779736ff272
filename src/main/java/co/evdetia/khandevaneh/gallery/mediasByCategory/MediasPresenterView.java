/*
 * Calls a loader and the media adapter use to reach the presenter: delivering pages and search
 * results, opening an item, and the hook the adapter calls near the list's end.
 */
package co.evdetia.khandevaneh.gallery.mediasByCategory;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

interface MediasPresenterView extends LoadCallback {
    void openMedia(Media media);

    void showMedias(List<Media> schedule, int page);

    void showSearchResults(List<Media> foundSchedule , List<Media> allSchedule, int page);

    void onRewardClaimFailed();

}
