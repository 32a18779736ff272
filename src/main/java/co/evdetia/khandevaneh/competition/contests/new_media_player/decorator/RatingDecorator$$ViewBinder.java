/*
 * Connects a RatingDecorator to its views. bind casts the rating bar and the view-count text view
 * into the target's fields and puts a debounced click listener on the media data area that calls
 * rateMedia. unbind clears both fields; the click listener stays.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class RatingDecorator$$ViewBinder<T extends RatingDecorator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.media_rating_rb, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.media_rating_rb, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.media_views_tv, "field 'views'");
    target.views = finder.castView(view, R.id.media_views_tv, "field 'views'");
    // A click anywhere on media_data_rl opens the rating dialog through rateMedia.
    view = finder.findRequiredView(source, R.id.media_data_rl, "method 'rateMedia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rateMedia();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ratingbar = null;
    target.views = null;
  }
}
