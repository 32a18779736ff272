/*
 * Loads one media by id from the gallery API as a Single. MediaRepository.fetchMedia creates a new
 * instance on each call, and both build methods go through loadMedia.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.remote;

import io.reactivex.Single;

import co.evdetia.khandevaneh.api.apiobjects.Media;

/**
 * Media use case
 *
 * @see GenericGalleryRemote
 */
public class MediaRemote
    extends GenericGalleryRemote<Media, Integer> {
  @Override
  protected Single<Media> buildSingle(Integer mediaId) {
    return loadMedia(mediaId);
  }

  protected Single<Media> build(Integer mediaId) {
    return loadMedia(mediaId);
  }

  protected Single<Media> loadMedia(Integer mediaId) {
    return api
        .getMediaRx(mediaId);
  }
}
