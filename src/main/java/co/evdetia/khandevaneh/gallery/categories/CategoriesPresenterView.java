/*
 * Callback through which a loader hands fetched category names back to the presenter.
 */
package co.evdetia.khandevaneh.gallery.categories;

import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

interface CategoriesPresenterView extends LoadCallback {

    void showCategories(List<String> categories);
}
