/*
 * Sends category-media and search requests to the gallery service and routes the answers back to
 * the presenter. The base URL is read from PrefStore under "gallery url", with a built-in
 * fallback, once when the loader is built. Each call queues an asynchronous request.
 * MediasCallback forwards a non-null page to showMedias with the caller's limit. SearchCallback
 * forwards a non-null result to showSearchResults together with a copy of the media pool it was
 * given.
 */
package co.evdetia.khandevaneh.gallery.mediasByCategory;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Medias;
import co.evdetia.khandevaneh.api.services.GalleryAPI;

import java.util.ArrayList;

class RemoteMediasLoader implements MediasLoader {
    private MediasPresenterView presenter;
    private GalleryAPI api;

    RemoteMediasLoader(MediasPresenterView presenter) {
        this.presenter = presenter;

        api = ApiClient.create(GalleryAPI.class, PrefStore.getInstance().getString("gallery url", "http://gallery.media.example/api/v1/"));
    }

    @Override
    public void loadMedias(String category, int page, int pageSize, int limit) {
        // limit is not sent to the service. It travels in the callback and comes back as
        // showMedias's page argument.
        api.getMediasByCategory(category, page, pageSize).enqueue(new MediasCallback(presenter, limit));
    }

    @Override
    public void searchMedias(String category, int page, int pageSize, ArrayList<Media> allMedias, int limit, String token) {
        // Only category, page, pageSize and token go to the service. allMedias and limit stay in
        // the callback.
        api.searchForMedia(category, page, pageSize, token).enqueue(new SearchCallback(presenter, allMedias, limit));
    }

    private static class MediasCallback extends ApiCallback<Medias, MediasPresenterView> {
        int page;

        MediasCallback(MediasPresenterView presenter, int limit) {
            super(presenter);
            // Stored under the name page, the value the presenter receives.
            page = limit;
        }

        @Override
        public void onSuccess(Medias medias) {
            if (medias.medias != null) {
                listener.showMedias(medias.medias, page);
            }
        }
    }

    private static class SearchCallback extends ApiCallback<Medias, MediasPresenterView> {
        ArrayList<Media> medias = new ArrayList<>();
        int page;

        SearchCallback(MediasPresenterView presenter, ArrayList<Media> medias, int page) {
            super(presenter);
            // Copies the pool at request time, so later additions to the caller's list don't
            // change what this response reports.
            this.medias.addAll(medias);
            this.page = page;
        }

        @Override
        public void onSuccess(Medias medias) {
            // A null result list is ignored, so no search results reach the presenter for that
            // request.
            if (medias.medias != null) {
                listener.showSearchResults(medias.medias, this.medias, page);
            }
        }
    }
}
