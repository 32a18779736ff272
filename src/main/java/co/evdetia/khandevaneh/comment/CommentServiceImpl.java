/*
 * Runs each comment operation as an asynchronous Retrofit call to GalleryAPI and sends the outcome
 * back to the presenter through its own ApiCallback subclass. The base URL is read from
 * preferences once, in the constructor, with a built-in default. When a delete or add fails, the
 * presenter is also told to hide its loading state. Load and report failures are left to the base
 * callback.
 */
package co.evdetia.khandevaneh.comment;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.CommentList;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.ResultMessage;
import co.evdetia.khandevaneh.api.services.GalleryAPI;

import retrofit2.Call;

class CommentServiceImpl implements CommentService {

    private CommentPresenterContract view;
    private GalleryAPI api;

    CommentServiceImpl(CommentPresenterContract view) {
        this.view = view;
        api = ApiClient.create(GalleryAPI.class, PrefStore.getInstance().getString("gallery comments url", "https://gallery.example/api/v1/"));
    }

    @Override
    public void loadComments(int galleryId, int count, int offset) {
        api.getComments(galleryId, count, offset).enqueue(new CommentsCallback(view));
    }

    @Override
    public void reportComment(int reportId, String reportOption) {
        api.reportComment(reportId, reportOption).enqueue(new ReportCallback(view));
    }

    @Override
    public void addComment(int galleryId, String text) {
        api.addComment(galleryId, text).enqueue(new AddCommentCallback(view));
    }

    @Override
    public void deleteComment(int commentId) {
        // The callback keeps the id so onCommentDeleted can name the comment to remove.
        api.deleteComment(commentId).enqueue(new DeleteCallback(view, commentId));
    }

    private static class DeleteCallback extends ApiCallback<Result, CommentPresenterContract> {

        int commentId;

        DeleteCallback(CommentPresenterContract listener, int commentId) {
            super(listener);
            this.commentId = commentId;
        }

        @Override
        public void onSuccess(Result result) {
            // A null result is not reported as a deletion, so the row stays in the list.
            if (result != null) {
                listener.onCommentDeleted(commentId);
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // The base failure handling runs first, then the presenter hides its loading
            // indicator.
            super.onFailure(call, t);
            listener.onCommentFailed();
        }
    }

    private static class AddCommentCallback extends ApiCallback<Comment, CommentPresenterContract> {
        AddCommentCallback(CommentPresenterContract listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Comment comment) {
            // Only a non-null comment reaches the presenter. A null body triggers no callback at
            // all.
            if (comment != null)
                listener.onCommentAdded(comment);
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            super.onFailure(call, t);
            listener.onCommentFailed();
        }
    }

    private static class ReportCallback extends ApiCallback<ResultMessage, CommentPresenterContract> {
        ReportCallback(CommentPresenterContract listener) {
            super(listener);
        }

        @Override
        public void onSuccess(ResultMessage result) {
            listener.onMessage(result.message);
        }
    }

    private static class CommentsCallback extends ApiCallback<CommentList, CommentPresenterContract> {

        CommentsCallback(CommentPresenterContract listener) {
            super(listener);
        }

        @Override
        public void onSuccess(CommentList commentList) {
            // A response without a comment list is dropped, so the presenter's offset and end flag
            // stay unchanged.
            if (commentList != null && commentList.comments != null)
                listener.onCommentsLoaded(commentList);
        }
    }
}
