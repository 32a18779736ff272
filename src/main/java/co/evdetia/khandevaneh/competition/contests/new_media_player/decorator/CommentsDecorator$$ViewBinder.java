/*
 * Connects a CommentsDecorator to its views. bind looks up the comments-count text view and the
 * comment-loading container by id and casts each into the target's field. It also puts a debounced
 * click listener on the add-comment button that calls onFabClick. unbind clears only the two
 * fields; the click listener stays on the button.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class CommentsDecorator$$ViewBinder<T extends CommentsDecorator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.media_comments_tv, "field 'commentsCount'");
    target.commentsCount = finder.castView(view, R.id.media_comments_tv, "field 'commentsCount'");
    view = finder.findRequiredView(source, R.id.comment_loading_ll, "field 'commentsLoading'");
    target.commentsLoading = finder.castView(view, R.id.comment_loading_ll, "field 'commentsLoading'");
    view = finder.findRequiredView(source, R.id.media_addComment_fab, "method 'onFabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFabClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.commentsCount = null;
    target.commentsLoading = null;
  }
}
