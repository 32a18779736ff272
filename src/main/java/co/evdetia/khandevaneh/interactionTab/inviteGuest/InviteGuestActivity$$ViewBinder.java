/*
 * Binds InviteGuestActivity's title field to the required action bar title view, which throws if
 * the layout lacks it, and nulls the field on unbind.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

public class InviteGuestActivity$$ViewBinder<T extends InviteGuestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.actionbar_title_tv, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
