/*
 * Reports a comment as a Completable. The pair holds the comment id first and the reason second,
 * matching how MediaDetailsPresenter builds it.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.remote;

import android.support.v4.util.Pair;

import io.reactivex.Completable;

/**
 * Report use case
 *
 * @see GalleryRemote
 */
public class ReportRemote
    extends GalleryRemote<Pair<Integer, String>> {
  @Override
  protected Completable build(Pair<Integer, String> values) {
    return reportComment(values);
  }

  protected Completable reportComment(Pair<Integer, String> values) {
    return api
        .reportCommentRx(values.first, values.second);
  }
}
