/*
 * The single operation the gallery presenter uses to start loading gallery content.
 */
package co.evdetia.khandevaneh.gallery;

interface GalleryLoader {
    void loadGallery();
}
