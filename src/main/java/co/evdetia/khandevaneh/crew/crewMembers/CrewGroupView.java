/*
 * Calls CrewGroupPresenter makes on the group screen: reading and showing the group name, showing
 * members or an empty result, and opening a member.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface CrewGroupView extends ResultView {

    void showMembers(List<Person> members);
    void showEmpty();
    String getGroupName();
    void showGroupName(String groupName);
    void openMember(Person person);
}
