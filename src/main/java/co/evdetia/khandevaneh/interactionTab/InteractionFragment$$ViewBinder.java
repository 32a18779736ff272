/*
 * Binds the interaction fragment's layout to its fields and click handlers. bind looks up each
 * required view by id in the given source, casts it into the matching field of the target, and
 * gives the four clickable panels a debouncing listener that forwards to the fragment's handler,
 * which ignores quick repeated taps. unbind clears the fields again.
 */
package co.evdetia.khandevaneh.interactionTab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class InteractionFragment$$ViewBinder<T extends InteractionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method for the error reported when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.interaction_suggestGuest_rl, "field 'suggestBox' and method 'onSuggestGuestClick'");
    target.suggestBox = finder.castView(view, R.id.interaction_suggestGuest_rl, "field 'suggestBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSuggestGuestClick();
      }
    });
    // The rate-guests panel is wired to onInviteGuestClick.
    view = finder.findRequiredView(source, R.id.interaction_rateGuests_rl, "field 'rateBox' and method 'onInviteGuestClick'");
    target.rateBox = finder.castView(view, R.id.interaction_rateGuests_rl, "field 'rateBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInviteGuestClick();
      }
    });
    view = finder.findRequiredView(source, R.id.interaction_rateGuests_tv, "field 'rateText'");
    target.rateText = finder.castView(view, R.id.interaction_rateGuests_tv, "field 'rateText'");
    view = finder.findRequiredView(source, R.id.interaction_attendance_rl, "field 'attendanceBox' and method 'onAttendanceClick'");
    target.attendanceBox = finder.castView(view, R.id.interaction_attendance_rl, "field 'attendanceBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAttendanceClick();
      }
    });
    // The crew panel gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.interaction_crew_rl, "method 'onCrewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCrewClick();
      }
    });
  }

  /**
   * Nulling the fields drops the fragment's references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.loadingAV = null;
    target.suggestBox = null;
    target.rateBox = null;
    target.rateText = null;
    target.attendanceBox = null;
  }
}
