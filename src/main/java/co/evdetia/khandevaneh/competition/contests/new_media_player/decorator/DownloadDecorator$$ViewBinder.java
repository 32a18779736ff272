/*
 * Puts a debounced click listener on the download row that calls onShareClicked on the target
 * DownloadDecorator. Since no fields are bound, unbind has nothing to clear and the listener
 * stays.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class DownloadDecorator$$ViewBinder<T extends DownloadDecorator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_download_ll, "method 'onShareClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
