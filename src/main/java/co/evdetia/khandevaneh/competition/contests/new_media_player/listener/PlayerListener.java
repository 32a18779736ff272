/*
 * Callbacks a player screen implements to learn of media changes, playback state (alone or with a
 * CommentList), submitted answers with their options and caption, and player readiness.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.listener;

import co.evdetia.khandevaneh.api.apiobjects.CommentList;
import co.evdetia.khandevaneh.api.apiobjects.Media;

public interface PlayerListener {
    void onMediaChanged(Media media);

    void onPlaybackState(int media_state, boolean playWhenReady);

    void onPlaybackStateWithComments(int media_state, boolean playWhenReady, CommentList commentList);

    void onAnswerSubmitted(int state, String[] options, String[] answer, String caption);

    void onPlayerReady();
}
