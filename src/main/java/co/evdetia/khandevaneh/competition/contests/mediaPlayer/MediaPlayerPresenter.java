/*
 * Drives the media player screen. On attach, if the view already holds media, it shows it, opens
 * the video player for non-image types and requests a view and the comments. With no media but a
 * judgment, it instead asks for a random media item of that judgment. Loader results return
 * through the MediaListener methods and are pushed to the view, and a media item that arrives this
 * way also triggers a comment load. It can also build a share text for the current participant.
 */
package co.evdetia.khandevaneh.competition.contests.mediaPlayer;

import android.content.Context;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.ApiSettings;
import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

class MediaPlayerPresenter extends BasePresenter
        implements MediaListener {

    private MediaPlayerView view;
    private MediaLoader loader;

    MediaPlayerPresenter(MediaPlayerView view) {
        this.view = view;
        loader = new MediaLoaderImpl(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        if (view != null) {
            Media media = view.getMedia();
            if (media != null) {
                view.showMedia(media);
                // Any type other than the image key, including unrecognised ones, is treated as
                // video.
                if (!media.type.equals(Media.MediaType.IMAGE.key)) {
                    view.showVideoPlayer();
                }

                loader.viewMedia(media.mediaID);
                loader.loadComments(media.mediaID);
            } else {
                if (view.hasJudgment()) {
                    // The random item arrives later in showMedia, which loads its comments; no
                    // view request is sent for it on that path.
                    loader.loadRandomMedia(view.getJudgmentItem().judgment.judgmentID);
                }
            }
        }
    }

    @Override
    public void detach() {

    }

    @Override
    public void showComments(List<Comment> comments) {
        if (view != null) {
            view.showComments(comments);
        }
    }

    public void shareParticipant(Context context) {
        if (view != null && view.getMedia() != null) {
            // The media id serves as the participant id in the share path; for example, judgment 7
            // and media 42 give the base URL followed by "contest/participant/7/42/".
            int participantID = view.getMedia().mediaID;
            int judgmentID = view.getJudgmentItem().judgment.judgmentID;
            String shareUrl = ApiSettings.getBaseUrl() + "contest/participant/" + judgmentID + "/" + participantID + "/";
            // The URL fills the format placeholder of the localized share string through
            // String.format.
            String shareBody = String.format(context.getResources().getString(R.string.contest_share_participant), shareUrl);
            view.showShareText(shareBody);
        }
    }

    public void loadMedia(int mediaID) {
        loader.loadMedia(mediaID);
    }

    public void loadJudgment(int judgmentID) {
        loader.loadJudgment(judgmentID);
    }

    @Override
    public void showMedia(Media media) {
        if (view != null) {
            view.showMedia(media);

            // Comments are requested for every media item delivered by the loader, whether it was
            // loaded by id or picked at random.
            loader.loadComments(media.mediaID);
        }
    }

    @Override
    public void showJudgment(CompetitionItem item) {
        if (view != null) {
            view.showJudgment(item);
        }
    }
}
