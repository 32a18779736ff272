/*
 * Binds the three views of CrewGroupActivity's layout to its fields and releases them again. Each
 * lookup uses findRequiredView, so a missing id fails with the quoted field name, and castView
 * converts the view to the field's declared type.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

import android.view.View;

import co.evdetia.khandevaneh.R;

public class CrewGroupActivity$$ViewBinder<T extends CrewGroupActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.crewGroup_name_tv, "field 'groupName'");
        target.groupName = finder.castView(view, R.id.crewGroup_name_tv, "field 'groupName'");
        view = finder.findRequiredView(source, R.id.crewGroup_members_rv, "field 'memberList'");
        target.memberList = finder.castView(view, R.id.crewGroup_members_rv, "field 'memberList'");
        view = finder.findRequiredView(source, R.id.loading_av, "field 'loadingAV'");
        target.loadingAV = finder.castView(view, R.id.loading_av, "field 'loadingAV'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field means the activity keeps no view references after unbinding.
        target.groupName = null;
        target.memberList = null;
        target.loadingAV = null;
    }
}
