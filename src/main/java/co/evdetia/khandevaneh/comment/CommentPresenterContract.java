/*
 * Callbacks through which service results and the adapter's row events reach the presenter. It
 * also holds the two requests the adapter makes: loading more comments and deleting one.
 */
package co.evdetia.khandevaneh.comment;

import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.CommentList;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface CommentPresenterContract extends LoadCallback {

    void onCommentsLoaded(CommentList commentList);

    void onCommentLongPressed(int commentId);

    void onCommentAdded(Comment comment);

    void onCommentFailed();

    void onCommentDeleted(int commentId);

    void onMessage(String message);

    void loadMoreComments();

    void deleteComment(int commentId);

}
