/*
 * Looks up the loading indicator by id in the source and stores it in the activity's loadingAV
 * field, then clears that field on unbind. The lookup is required, so a layout without that view
 * fails at bind.
 */
package co.evdetia.khandevaneh.gallery;

import android.view.View;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

public class PlayerActivity$$ViewBinder<T extends co.evdetia.khandevaneh.gallery.PlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_av, "field 'loadingAV'");
  }

  @Override
  public void unbind(T target) {
    target.loadingAV = null;
  }
}
