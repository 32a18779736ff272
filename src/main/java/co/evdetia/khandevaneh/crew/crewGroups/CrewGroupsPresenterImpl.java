/*
 * Sits between a CrewGroupsView and a remote loader that it creates itself. attach starts a load,
 * and the loader calls showManagers and showGroups back; each forwards to the view unless the view
 * is null. An empty managers list is dropped, so that case never changes the view.
 */
package co.evdetia.khandevaneh.crew.crewGroups;

import co.evdetia.khandevaneh.api.apiobjects.CrewGroupsResponse;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

public class CrewGroupsPresenterImpl extends BasePresenter implements CrewGroupsPresenter {
    private CrewGroupsView view;
    private CrewGroupsLoader loader;

    public CrewGroupsPresenterImpl(ResultView view) {
        // Any ResultView that is not a CrewGroupsView fails here with a ClassCastException.
        this.view = (CrewGroupsView) view;
        this.loader = new CrewGroupsRemoteLoader(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            loader.load();
        }
    }

    @Override
    public void detach() {

    }

    @Override
    public void showManagers(List<Person> managers) {
        if (view != null && managers.size() != 0)
            view.showManagers(managers);
    }

    @Override
    public void showGroups(List<CrewGroupsResponse.CrewGroup> groups) {
        if (view != null)
            view.showGroups(groups);
    }
}
