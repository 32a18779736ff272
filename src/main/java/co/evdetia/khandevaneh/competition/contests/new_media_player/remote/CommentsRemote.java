/*
 * Fetches a media's comment list from the gallery API as a Single. Both buildSingle and build
 * delegate to loadComments, which passes the media id along with fixed further arguments.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.remote;

import io.reactivex.Single;

import co.evdetia.khandevaneh.api.apiobjects.CommentList;

/**
 * Comment use case
 *
 * @see GenericGalleryRemote
 */
public class CommentsRemote
    extends GenericGalleryRemote<CommentList, Integer> {
  @Override
  protected Single<CommentList> buildSingle(Integer mediaId) {
    return loadComments(mediaId);
  }

  protected Single<CommentList> build(Integer mediaId) {
    return loadComments(mediaId);
  }

  protected Single<CommentList> loadComments(Integer mediaId) {
    return api
        .getCommentsRx(mediaId, 4, 0);
  }
}
