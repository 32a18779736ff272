/*
 * Wires LikeOnlineActivity's @Bind fields and click handlers to the views of its layout. bind
 * looks up each view by id as required and casts it into the matching field. It then attaches
 * click and long-click listeners that forward to the activity's handlers. unbind later clears the
 * fields. bind has to run after the layout is inflated, because every lookup here is required.
 */
package co.evdetia.khandevaneh.tv.online;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class LikeOnlineActivity$$ViewBinder<T extends LikeOnlineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws when the id is absent, and the quoted text names the
   * field or method in that error. A layout missing any of these ids therefore fails at bind time
   * instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.likeNumberTv = finder.castView((View) finder.findRequiredView(source, R.id.likeOnline_likeNumber_tv, "field 'likeNumberTv'"), R.id.likeOnline_likeNumber_tv, "field 'likeNumberTv'");
    target.disconnectMsg = finder.castView((View) finder.findRequiredView(source, R.id.likeOnline_disconnectMsg_tv, "field 'disconnectMsg'"), R.id.likeOnline_disconnectMsg_tv, "field 'disconnectMsg'");
    target.emoji1 = finder.castView((View) finder.findRequiredView(source, R.id.likeOnline_emoji1_iv, "field 'emoji1'"), R.id.likeOnline_emoji1_iv, "field 'emoji1'");
    target.emoji2 = finder.castView((View) finder.findRequiredView(source, R.id.likeOnline_emoji2_iv, "field 'emoji2'"), R.id.likeOnline_emoji2_iv, "field 'emoji2'");
    target.emoji3 = finder.castView((View) finder.findRequiredView(source, R.id.likeOnline_emoji3_iv, "field 'emoji3'"), R.id.likeOnline_emoji3_iv, "field 'emoji3'");
    target.emoji4 = finder.castView((View) finder.findRequiredView(source, R.id.likeOnline_emoji4_iv, "field 'emoji4'"), R.id.likeOnline_emoji4_iv, "field 'emoji4'");
    target.emoji5 = finder.castView((View) finder.findRequiredView(source, R.id.likeOnline_emoji5_iv, "field 'emoji5'"), R.id.likeOnline_emoji5_iv, "field 'emoji5'");
    target.chart = finder.castView((View) finder.findRequiredView(source, R.id.likeOnline_chart_lc, "field 'chart'"), R.id.likeOnline_chart_lc, "field 'chart'");
    // The like image is looked up once and shared by the field and both listeners. Its description
    // lists all three, so a missing view names every binding that depends on it.
    View view = (View) finder.findRequiredView(source, R.id.likeOnline_like_iv, "field 'likeIv', method 'onLikeClick', and method 'onLikeLongClick'");
    target.likeIv = finder.castView(view, R.id.likeOnline_like_iv, "field 'likeIv'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so rapid double taps reach onLikeClick once per frame at most.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLikeClick(p0);
      }
    });
    // The long-click result is whatever onLikeLongClick returns, so the activity decides whether
    // the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLikeLongClick();
      }
    });
    ((View) finder.findRequiredView(source, R.id.likeOnline_help_ll, "method 'onHelpClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHelpClick();
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners stay on the views and keep referring to the target.
   */
  @Override public void unbind(T target) {
    target.likeNumberTv = null;
    target.disconnectMsg = null;
    target.emoji1 = null;
    target.emoji2 = null;
    target.emoji3 = null;
    target.emoji4 = null;
    target.emoji5 = null;
    target.chart = null;
    target.likeIv = null;
  }
}
