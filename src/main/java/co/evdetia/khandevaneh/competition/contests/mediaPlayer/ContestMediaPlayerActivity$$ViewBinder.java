/*
 * Binds the contest media player activity's views and click handlers by id: bind looks up each
 * required view under source, casts it to the field's type and stores it on target, and for five
 * views attaches a debounced click listener that calls one of the activity's handler methods.
 * unbind clears the view fields again. The order of lookups does not matter; each view is found
 * independently, and a layout missing any listed id makes bind fail.
 */
package co.evdetia.khandevaneh.competition.contests.mediaPlayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.skeleton.view.TagLayout;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * T is bounded by the activity type, so subclasses reuse this binding; it writes the activity's
 * package-visible fields and calls its handler methods directly.
 */
public class ContestMediaPlayerActivity$$ViewBinder<T extends ContestMediaPlayerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from the tree under source, so a mismatch
   * between layout and fields surfaces at bind time rather than as a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, then castView converts it to the field's declared type; the
    // quoted text names the field and only appears in the failure message.
    view = finder.findRequiredView(source, R.id.loading_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.player_exo, "field 'simpleExoPlayerView'");
    target.simpleExoPlayerView = finder.castView(view, R.id.player_exo, "field 'simpleExoPlayerView'");
    view = finder.findRequiredView(source, R.id.player_vv, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.player_vv, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.player_cover_iv, "field 'cover'");
    target.cover = finder.castView(view, R.id.player_cover_iv, "field 'cover'");
    view = finder.findRequiredView(source, R.id.player_adUiContainer_fl, "field 'adUiContainer'");
    target.adUiContainer = finder.castView(view, R.id.player_adUiContainer_fl, "field 'adUiContainer'");
    view = finder.findRequiredView(source, R.id.player_musicAnimation_ll, "field 'musicAnimation'");
    target.musicAnimation = finder.castView(view, R.id.player_musicAnimation_ll, "field 'musicAnimation'");
    view = finder.findRequiredView(source, R.id.player_actionbar_rl, "field 'actionbar'");
    target.actionbar = finder.castView(view, R.id.player_actionbar_rl, "field 'actionbar'");
    view = finder.findRequiredView(source, R.id.media_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.media_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.media_content_tv, "field 'description'");
    target.description = finder.castView(view, R.id.media_content_tv, "field 'description'");
    view = finder.findRequiredView(source, R.id.player_download_ll, "field 'download'");
    target.download = finder.castView(view, R.id.player_download_ll, "field 'download'");
    view = finder.findRequiredView(source, R.id.media_player_fl, "field 'mediaWrapper'");
    target.mediaWrapper = finder.castView(view, R.id.media_player_fl, "field 'mediaWrapper'");
    view = finder.findRequiredView(source, R.id.media_tags_tl, "field 'tagsView'");
    target.tagsView = finder.castView(view, R.id.media_tags_tl, "field 'tagsView'");
    view = finder.findRequiredView(source, R.id.comment_loading_ll, "field 'commentsLoading'");
    target.commentsLoading = finder.castView(view, R.id.comment_loading_ll, "field 'commentsLoading'");
    view = finder.findRequiredView(source, R.id.media_comments_tv, "field 'commentsCount'");
    target.commentsCount = finder.castView(view, R.id.media_comments_tv, "field 'commentsCount'");
    // The quality and vote views back both a field and a click handler, so one lookup serves both
    // and the listener is set on that same view.
    view = finder.findRequiredView(source, R.id.player_quality_ll, "field 'quality' and method 'changeQuality'");
    target.quality = finder.castView(view, R.id.player_quality_ll, "field 'quality'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap triggers changeQuality once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeQuality();
      }
    });
    view = finder.findRequiredView(source, R.id.componentVote_vote_ll, "field 'vote' and method 'openEvaluation'");
    target.vote = finder.castView(view, R.id.componentVote_vote_ll, "field 'vote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEvaluation();
      }
    });
    view = finder.findRequiredView(source, R.id.player_waitingTimer_tv, "field 'timer'");
    target.timer = finder.castView(view, R.id.player_waitingTimer_tv, "field 'timer'");
    // The back, share and comment-button views are bound only for their clicks; no field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.actionbar_back_iv, "method 'onBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.player_share_ll, "method 'onShareClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.media_addComment_fab, "method 'onFabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
  }

  /**
   * Only the seventeen view fields are nulled; the click listeners stay attached to their views
   * and still reference target through the anonymous classes.
   */
  @Override public void unbind(T target) {
    target.loadingAV = null;
    target.simpleExoPlayerView = null;
    target.videoView = null;
    target.cover = null;
    target.adUiContainer = null;
    target.musicAnimation = null;
    target.actionbar = null;
    target.title = null;
    target.description = null;
    target.download = null;
    target.mediaWrapper = null;
    target.tagsView = null;
    target.commentsLoading = null;
    target.commentsCount = null;
    target.quality = null;
    target.vote = null;
    target.timer = null;
  }
}
