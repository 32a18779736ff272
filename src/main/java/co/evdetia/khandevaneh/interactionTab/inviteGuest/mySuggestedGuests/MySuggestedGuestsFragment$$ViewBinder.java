/*
 * Binds MySuggestedGuestsFragment's loading indicator, message text and guest list to required
 * views in its layout. Clicks on the suggest button, which has no field, go to onSuggestClick
 * through a debouncing listener. unbind clears only the three fields; the listener stays on the
 * button view.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.mySuggestedGuests;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class MySuggestedGuestsFragment$$ViewBinder<T extends MySuggestedGuestsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.myGuests_message_tv, "field 'message'");
    target.message = finder.castView(view, R.id.myGuests_message_tv, "field 'message'");
    view = finder.findRequiredView(source, R.id.myGuests_guests_rv, "field 'guestsList'");
    target.guestsList = finder.castView(view, R.id.myGuests_guests_rv, "field 'guestsList'");
    // The suggest button is looked up only to attach its click listener, so its description names
    // just the method.
    view = finder.findRequiredView(source, R.id.myGuests_suggest_btn, "method 'onSuggestClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onSuggestClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.loadingAV = null;
    target.message = null;
    target.guestsList = null;
  }
}
