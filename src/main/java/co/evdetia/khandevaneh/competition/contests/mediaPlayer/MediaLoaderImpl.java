/*
 * Issues media, judgment, view and comment requests for the media player and turns successful
 * responses into MediaListener calls. Media, view and comment requests go to a gallery service
 * whose base URL comes from preferences. Judgments and random media go to the contest service.
 * Every request is enqueued asynchronously with a nested ApiCallback subclass, and the subclasses
 * that override onSuccess skip null bodies.
 */
package co.evdetia.khandevaneh.competition.contests.mediaPlayer;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.CommentList;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.services.ContestAPI;
import co.evdetia.khandevaneh.api.services.GalleryAPI;

class MediaLoaderImpl implements MediaLoader {

    private GalleryAPI galleryApi;
    private ContestAPI contestApi;
    private MediaListener listener;

    MediaLoaderImpl(MediaListener listener) {
        this.listener = listener;
        // The gallery base URL is read from PrefStore under the key "contest media url", with a
        // built-in fallback when nothing is stored; it is read once here, so a changed preference
        // only applies to loaders created later.
        galleryApi = ApiClient.create(GalleryAPI.class, PrefStore.getInstance().getString("contest media url", "http://media.example/api/v1/"));
        contestApi = ApiClient.create(ContestAPI.class);
    }

    @Override
    public void loadMedia(int mediaID) {
        galleryApi.getMedia(mediaID).enqueue(new MediaCallback(listener));
    }

    @Override public void loadRandomMedia(int judgmentID) {
        // Random media comes from the contest service rather than the gallery, but it reuses
        // MediaCallback, so the listener receives it exactly like a directly loaded item.
        contestApi.getRandomMedia(judgmentID).enqueue(new MediaCallback(listener));
    }

    @Override
    public void loadJudgment(int judgmentID) {
        contestApi.getJudgment(judgmentID).enqueue(new JudgmentCallback(listener));
    }

    @Override
    public void viewMedia(int mediaID) {
        galleryApi.viewMedia(mediaID).enqueue(new ViewMediaCallback(listener));
    }

    @Override
    public void loadComments(int mediaID) {
        // The arguments 4 and 0 are fixed, so every call asks for the same slice of comments for
        // the given media.
        galleryApi.getComments(mediaID, 4, 0).enqueue(new CommentsCallback(listener));
    }

    private static class MediaCallback extends ApiCallback<Media, MediaListener> {
        MediaCallback(MediaListener obj) {
            super(obj);
        }

        @Override public void onSuccess(Media media) {
            if (media != null)
                listener.showMedia(media);
        }
    }

    private static class JudgmentCallback extends ApiCallback<CompetitionItem, MediaListener> {
        JudgmentCallback(MediaListener obj) {
            super(obj);
        }

        @Override
        public void onSuccess(CompetitionItem item) {
            if (item != null)
                listener.showJudgment(item);
        }
    }

    /**
     * Adds no onSuccess override, so a view response triggers nothing beyond what ApiCallback does
     * by default.
     */
    private static class ViewMediaCallback extends ApiCallback<Result, MediaListener> {
        ViewMediaCallback(MediaListener obj) {
            super(obj);
        }
    }

    private static class CommentsCallback extends ApiCallback<CommentList, MediaListener> {
        CommentsCallback(MediaListener obj) {
            super(obj);
        }

        @Override public void onSuccess(CommentList comments) {
            // Both the wrapper and its inner list must be non-null; an empty list is still passed
            // on to the listener.
            if (comments != null && comments.comments != null)
                listener.showComments(comments.comments);
        }
    }
}
