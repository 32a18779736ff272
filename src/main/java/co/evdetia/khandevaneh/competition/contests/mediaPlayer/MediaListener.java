/*
 * Results a media loader delivers to its presenter, namely a media item, a judgment item or a list
 * of comments, alongside whatever LoadCallback declares.
 */
package co.evdetia.khandevaneh.competition.contests.mediaPlayer;

import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

interface MediaListener extends LoadCallback {
    void showMedia(Media media);

    void showJudgment(CompetitionItem item);

    void showComments(List<Comment> comments);
}
