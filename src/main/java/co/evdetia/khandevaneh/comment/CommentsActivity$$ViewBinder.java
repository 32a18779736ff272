/*
 * Looks up each view of the comments screen by resource id and stores it in the matching
 * CommentsActivity field, then wires the send and clear buttons to their click methods. unbind
 * nulls the same seven fields so the activity stops holding the views.
 */
package co.evdetia.khandevaneh.comment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

// Generated code from Butter Knife. Do not modify!
public class CommentsActivity$$ViewBinder<T extends co.evdetia.khandevaneh.comment.CommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws if the layout lacks the id, naming the quoted field in the message,
    // so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.comments_list_rv, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comments_list_rv, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.actionbar_title_tv, "field 'commentsTitle'");
    target.commentsTitle = finder.castView(view, R.id.actionbar_title_tv, "field 'commentsTitle'");
    view = finder.findRequiredView(source, R.id.comment_noComment_tv, "field 'noComment'");
    target.noComment = finder.castView(view, R.id.comment_noComment_tv, "field 'noComment'");
    view = finder.findRequiredView(source, R.id.comments_text_et, "field 'text'");
    target.text = finder.castView(view, R.id.comments_text_et, "field 'text'");
    view = finder.findRequiredView(source, R.id.comments_send_rl, "field 'sendBtn' and method 'sendComment'");
    target.sendBtn = finder.castView(view, R.id.comments_send_rl, "field 'sendBtn'");
    // The debouncing listener drops repeat taps until the main thread has run the pending click,
    // so a quick double tap calls sendComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendComment();
      }
    });
    view = finder.findRequiredView(source, R.id.comments_clear_rl, "field 'clearBtn' and method 'onClearClick'");
    target.clearBtn = finder.castView(view, R.id.comments_clear_rl, "field 'clearBtn'");
    // Same debouncing as the send button, so a double tap clears the text only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClearClick();
      }
    });
  }

  /**
   * Only the fields are released here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.commentList = null;
    target.loadingAV = null;
    target.commentsTitle = null;
    target.noComment = null;
    target.text = null;
    target.sendBtn = null;
    target.clearBtn = null;
  }
}
