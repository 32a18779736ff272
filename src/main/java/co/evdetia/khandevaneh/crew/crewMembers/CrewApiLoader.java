/*
 * Fetches a crew group's members from the REST service built by ApiClient and passes them to a
 * CrewMembersView. loadCrew only enqueues the request, and the callback later hands a non-null
 * member list to the listener held by the ApiCallback base.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Crew;
import co.evdetia.khandevaneh.api.services.CrewAPI;

class CrewApiLoader implements CrewLoader {

    private CrewMembersView view;
    private CrewAPI api;

    CrewApiLoader(CrewMembersView view) {
        this.view = view;
        api = ApiClient.create(CrewAPI.class);
    }

    @Override
    public void loadCrew(String groupName) {
        api.getCrew(groupName).enqueue(new CrewLoadCallback(view));
    }

    private static class CrewLoadCallback extends ApiCallback<Crew, CrewMembersView>{

        CrewLoadCallback(CrewMembersView view) {
            super(view);
        }

        @Override
        public void onSuccess(Crew response) {
            // A response without a members list is dropped, so neither showMembers nor an empty
            // state reaches the view.
            if (response.members != null)
                listener.showMembers(response.members);
        }
    }

}
