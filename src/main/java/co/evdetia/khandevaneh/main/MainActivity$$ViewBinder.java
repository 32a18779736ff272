/*
 * Binds the activity's menu icon to onMenuClick through a debouncing click listener;
 * findRequiredView fails if that view is absent from the layout. unbind has nothing to release
 * because no view references are kept.
 */
package co.evdetia.khandevaneh.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.actionbar_menu_iv, "method 'onMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
