/*
 * Screen-side operations that the presenter drives: showing pages with report options, the options
 * for a long-pressed comment, inserts, removals by id and the total count. The presenter treats a
 * gallery id of -1 from getGalleryId as no gallery.
 */
package co.evdetia.khandevaneh.comment;

import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface CommentView extends ResultView {

    void showComments(List<Comment> comments, String[] reportKeys, String[] reportVals, String reportMsg, boolean endReached);

    void showCommentOptions(int commentId);

    void showNewComment(Comment comment);

    void hideLoading();

    void removeCommentAt(int commentId);

    void setCommentsCount(int commentsCount);

    int getGalleryId();

    void showMessage(String message);
}
