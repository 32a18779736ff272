/*
 * Binds the name, position, biography and image views of CrewMemberActivity's layout to its
 * fields. Each view is looked up as required, so a missing id fails naming the field, and each is
 * cast to the field's type.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

import android.view.View;

import co.evdetia.khandevaneh.R;

public class CrewMemberActivity$$ViewBinder<T extends CrewMemberActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.crewMember_name_tv, "field 'name'");
        target.name = finder.castView(view, R.id.crewMember_name_tv, "field 'name'");
        view = finder.findRequiredView(source, R.id.crewMember_position_tv, "field 'position'");
        target.position = finder.castView(view, R.id.crewMember_position_tv, "field 'position'");
        view = finder.findRequiredView(source, R.id.crewMember_biography_tv, "field 'biography'");
        target.biography = finder.castView(view, R.id.crewMember_biography_tv, "field 'biography'");
        view = finder.findRequiredView(source, R.id.crewMember_image_iv, "field 'image'");
        target.image = finder.castView(view, R.id.crewMember_image_iv, "field 'image'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all four fields drops the activity's view references once it is unbound.
        target.name = null;
        target.position = null;
        target.biography = null;
        target.image = null;
    }
}
