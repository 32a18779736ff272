/*
 * Listener told when a Media item starts and when it finishes, plus a separate signal that the
 * player is ready.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.listener;

import co.evdetia.khandevaneh.api.apiobjects.Media;

public interface MediaStateListener {
    void onMediaStarted(Media media);

    void onMediaFinished(Media media);

    void onPlayerReady();
}
