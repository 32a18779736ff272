/*
 * Binds seven views of VideoPlayerBaseDecorator: the two player views, the cover, the music
 * animation, the loading indicator, the media frame and the quality control. It also routes
 * debounced clicks on the quality control to changeQuality, and unbind nulls all seven fields.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class VideoPlayerBaseDecorator$$ViewBinder<T extends VideoPlayerBaseDecorator> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be released once the decorator unbinds.
    target.exoPlayerView = null;
    target.videoView = null;
    target.cover = null;
    target.musicAnimation = null;
    target.loadingAV = null;
    target.mediaWrapper = null;
    target.qualityLl = null;
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its description if the layout lacks the id, and castView
    // fails if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.player_exo, "field 'exoPlayerView'");
    target.exoPlayerView = finder.castView(view, R.id.player_exo, "field 'exoPlayerView'");
    view = finder.findRequiredView(source, R.id.player_vv, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.player_vv, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.player_cover_iv, "field 'cover'");
    target.cover = finder.castView(view, R.id.player_cover_iv, "field 'cover'");
    view = finder.findRequiredView(source, R.id.player_musicAnimation_ll, "field 'musicAnimation'");
    target.musicAnimation = finder.castView(view, R.id.player_musicAnimation_ll, "field 'musicAnimation'");
    view = finder.findRequiredView(source, R.id.loading_av, "field 'loadingAV'");
    target.loadingAV = finder.castView(view, R.id.loading_av, "field 'loadingAV'");
    view = finder.findRequiredView(source, R.id.media_player_fl, "field 'mediaWrapper'");
    target.mediaWrapper = finder.castView(view, R.id.media_player_fl, "field 'mediaWrapper'");
    // The quality control is both a bound field and a click target, so this single lookup serves
    // both the field and the listener below.
    view = finder.findRequiredView(source, R.id.player_quality_ll, "field 'qualityLl' and method 'changeQuality'");
    target.qualityLl = finder.castView(view, R.id.player_quality_ll, "field 'qualityLl'");
    // The debouncing listener ignores a second tap that arrives before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeQuality();
      }
    });
  }
}
