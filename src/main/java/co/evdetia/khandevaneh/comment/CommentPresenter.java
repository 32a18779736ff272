/*
 * Sits between the comment screen and the network service. It pages through a gallery's comments
 * 30 at a time, tracking the offset and whether the last page has arrived, and turns service
 * results into view updates. attach starts the first page load, and the adapter's scrolling calls
 * loadMoreComments for the rest. Each result callback checks that view is not null before using
 * it.
 */
package co.evdetia.khandevaneh.comment;

import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.CommentList;
import co.evdetia.khandevaneh.api.apiobjects.KeyValue;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.ArrayList;
import java.util.Arrays;

class CommentPresenter extends BasePresenter implements CommentPresenterContract {

    private int pageSize = 30;
    /**
     * offset grows by each page's actual size, so the next request starts right after the last
     * loaded comment.
     */
    private int offset = 0;
    private boolean endReached = false;
    private CommentView view;
    private CommentService api;

    CommentPresenter(CommentView view) {
        this.view = view;
        this.api = new CommentServiceImpl(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            int galleryId = view.getGalleryId();
            // A gallery id of -1 means there is no gallery, and nothing is requested.
            if (galleryId != -1)
                api.loadComments(galleryId, pageSize, offset);
        }
    }

    @Override
    public void detach() {}

    @Override
    public void onCommentsLoaded(CommentList commentList) {
        if (view != null) {
            // A page shorter than pageSize marks the end. A full page of 30 does not, so the next
            // request may come back empty and set the flag then.
            if (pageSize > commentList.comments.size())
                endReached = true;

            ArrayList<String> reportKeyList = new ArrayList<>();
            ArrayList<String> reportValueList = new ArrayList<>();

            // Options with a null key are dropped along with their value, which keeps both lists
            // aligned by index.
            if (commentList.reportOptions != null)
                for (KeyValue kv : commentList.reportOptions) {
                    if (kv.key != null) {
                        reportValueList.add(kv.value);
                        reportKeyList.add(kv.key);
                    }
                }

            offset += commentList.comments.size();

            // Arrays.copyOf turns the Object arrays from toArray into String arrays of the same
            // length.
            view.showComments(commentList.comments,
                    Arrays.copyOf(reportKeyList.toArray(), reportKeyList.size(), String[].class),
                    Arrays.copyOf(reportValueList.toArray(), reportValueList.size(), String[].class),
                    commentList.reportMessage, endReached);

            //Update comments count
            if (commentList.commentsCount > 0)
                view.setCommentsCount(commentList.commentsCount);
        }
    }

    @Override
    public void onCommentLongPressed(int commentId) {
        if (view != null) {
            view.showCommentOptions(commentId);
        }
    }

    @Override
    public void onMessage(String message) {
        if (view != null)
            view.showMessage(message);
    }

    @Override
    public void onCommentAdded(Comment comment) {
        if (view != null)
            view.showNewComment(comment);
    }

    @Override
    public void onCommentFailed() {
        if (view != null)
            view.hideLoading();
    }

    @Override
    public void onCommentDeleted(int commentId) {
        if (view != null)
            view.removeCommentAt(commentId);
    }

    @Override
    public void loadMoreComments() {
        if (view != null) {
            // Once endReached is set, no further page is requested, even if the adapter asks.
            if (!endReached)
                api.loadComments(view.getGalleryId(), pageSize, offset);
        }
    }

    public void reportComment(int commentId, String reportOption) {
        api.reportComment(commentId, reportOption);
    }

    public void addComment(String commentText) {
        int galleryId = view.getGalleryId();
        if (galleryId != -1)
            api.addComment(galleryId, commentText);
    }

    @Override
    public void deleteComment(int commentId) {
        api.deleteComment(commentId);
    }

}
