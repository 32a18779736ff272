/*
 * Wires a debouncing click listener on score_v to ScoreActivity.onScoreClick. No fields are bound,
 * so unbind has nothing to clear.
 */
package co.evdetia.khandevaneh.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails when the layout has no score_v view.
    view = finder.findRequiredView(source, R.id.score_v, "method 'onScoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScoreClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
