/*
 * Runs the two network calls behind the my-suggested-guests screen. It uses a Retrofit
 * InteractionAPI made by ApiClient and enqueues each call so it runs asynchronously. Static
 * callback classes deliver the results to the presenter given at construction: loaded guests go to
 * onGuestsLoaded, and a successful removal passes its guest id to onError. Failure handling is
 * left to ApiCallback.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.mySuggestedGuests;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Guests;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.services.InteractionAPI;

import retrofit2.Call;

class MySuggestedGuestsInteractorImpl implements MySuggestedGuestsInteractor {
    private MySuggestedGuestsPresenter view;
    private InteractionAPI api;

    MySuggestedGuestsInteractorImpl(MySuggestedGuestsPresenter view) {
        this.view = view;
        api = ApiClient.create(InteractionAPI.class);
    }

    @Override
    public void loadGuests() {
        api.getMySuggestedGuests().enqueue(new LoadGuestsCallback(view));
    }

    @Override
    public void removeGuest(int id) {
        api.removeSuggestedGuest(id).enqueue(new RemoveGuestCallback(view, id));
    }

    /**
     * Static, so a pending callback holds only the listener and no reference to the interactor.
     */
    private static class RemoveGuestCallback extends ApiCallback<Result, MySuggestedGuestsPresenter> {
        /**
         * The id travels with the callback so the success handler can report which guest the call
         * was for.
         */
        int guestId;

        RemoveGuestCallback(MySuggestedGuestsPresenter listener, int id) {
            super(listener);
            guestId = id;
        }

        @Override
        public void onSuccess(Result response) {
            listener.onError(guestId);
        }
    }

    private static class LoadGuestsCallback extends ApiCallback<Guests, MySuggestedGuestsPresenter> {

        LoadGuestsCallback(MySuggestedGuestsPresenter listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Guests response) {
            listener.onGuestsLoaded(response);
        }

        /**
         * Only delegates to super, so failures are handled entirely by ApiCallback.
         */
        @Override
        public void onFailure(Call<Guests> call, Throwable t) {
            super.onFailure(call, t);
        }
    }
}
