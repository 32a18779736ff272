package co.evdetia.khandevaneh.competition.contests.new_media_player.presenter;

import co.evdetia.khandevaneh.api.ApiSettings;

import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaTitleListener;

/**
 * Share presenter
 *
 * @see BasePresenter
 */
public class SharePresenter
    extends BasePresenter<MediaTitleListener> {
  /**
   * Passes the current media and its share link to the view
   */
  public void shareMedia() {
    if (media != null) {
      // No slash is added after the base URL. A base B and media ID 42 give B +
      // gallery/medias/42/.
      String shareUrl = ApiSettings.getBaseUrl()
          + "gallery/medias/" + media.mediaID + "/";
      if (hasView()) {
        getView().onMediaTitle(media, shareUrl);
      }
    }
  }
}
