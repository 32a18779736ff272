/*
 * Callback through which a gallery loader hands back a loaded Gallery.
 */
package co.evdetia.khandevaneh.gallery;

import co.evdetia.khandevaneh.api.apiobjects.Gallery;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface GalleryCallback extends LoadCallback {

    void onGalleryLoaded(Gallery gallery);
}
