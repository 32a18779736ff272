/*
 * Connects the activity's layout views to its fields and click handlers, and clears those fields
 * again on unbind. bind looks up each required view by id, casts it to the field's type, and
 * installs debounced click listeners on the skip button and close icon that forward to skipClicked
 * and closeClicked. unbind nulls the five view fields and leaves the listeners on the views.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.wang.avi.AVLoadingIndicatorView;

public class IdeaVideoPlayerActivity$$ViewBinder<T extends IdeaVideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if the id is absent, so every listed view
   * must exist in the activity's layout before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_green_av, "field 'avLoading'");
    target.avLoading = finder.castView(view, R.id.loading_green_av, "field 'avLoading'");
    view = finder.findRequiredView(source, R.id.player_exo, "field 'exoPlayerView'");
    target.exoPlayerView = finder.castView(view, R.id.player_exo, "field 'exoPlayerView'");
    view = finder.findRequiredView(source, R.id.ideaRewardedVideoPlayer_video_pb, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.ideaRewardedVideoPlayer_video_pb, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ideaRewardedVideoPlayer_redirect_wv, "field 'webView'");
    target.webView = finder.castView(view, R.id.ideaRewardedVideoPlayer_redirect_wv, "field 'webView'");
    // One looked-up view serves both the skip field and its click listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.ideaRewardedVideoPlayer_skip_bt, "field 'skip' and method 'skipClicked'");
    target.skip = finder.castView(view, R.id.ideaRewardedVideoPlayer_skip_bt, "field 'skip'");
    // The debouncing listener drops a click that follows another too quickly, so one tap triggers
    // skipClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.skipClicked(p0);
      }
    });
    // The close icon gets no field, only its click binding, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ideaRewardedVideoPlayer_close_iv, "method 'closeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.avLoading = null;
    target.exoPlayerView = null;
    target.progressBar = null;
    target.webView = null;
    target.skip = null;
  }
}
