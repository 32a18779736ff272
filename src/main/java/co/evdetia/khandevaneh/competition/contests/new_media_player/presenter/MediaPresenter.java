package co.evdetia.khandevaneh.competition.contests.new_media_player.presenter;

import co.evdetia.khandevaneh.api.apiobjects.Media;

import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaCallback;

/**
 * Media presenter
 *
 * @see BasePresenter
 */
public class MediaPresenter
    extends BasePresenter<MediaCallback> {
  @Override
  protected void onMediaLoaded(Media aMedia) {
    // Sent only while a view is attached. A view attached later gets nothing until the next media.
    super.onMediaLoaded(aMedia);
    // Notify view if attached
    if (hasView()) {
      // Media is loaded, notify
      getView().onMediaLoaded(aMedia);
    }
  }
}
