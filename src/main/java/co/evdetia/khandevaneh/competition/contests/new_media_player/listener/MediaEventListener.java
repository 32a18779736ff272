/*
 * Listener for four events on one Media item: prepared, given a Uri, failed, or downloaded.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.listener;

import android.net.Uri;

import co.evdetia.khandevaneh.api.apiobjects.Media;

public interface MediaEventListener {
    void onMediaPrepared(Media media);
    void onMediaUri(Media media, Uri uri);
    void onMediaError(Media media);
    void onMediaDownloaded(Media media);
}
