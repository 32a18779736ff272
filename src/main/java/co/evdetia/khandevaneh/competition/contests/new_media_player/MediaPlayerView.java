package co.evdetia.khandevaneh.competition.contests.new_media_player;

import co.evdetia.khandevaneh.api.apiobjects.Media;

/**
 * Shared API for media player views.
 */
public interface MediaPlayerView {

    /**
     * Get the associated media.
     * Returns null if only media id is present.
     *
     * @return The media
     */
    Media getMedia();

    /**
     * Get the media Id to be used.
     * If this instance is created from an actual media, return the Id of that media.
     *
     * @return The id of the media
     */
    int getMediaId();

    /**
     * Whether the media Id exists
     *
     * @return True if the Id is available; False otherwise.
     */
    boolean isMediaIdProvided();
}
