/*
 * Sends a rating as a Completable, reading the pair as the media id first and the rating value
 * second, the order in which RatingPresenter builds it.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.remote;

import android.util.Pair;

import io.reactivex.Completable;

/**
 * Rating use case
 *
 * @see GalleryRemote
 */
public class RatingRemote
    extends GalleryRemote<Pair<Integer, Integer>> {
  @Override
  protected Completable build(Pair<Integer, Integer> values) {
    return rateMedia(values);
  }

  protected Completable rateMedia(Pair<Integer, Integer> values) {
    return api
        .rateMediaRx(values.first, values.second);
  }
}
