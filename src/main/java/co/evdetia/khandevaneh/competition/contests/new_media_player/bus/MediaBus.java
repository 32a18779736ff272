/*
 * One shared instance; publish passes the media on to the media repository's emit, so whatever
 * listens to that repository receives it.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.bus;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.competition.contests.new_media_player.repository.Repositories;

/**
 * Hands the player's media to every presenter of the player screen.
 */
public class MediaBus {

    private static final MediaBus instance = new MediaBus();

    public static MediaBus getInstance() {
        return instance;
    }

    public void publish(Media media) {
        Repositories.getMediaRepository().emit(media);
    }
}
