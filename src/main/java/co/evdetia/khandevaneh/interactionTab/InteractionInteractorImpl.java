/*
 * Interaction loader that keeps the presenter for callbacks and builds an InteractionAPI service
 * through ApiClient when constructed.
 */
package co.evdetia.khandevaneh.interactionTab;

import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.services.InteractionAPI;

class InteractionInteractorImpl implements InteractionInteractor {
    private InteractionAPI api;
    private InteractionPresenter presenter;

    InteractionInteractorImpl(InteractionPresenter presenter) {
        this.presenter = presenter;
        api = ApiClient.create(InteractionAPI.class);
    }

    @Override
    public void loadInteractions() {

    }
}
