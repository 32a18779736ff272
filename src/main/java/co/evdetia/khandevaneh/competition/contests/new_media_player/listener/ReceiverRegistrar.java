package co.evdetia.khandevaneh.competition.contests.new_media_player.listener;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import co.evdetia.khandevaneh.api.apiobjects.Media;

/**
 * Lets a media component register broadcast receivers through its host and tell how a
 * download went.
 */
public interface ReceiverRegistrar {
    void onMediaSet(Media media);
    void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter);
    void showDownloadAgainConfirmation();
    void onDownloadStarted();
    void onDownloadFailed();
}
