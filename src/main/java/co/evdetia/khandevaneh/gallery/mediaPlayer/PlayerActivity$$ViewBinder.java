/*
 * Connects the player screen's layout views to the fields of a PlayerActivity and sends clicks to
 * its handler methods. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and stores it. For clickable views it also attaches a listener that calls
 * the matching method on the target. Because findRequiredView throws when an id is absent from the
 * layout, bind must run after the layout is inflated. unbind later nulls the same fields so the
 * target stops holding the views.
 */
package co.evdetia.khandevaneh.gallery.mediaPlayer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

public class PlayerActivity$$ViewBinder<T extends co.evdetia.khandevaneh.gallery.mediaPlayer.PlayerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id names the field or method that needs the view, so a failed
   * lookup or cast reports which binding broke.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it is reassigned before each cast or listener hookup,
    // so each listener attaches to the view found just above it.
    View view;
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
    // The download view is both a field and a click target, so it is looked up once and used for
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.player_download_ll, "field 'download' and method 'onDownloadClick'");
    target.download = finder.castView(view, R.id.player_download_ll, "field 'download'");
    // The debouncing base class filters out rapid repeated clicks before calling doClick, so a
    // quick double tap does not start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onDownloadClick();
      }
    });
    view = finder.findRequiredView(source, R.id.media_player_fl, "field 'mediaWrapper'");
    target.mediaWrapper = finder.castView(view, R.id.media_player_fl, "field 'mediaWrapper'");
    view = finder.findRequiredView(source, R.id.adviceRating_star1_iv, "field 'star1'");
    target.star1 = finder.castView(view, R.id.adviceRating_star1_iv, "field 'star1'");
    view = finder.findRequiredView(source, R.id.adviceRating_star2_iv, "field 'star2'");
    target.star2 = finder.castView(view, R.id.adviceRating_star2_iv, "field 'star2'");
    view = finder.findRequiredView(source, R.id.adviceRating_star3_iv, "field 'star3'");
    target.star3 = finder.castView(view, R.id.adviceRating_star3_iv, "field 'star3'");
    view = finder.findRequiredView(source, R.id.adviceRating_star4_iv, "field 'star4'");
    target.star4 = finder.castView(view, R.id.adviceRating_star4_iv, "field 'star4'");
    view = finder.findRequiredView(source, R.id.adviceRating_star5_iv, "field 'star5'");
    target.star5 = finder.castView(view, R.id.adviceRating_star5_iv, "field 'star5'");
    view = finder.findRequiredView(source, R.id.media_tags_ll, "field 'tagsView'");
    target.tagsView = finder.castView(view, R.id.media_tags_ll, "field 'tagsView'");
    view = finder.findRequiredView(source, R.id.media_views_tv, "field 'views'");
    target.views = finder.castView(view, R.id.media_views_tv, "field 'views'");
    view = finder.findRequiredView(source, R.id.comment_loading_ll, "field 'commentsLoading'");
    target.commentsLoading = finder.castView(view, R.id.comment_loading_ll, "field 'commentsLoading'");
    // Views bound only to a method are not stored in any field, so unbind has nothing to clear for
    // them; their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.actionbar_back_iv, "method 'onBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.player_share_ll, "method 'onShareClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onShareClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.player_quality_ll, "method 'changeQuality'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.changeQuality();
      }
    });
    // The whole media data area is the rating target, so a tap anywhere in it, not only on the
    // stars, opens the rating dialog.
    view = finder.findRequiredView(source, R.id.media_data_rl, "method 'onRatingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onRatingClick();
      }
    });
    view = finder.findRequiredView(source, R.id.media_addComment_fab, "method 'onFabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onFabClick();
      }
    });
  }

  /**
   * Clears exactly the nineteen fields that bind assigns, so the activity drops its view
   * references; click listeners set in bind are not removed here.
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
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.tagsView = null;
    target.views = null;
    target.commentsLoading = null;
  }
}
