/*
 * Declares the asynchronous comment operations: paging through a gallery's comments, deleting,
 * reporting and adding.
 */
package co.evdetia.khandevaneh.comment;

interface CommentService {

    void loadComments(int galleryId, int count, int offset);

    void deleteComment(int commentId);

    void reportComment(int commentId, String reason);

    void addComment(int galleryId, String text);

}
