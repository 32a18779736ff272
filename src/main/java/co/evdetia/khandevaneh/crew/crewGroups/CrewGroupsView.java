/*
 * Screen contract for the crew page: the presenter pushes manager people and crew groups to it, on
 * top of ResultView.
 */
package co.evdetia.khandevaneh.crew.crewGroups;

import co.evdetia.khandevaneh.api.apiobjects.CrewGroupsResponse;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

public interface CrewGroupsView extends ResultView {
    void showManagers(List<Person> managers);

    void showGroups(List<CrewGroupsResponse.CrewGroup> groups);
}
