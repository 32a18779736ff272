/*
 * Connects the gallery screen to its data. attach starts a GalleryLoaderImpl that reports back to
 * this presenter as its GalleryCallback, and onGalleryLoaded passes each non-empty part of the
 * result to the GalleryView. Row taps from the adapter arrive through onMediaClicked and
 * onCategoryClicked and are forwarded to the view.
 */
package co.evdetia.khandevaneh.gallery;

import co.evdetia.khandevaneh.api.apiobjects.Gallery;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

class GalleryPresenter extends BasePresenter implements GalleryCallback {

    private GalleryView view;
    private GalleryLoader loader;


    GalleryPresenter(GalleryView view) {
        this.view = view;
        // The loader gets this presenter as its callback, so its results come back to
        // onGalleryLoaded.
        this.loader = new GalleryLoaderImpl(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        loader.loadGallery();
    }

    @Override
    public void detach() {

    }

    @Override
    public void onGalleryLoaded(Gallery gallery) {
        if (view != null) {
            if (gallery.topMedias != null && gallery.topMedias.size() != 0)
                view.showTopMedias(gallery.topMedias);
            if (gallery.categories != null && gallery.categories.size() > 0) {
                view.showCategories(gallery.categories);
            }
            if (gallery.upload != null) {
                view.showWebLink(gallery.upload);
            }
        }
    }
    public void onMediaClicked(Media media){
        if(view!=null)
            view.showMedia(media);
    }
    public void onCategoryClicked(String name){
        if(view!=null)
            view.showCategory(name);
    }

}
