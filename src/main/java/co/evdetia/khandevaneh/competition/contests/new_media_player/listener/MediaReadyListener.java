/*
 * Listener told when a Media item is ready and, separately, when the player itself is ready.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.listener;

import co.evdetia.khandevaneh.api.apiobjects.Media;

public interface MediaReadyListener {
    void onMediaReady(Media media);

    void onPlayerReady();
}
