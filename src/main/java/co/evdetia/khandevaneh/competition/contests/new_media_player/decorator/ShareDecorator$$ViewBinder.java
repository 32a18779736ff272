/*
 * Connects the share control found in the source to ShareDecorator.onShareClicked through a
 * debounced click listener; unbind has nothing to clear because no field is bound.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class ShareDecorator$$ViewBinder<T extends ShareDecorator> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.player_share_ll, "method 'onShareClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
  }
}
