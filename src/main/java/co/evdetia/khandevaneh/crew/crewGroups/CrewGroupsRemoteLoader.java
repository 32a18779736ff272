/*
 * Fetches crew groups through CrewAPI. load queues the call, and on success the callback hands
 * groups and then members to the presenter, skipping either one when the response leaves it null.
 */
package co.evdetia.khandevaneh.crew.crewGroups;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.CrewGroupsResponse;
import co.evdetia.khandevaneh.api.services.CrewAPI;

class CrewGroupsRemoteLoader implements CrewGroupsLoader {
    private CrewGroupsPresenter presenter;
    private CrewAPI api;

    CrewGroupsRemoteLoader(CrewGroupsPresenter presenter) {
        this.presenter = presenter;
        this.api = ApiClient.create(CrewAPI.class);
    }

    @Override
    public void load() {
        api.getCrewGroups().enqueue(new CrewGroupsCallback(presenter));
    }

    /**
     * Static, so a pending request holds the presenter given to the super constructor but no
     * reference to the loader.
     */
    private static class CrewGroupsCallback extends ApiCallback<CrewGroupsResponse, CrewGroupsPresenter> {

        CrewGroupsCallback(CrewGroupsPresenter load) {
            super(load);
        }

        @Override
        public void onSuccess(CrewGroupsResponse response) {
            if (response.groups != null)
                listener.showGroups(response.groups);
            if (response.members != null)
                listener.showManagers(response.members);
        }
    }
}
