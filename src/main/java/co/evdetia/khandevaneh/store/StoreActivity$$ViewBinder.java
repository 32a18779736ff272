/*
 * Binds the store screen's action-bar title TextView into the activity's title field, and clears
 * it on unbind. Because findRequiredView is used, a layout without that id fails during bind.
 */
package co.evdetia.khandevaneh.store;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.actionbar_title_tv, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
