/*
 * Single-method callback that hands a Media object to whoever implements it.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.listener;

import co.evdetia.khandevaneh.api.apiobjects.Media;

public interface MediaCallback {
    void onMediaLoaded(Media media);
}
