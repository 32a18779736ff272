/*
 * Screen-side contract for the media player: the presenter reads media and judgment state from it,
 * and pushes media, judgment, comments, share text and the switch to the video player back to it.
 */
package co.evdetia.khandevaneh.competition.contests.mediaPlayer;

import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface MediaPlayerView extends ResultView {
    void showMedia(Media media);

    void showVideoPlayer();

    boolean hasJudgment();

    CompetitionItem getJudgmentItem();

    void showJudgment(CompetitionItem item);

    Media getMedia();

    void showComments(List<Comment> comments);

    void showShareText(String shareBody);
}
