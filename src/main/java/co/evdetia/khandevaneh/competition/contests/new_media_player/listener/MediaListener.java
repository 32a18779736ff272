/*
 * One-method listener that receives a Media object whenever it is updated.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.listener;

import co.evdetia.khandevaneh.api.apiobjects.Media;

public interface MediaListener {
    void onMediaUpdate(Media media);
}
