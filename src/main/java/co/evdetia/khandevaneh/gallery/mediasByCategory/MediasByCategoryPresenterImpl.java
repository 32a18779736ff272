/*
 * Drives a category's media list and its text search. attach() asks the RemoteMediasLoader for the
 * first page of the view's category, and the loader answers through showMedias or
 * showSearchResults, which advance the running offsets, set the end flags and push items into the
 * view. searchMedias first filters the items already held locally and shows them at once, then
 * asks the loader for more matches. onRewardClaimFailed requests the next page of whichever list
 * is active, chosen by whether the view's search text is empty. A shared page counter, raised
 * before each further request, is echoed back so callbacks can tell whether they answer the newest
 * one.
 */
package co.evdetia.khandevaneh.gallery.mediasByCategory;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.ArrayList;
import java.util.List;

class MediasByCategoryPresenterImpl
        extends BasePresenter
        implements MediasPresenterView {

    private MediasByCategoryView view;
    private MediasLoader interactor;

    /**
     * Items asked for per request; a reply with fewer items than this marks the end of that list.
     */
    private int pageSize = 30;
    private int offset = 0;
    private int searchOffset = 0;
    private boolean endReached = false;
    private boolean searchEndReached = false;
    /**
     * Raised before each search or follow-up request; replies carrying an older value are treated
     * as outdated.
     */
    private int page = 0;

    MediasByCategoryPresenterImpl(MediasByCategoryView view) {
        this.view = view;
        interactor = new RemoteMediasLoader(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            String category = view.getCategory();
            view.setTitle(category);

            if (category != null) {
                interactor.loadMedias(category, pageSize, offset, page);
            }
        }
    }

    @Override
    public void detach() {
    }

    @Override
    public void showMedias(List<Media> media, int pageToRequest) {
        if (view != null) {
            // An empty page adds nothing to the offset but marks the end of the list.
            if (media.size() == 0) {
                endReached = true;
            }

            // Example: 30 requested and 12 returned means no further page exists.
            if (pageSize > media.size()) {
                endReached = true;
            }

            offset += media.size();

            // Only a reply to the newest request is shown with the progressive-loading flag set to
            // true.
            if (page != pageToRequest) {
                view.setMedias(media, false, endReached);
            }
            else {
                view.setMedias(media, true, endReached);
            }
        }
    }

    @Override
    public void showSearchResults(List<Media> results, List<Media> currentResults, int pageToRequest) {
        if (view != null) {
            // Outdated search replies are dropped before they can change searchOffset or the end
            // flag.
            if (page != pageToRequest)
                return;

            if (pageSize > results.size()) {
                searchEndReached = true;
            }

            // Advanced by the raw reply size before duplicates are removed, so the next request
            // starts after everything the server already sent.
            searchOffset += results.size();

            // drop results that are already shown
            for (int i = 0; i < currentResults.size(); i++) {
                Media resultsMedia = currentResults.get(i);
                for (int j = 0; j < results.size(); j++) {
                    Media media = results.get(j);

                    if (resultsMedia.mediaID == media.mediaID) {
                        results.remove(media);

                        // Removing shifts later items one place left, so j steps back to recheck
                        // the item that moved into slot j.
                        j--;
                    }
                }
            }

            view.appendMedias(results, searchEndReached);
        }
    }

    @Override
    public void openMedia(Media media) {
        if (view != null) {
            view.openMedia(media);
        }
    }

    public void searchMedias(ArrayList<Media> initialMedias, String text) {
        ArrayList<Media> medias = new ArrayList<>();
        // A new query restarts remote search paging from the beginning.
        searchOffset = 0;
        searchEndReached = false;

        for (Media media : initialMedias) {

            // Matching is case-sensitive; tags are checked only when title and description both
            // miss.
            if (
                (media.title != null && media.title.contains(text)) ||
                (media.description != null && media.description.contains(text))
            ) {
                    medias.add(media);
            }
            else {
                for (String tag : media.tags) {
                    if (tag.contains(text)) {
                        medias.add(media);

                        // Stops after the first matching tag so a media item is added once.
                        break;
                    }
                }
            }
        }

        if (view != null) {
            view.showSearchResults(medias);
        }

        // Example: "ab" is only filtered locally, while "abc" also goes to the server.
        if (text.length() > 2) {
            page++;

            interactor.searchMedias(text, pageSize, searchOffset, medias, page, view.getCategory());
        }
    }

    @Override
    public void onRewardClaimFailed() {
        if (view != null) {
            String searchText = view.getSearchText();
            ArrayList<Media> searchMedias = view.getSearchMedias();

            // Empty search text means the plain category list is being paged.
            if (!"".equals(searchText)) {

                if (!searchEndReached) {
                    page++;

                    interactor.searchMedias(searchText, pageSize, searchOffset, searchMedias, page, view.getCategory());
                }
            } else {
                if (!endReached) {
                    page++;

                    interactor.loadMedias(view.getCategory(), pageSize, offset, page);
                }

            }
        }
    }
}
