/*
 * Receives loaded crew data from a loader and passes managers and groups on, with load callbacks
 * inherited from LoadCallback.
 */
package co.evdetia.khandevaneh.crew.crewGroups;

import co.evdetia.khandevaneh.api.apiobjects.CrewGroupsResponse;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

interface CrewGroupsPresenter extends LoadCallback {
    void showManagers(List<Person> managers);

    void showGroups(List<CrewGroupsResponse.CrewGroup> groups);
}
