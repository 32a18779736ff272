/*
 * Connects a DetailsDecorator to its five views. bind looks up the title, description, download
 * row, comments-count and view-count views by id and casts each into the target's field, failing
 * with the quoted description if one is missing. unbind sets all five fields back to null. The
 * comments-count and view-count ids are also bound by CommentsDecorator and RatingDecorator.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

public class DetailsDecorator$$ViewBinder<T extends DetailsDecorator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.media_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.media_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.media_content_tv, "field 'description'");
    target.description = finder.castView(view, R.id.media_content_tv, "field 'description'");
    view = finder.findRequiredView(source, R.id.player_download_ll, "field 'download'");
    target.download = finder.castView(view, R.id.player_download_ll, "field 'download'");
    view = finder.findRequiredView(source, R.id.media_comments_tv, "field 'commentsCount'");
    target.commentsCount = finder.castView(view, R.id.media_comments_tv, "field 'commentsCount'");
    view = finder.findRequiredView(source, R.id.media_views_tv, "field 'views'");
    target.views = finder.castView(view, R.id.media_views_tv, "field 'views'");
  }

  /**
   * After this, any callback that touches these fields would dereference null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.description = null;
    target.download = null;
    target.commentsCount = null;
    target.views = null;
  }
}
