/*
 * Binds GuestInfoActivity's six display views by id into its fields and routes taps on the edit
 * view to onEditClick through a debounced listener. Each lookup is required, so a layout lacking
 * any of these ids fails in bind with the quoted field name. unbind clears the six fields, while
 * the edit view's listener stays set because the activity keeps no field for it.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class GuestInfoActivity$$ViewBinder<T extends co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation.GuestInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The edit view is looked up only to attach the listener; nothing is stored for it on the
    // target.
    view = finder.findRequiredView(source, R.id.guestInfo_edit_tv, "method 'onEditClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onEditClick();
      }
    });
  }

  /**
   * Meant to run after bind; any field read after this is null.
   */
  @Override
  public void unbind(T target) {
    target.name = null;
    target.category = null;
    target.biography = null;
    target.image = null;
    target.official = null;
    target.socialNetworkWrapper = null;
  }
}
