/*
 * Presenter shared by the group and member screens. The constructor keeps the view in the field
 * that matches its interface, and the instance also serves as the CrewMembersView that
 * CrewApiLoader reports to. attach loads only for a group view with a non-empty group name, and
 * results reach only the group view.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

class CrewGroupPresenter extends BasePresenter implements CrewMembersView {

    private CrewGroupView groupView;
    private CrewMemberView memberView;
    private CrewLoader loader;

    /**
     * A view implementing neither interface leaves both fields null, so getResultView returns null
     * and every other call does nothing.
     */
    CrewGroupPresenter(ResultView view) {
        if(view instanceof CrewGroupView) {
            groupView = (CrewGroupView) view;
        } else if (view instanceof CrewMemberView){
            memberView = (CrewMemberView) view;
        }

        loader = new CrewApiLoader(this);
    }

    @Override
    public ResultView getResultView() {
        if(groupView != null)
            return groupView;
        else if(memberView!=null)
            return memberView;
        else
            return null;
    }

    @Override
    public void attach() {
        if (groupView != null && memberView == null) {
            String groupName = groupView.getGroupName();

            if(groupName != null && !"".equals(groupName)){
                loader.loadCrew(groupName);
                groupView.showGroupName(groupName);
            }
        }
    }

    @Override
    public void detach() {

    }

    @Override
    public void showMembers(List<Person> members) {
        if (groupView != null) {
            // CrewApiLoader checks for a null list before calling, so only the size decides
            // between the list and the empty state.
            if (members.size() != 0) {
                groupView.showMembers(members);
            } else {
                groupView.showEmpty();
            }
        }
    }

    public void openMember(Person person) {
        if (groupView != null && person != null) {
            groupView.openMember(person);
        }
    }
}
