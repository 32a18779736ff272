/*
 * Screen contract for PlayerPresenter: playing media from a local file or remotely, showing
 * comments, rating and share results, and registering the download receiver and reporting download
 * status.
 */
package co.evdetia.khandevaneh.gallery.mediaPlayer;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;

import co.evdetia.khandevaneh.api.apiobjects.Comment;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

/**
 * What PlayerPresenter asks of the gallery player screen.
 */
public interface PlayerView extends ResultView {

    /**
     * The media the screen was opened with, or null when it was opened from a shared link.
     */
    Media getMedia();

    /**
     * videoUri is the local copy when one was downloaded, else null.
     */
    void playMedia(Media media, Uri videoUri);

    /**
     * Called only with a non-null list.
     */
    void showComments(List<Comment> comments);

    void onMediaRated();

    void showShareChooser(String message);

    /**
     * Receives the receiver that the download presenter hands to the registrar.
     */
    void registerDownloadReceiver(BroadcastReceiver onComplete, IntentFilter intentFilter);

    /**
     * Reached from the download presenter through the presenter's registrar, like the two download
     * callbacks below.
     */
    void showDownloadAgainConfirmation();

    void onDownloadStarted();

    void onDownloadFailed();
}
