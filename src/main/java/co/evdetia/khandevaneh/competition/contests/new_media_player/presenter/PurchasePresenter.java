package co.evdetia.khandevaneh.competition.contests.new_media_player.presenter;

import co.evdetia.khandevaneh.api.apiobjects.Media;

import co.evdetia.khandevaneh.competition.contests.new_media_player.bus.MediaBus;
import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaReadyListener;

/**
 * Purchase presenter
 *
 * @see BasePresenter
 */
public class PurchasePresenter
    extends BasePresenter<MediaReadyListener> {
  @Override
  protected void onMediaLoaded(Media aMedia) {
    super.onMediaLoaded(aMedia);
    // Paid media that is not purchased yet
    if (aMedia.price > 0
        && !aMedia.purchased) {
      // Only paid media that is not yet purchased signals the view. Free or purchased media
      // produce no callback.
      if (hasView()) {
        getView().onPlayerReady();
      }
    }
  }

  /**
   * Passes the current media to the view
   */
  public void showLock() {
    // Validate media
    if (media == null) {
      return;
    }
    // Notify view
    getView().onMediaReady(media);
  }

  /**
   * Hands the bought media to every presenter of the player
   * @param aMedia    Media
   */
  public void onMediaChanged(Media aMedia) {
    MediaBus.getInstance().publish(aMedia);
  }
}
