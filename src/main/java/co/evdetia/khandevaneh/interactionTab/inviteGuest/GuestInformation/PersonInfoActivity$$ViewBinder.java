/*
 * Connects PersonInfoActivity's view fields to the views in its layout, wires taps on the edit
 * view to onEditClick, and clears the fields again on unbind. Every lookup is required. A missing
 * id makes ButterKnife throw, and so does a view of the wrong type in castView; the quoted field
 * description appears in the error. So bind can only run once the layout holding all eight ids is
 * in place. unbind nulls every field that bind assigned, so the activity keeps no view references
 * afterwards.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView pair looks up one id in source and assigns it to the
    // matching field. The string only names that field in any error message.
    view = finder.findRequiredView(source, R.id.guestInfo_name_tv, "field 'name'");
    target.name = finder.castView(view, R.id.guestInfo_name_tv, "field 'name'");
    view = finder.findRequiredView(source, R.id.guestInfo_category_tv, "field 'category'");
    target.category = finder.castView(view, R.id.guestInfo_category_tv, "field 'category'");
    view = finder.findRequiredView(source, R.id.guestInfo_biography_tv, "field 'biography'");
    target.biography = finder.castView(view, R.id.guestInfo_biography_tv, "field 'biography'");
    view = finder.findRequiredView(source, R.id.guestInfo_image_iv, "field 'image'");
    target.image = finder.castView(view, R.id.guestInfo_image_iv, "field 'image'");
    view = finder.findRequiredView(source, R.id.guestInfo_official_rl, "field 'official'");
    target.official = finder.castView(view, R.id.guestInfo_official_rl, "field 'official'");
    view = finder.findRequiredView(source, R.id.guestInfo_socialNetworksWrapper_ll, "field 'socialNetworkWrapper'");
    target.socialNetworkWrapper = finder.castView(view, R.id.guestInfo_socialNetworksWrapper_ll, "field 'socialNetworkWrapper'");
    view = finder.findRequiredView(source, R.id.componentVote_vote_ll, "field 'vote'");
    target.vote = finder.castView(view, R.id.componentVote_vote_ll, "field 'vote'");
    // The edit view is used both as a field and as a click target, so its lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.guestInfo_edit_tv, "field 'edit' and method 'onEditClick'");
    target.edit = finder.castView(view, R.id.guestInfo_edit_tv, "field 'edit'");
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a fast
    // double tap starts the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onEditClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.category = null;
    target.biography = null;
    target.image = null;
    target.official = null;
    target.socialNetworkWrapper = null;
    target.vote = null;
    target.edit = null;
  }
}
