/*
 * Wires CrewMemberActivity's four views to its fields. bind looks each view up by id in the source
 * and stores it on the target. unbind clears the same fields. Every lookup is required, so bind
 * fails if the layout lacks any of these ids.
 */
package co.evdetia.khandevaneh.crew;

import android.view.View;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

public class CrewMemberActivity$$ViewBinder<T extends co.evdetia.khandevaneh.crew.CrewMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup. Each quoted field name only describes the view in a
    // failed find or cast.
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
    // Nulling the fields stops the activity from holding views once they are unbound.
    target.name = null;
    target.position = null;
    target.biography = null;
    target.image = null;
  }
}
