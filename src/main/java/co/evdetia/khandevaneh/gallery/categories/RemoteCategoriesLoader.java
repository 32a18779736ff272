/*
 * Fetches the category list from the gallery service and hands it to the presenter. The base URL
 * is read from PrefStore under "gallery url", with a built-in fallback, once when the loader is
 * built. Each loadCategories call queues an asynchronous request. Its CategoriesCallback forwards
 * a non-null list to the presenter's showCategories.
 */
package co.evdetia.khandevaneh.gallery.categories;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Categories;
import co.evdetia.khandevaneh.api.services.GalleryAPI;

class RemoteCategoriesLoader implements CategoriesLoader {
    private CategoriesPresenterView presenter;
    private GalleryAPI api;

    RemoteCategoriesLoader(CategoriesPresenterView presenter) {
        this.presenter = presenter;

        api = ApiClient.create(GalleryAPI.class, PrefStore.getInstance().getString("gallery url", "http://gallery.media.example/api/v1/"));
    }

    @Override
    public void loadCategories() {
        api.getCategories().enqueue(new CategoriesCallback(presenter));
    }


    /**
     * Static, so it holds no loader reference. It reaches the presenter through the listener that
     * was handed to super.
     */
    private static class CategoriesCallback extends ApiCallback<Categories, CategoriesPresenterView> {
        CategoriesCallback(CategoriesPresenterView presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(Categories categories) {
            // A response whose list is null is ignored, so the screen keeps its spinner.
            if (categories.categories != null) {
                listener.showCategories(categories.categories);
            }
        }
    }
}
