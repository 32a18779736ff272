/*
 * Fills MediasCategoriesActivity's two bound fields from its layout in bind and nulls them in
 * unbind. findRequiredView fails with the quoted field description when an id is missing. castView
 * converts the found view to the field's declared type.
 */
package co.evdetia.khandevaneh.gallery.categories;

import android.view.View;

import co.evdetia.khandevaneh.R;

public class MediasCategoriesActivity$$ViewBinder<T extends co.evdetia.khandevaneh.gallery.categories.MediasCategoriesActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // categoryList
        view = finder.findRequiredView(source, R.id.categories_list_rv, "field 'categoryList'");
        target.categoryList = finder.castView(view, R.id.categories_list_rv, "field 'categoryList'");

        // loadingAV
        view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
        target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    }

    @Override
    public void unbind(final T target) {
        // After unbind, the activity's view fields are null until bind runs again.
        target.categoryList = null;
        target.loadingAV = null;
    }
}
