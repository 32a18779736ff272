/*
 * One-method listener that receives a Media item together with its title string.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.listener;

import co.evdetia.khandevaneh.api.apiobjects.Media;

public interface MediaTitleListener {
    void onMediaTitle(Media media, String title);
}
