/*
 * Sends a purchase request for one media id through the gallery service and hands the returned
 * Media to the PurchaseView given at construction. purchase enqueues the call with a
 * PurchaseCallback, whose onSuccess forwards the result as onPurchaseComplete.
 */
package co.evdetia.khandevaneh.store.purchaseMedia;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.services.GalleryAPI;

/**
 * Implementation of {@link PurchaseRequester} that calls {@link GalleryAPI}.
 *
 */
class MediaPurchaser implements PurchaseRequester {

    private GalleryAPI galleryApi;
    private PurchaseView view;

    MediaPurchaser(PurchaseView view) {
        this.view = view;
        galleryApi = ApiClient.create(GalleryAPI.class);
    }


    @Override
    public void purchase(int mediaId)
    {
        // The call is queued asynchronously, so purchase returns before any result and the outcome
        // arrives later on the callback.
        galleryApi.purchaseMedia(mediaId).enqueue(new PurchaseCallback(view));
    }

    private static class PurchaseCallback extends ApiCallback<Media, PurchaseView>
    {

        PurchaseCallback(PurchaseView arshCallback) {
            super(arshCallback);
        }

        @Override
        public void onSuccess(Media result)
        {
            listener.onPurchaseComplete(result);
        }
    }

}
