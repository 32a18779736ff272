/*
 * Fills the five annotated views of MediasByCategoryActivity from its layout in bind and clears
 * them in unbind. Each field is looked up by id with findRequiredView, which fails with the quoted
 * field description when the id is missing. castView then converts the view to the field's
 * declared type. categoryList is bound to the medias_list_rv id.
 */
package co.evdetia.khandevaneh.gallery.mediasByCategory;

import android.view.View;

import co.evdetia.khandevaneh.R;

public class MediasByCategoryActivity$$ViewBinder<T extends co.evdetia.khandevaneh.gallery.mediasByCategory.MediasByCategoryActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // categoryList
        view = finder.findRequiredView(source, R.id.medias_list_rv, "field 'categoryList'");
        target.categoryList = finder.castView(view, R.id.medias_list_rv, "field 'categoryList'");

        // loadingAV
        view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
        target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");

        // categoryView
        view = finder.findRequiredView(source, R.id.categoryActionbar_name_tv, "field 'categoryView'");
        target.categoryView = finder.castView(view, R.id.categoryActionbar_name_tv, "field 'categoryView'");

        // searchForView
        view = finder.findRequiredView(source, R.id.medias_search_et, "field 'searchForView'");
        target.searchForView = finder.castView(view, R.id.medias_search_et, "field 'searchForView'");

        // noMedia
        view = finder.findRequiredView(source, R.id.medias_searchNoMedia_tv, "field 'noMedia'");
        target.noMedia = finder.castView(view, R.id.medias_searchNoMedia_tv, "field 'noMedia'");
    }

    @Override
    public void unbind(final T target) {
        // unbind nulls the same five fields bind set, so view access after unbind reads null.
        target.categoryList = null;
        target.loadingAV = null;
        target.categoryView = null;
        target.searchForView = null;
        target.noMedia = null;
    }
}
