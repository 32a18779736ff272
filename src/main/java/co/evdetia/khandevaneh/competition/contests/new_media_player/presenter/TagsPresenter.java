/*
 * Forwards each media emitted by the shared media repository to the attached tags view through
 * onMediaUpdate, and does nothing when no view is attached.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.presenter;

import co.evdetia.khandevaneh.api.apiobjects.Media;

import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaListener;

/**
 * Tags presenter
 *
 * @see BasePresenter
 */
public class TagsPresenter extends BasePresenter<MediaListener> {
  @Override
  protected void onMediaLoaded(Media aMedia) {
    super.onMediaLoaded(aMedia);
    // Notify view if attached
    if (hasView()) {
      getView().onMediaUpdate(aMedia);
    }
  }
}
