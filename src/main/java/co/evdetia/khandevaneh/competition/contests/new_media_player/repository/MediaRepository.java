package co.evdetia.khandevaneh.competition.contests.new_media_player.repository;

import co.evdetia.khandevaneh.api.apiobjects.Media;

import co.evdetia.khandevaneh.base.event.EventSource;
import co.evdetia.khandevaneh.competition.contests.new_media_player.remote.MediaRemote;

import io.reactivex.Single;

/**
 * Media event source
 */
public class MediaRepository
    extends EventSource<Media> {

  /**
   * Loads a media by its id from the server
   */
  public Single<Media> fetchMedia(int mediaId) {
    return new MediaRemote().execute(mediaId);
  }
}
