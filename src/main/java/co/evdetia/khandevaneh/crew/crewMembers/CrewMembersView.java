/*
 * Receives a loaded member list. CrewGroupPresenter implements it, and CrewApiLoader calls
 * showMembers on a successful response.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

public interface CrewMembersView extends LoadCallback {

    void showMembers(List<Person> members);
}
