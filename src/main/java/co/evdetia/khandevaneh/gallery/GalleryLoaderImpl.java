/*
 * Loads the gallery page asynchronously and passes the result to a GalleryCallback. The API's base
 * URL is read from stored preferences when the loader is created.
 */
package co.evdetia.khandevaneh.gallery;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Gallery;
import co.evdetia.khandevaneh.api.services.GalleryAPI;

class GalleryLoaderImpl implements GalleryLoader {
    private GalleryAPI galleryApi;
    private GalleryCallback galleryView;

    GalleryLoaderImpl(GalleryCallback galleryView) {
        this.galleryView = galleryView;
        // The base URL comes from a stored preference and falls back to a built-in default; it is
        // fixed once this loader has been built.
        galleryApi = ApiClient.create(GalleryAPI.class, PrefStore.getInstance().getString("gallery first page url", "http://gallery.media-app.example/api/v1/"));
    }

    @Override
    public void loadGallery() {
        galleryApi.getGallery().enqueue(new GalleryResponseCallback(galleryView));
    }

    private static class GalleryResponseCallback extends ApiCallback<Gallery, GalleryCallback> {

        GalleryResponseCallback(GalleryCallback listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Gallery response) {
            // A null body is dropped without notifying the listener, so it gets no result for that
            // load.
            if (response != null)
                listener.onGalleryLoaded(response);
        }
    }
}
