/*
 * Connects the gallery player screen to the media, comment, rating and download sources. Attach
 * first connects the download presenter to a registrar that forwards to the screen. It then shows
 * the media the screen holds, or leaves loading to loadMedia when there is none. ShowMedia records
 * the media, plays a local file only if the downloaded copy still exists, and fetches comments.
 * Every Rx subscription goes into one CompositeDisposable, which detach disposes together with the
 * download presenter's view.
 */
package co.evdetia.khandevaneh.gallery.mediaPlayer;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Pair;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.ApiSettings;
import co.evdetia.khandevaneh.api.apiobjects.CommentList;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.ReceiverRegistrar;
import co.evdetia.khandevaneh.competition.contests.new_media_player.presenter.DownloadPresenter;
import co.evdetia.khandevaneh.competition.contests.new_media_player.remote.CommentsRemote;
import co.evdetia.khandevaneh.competition.contests.new_media_player.remote.MediaRemote;
import co.evdetia.khandevaneh.competition.contests.new_media_player.remote.RatingRemote;
import co.evdetia.khandevaneh.gallery.localmedia.LocalMedia;
import co.evdetia.khandevaneh.gallery.localmedia.LocalMediaProperties;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URI;

/**
 * Gallery player presenter: plays the media (its downloaded copy when there is one), loads its
 * first comments, rates, shares and downloads it, through the new player's remotes and download
 * presenter.
 */
public class PlayerPresenter implements Presenter {

    /**
     * Final and set in the constructor. The download registrar and every result callback write to
     * it.
     */
    private final PlayerView view;
    private final MediaRemote mediaRemote = new MediaRemote();
    private final CommentsRemote commentsRemote = new CommentsRemote();
    private final RatingRemote ratingRemote = new RatingRemote();
    private final DownloadPresenter downloadPresenter = new DownloadPresenter();
    /**
     * Holds all Rx subscriptions. Once it is disposed in detach, anything added later is disposed
     * at once, so the presenter does not work again after detach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The media last shown. It is null until showMedia runs, and shareMedia does nothing while it
     * is null.
     */
    private Media media;

    /**
     * Held here because the download presenter keeps its view only weakly.
     */
    private final ReceiverRegistrar downloadView = new ReceiverRegistrar() {
        // Ignored: the media reaches the screen through showMedia instead.
        @Override
        public void onMediaSet(Media media) {
        }

        @Override
        public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
            // Forwarded to the screen unchanged, like the other download callbacks below.
            view.registerDownloadReceiver(receiver, intentFilter);
        }

        @Override
        public void showDownloadAgainConfirmation() {
            view.showDownloadAgainConfirmation();
        }

        @Override
        public void onDownloadStarted() {
            view.onDownloadStarted();
        }

        @Override
        public void onDownloadFailed() {
            view.onDownloadFailed();
        }
    };

    public PlayerPresenter(PlayerView view) {
        this.view = view;
    }

    @Override
    public void attach() {
        // The registrar is attached before any media is shown, so download callbacks have a target
        // from the start.
        downloadPresenter.attachView(downloadView);
        // A shared link has no media extra; the screen loads it by ID instead.
        if (view.getMedia() != null)
            showMedia(view.getMedia());
    }

    @Override
    public void detach() {
        // Disposing cancels pending media, comment and rating requests, so none of their callbacks
        // reach the view after detach.
        disposables.dispose();
        downloadPresenter.onViewDestroyed();
    }

    public void loadMedia(int mediaID) {
        // A loaded media goes through showMedia, so it gets the same local-copy check and comment
        // load as media handed in by the screen.
        disposables.add(mediaRemote.execute(mediaID).subscribe(new Consumer<Media>() {
            @Override
            public void accept(Media media) throws Exception {
                showMedia(media);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Load failures are shown on the screen, whereas comment failures in showMedia are
                // dropped.
                view.showConnectionError(throwable);
            }
        }));
    }

    private void showMedia(Media media) {
        this.media = media;
        // Looks up the saved download record for this media ID. The query yields null when no
        // record exists, which selects streaming below.
        LocalMedia localMedia = SQLite.select()
                .from(LocalMedia.class)
                .where(LocalMediaProperties.mediaIdColumn.is(media.mediaID))
                .querySingle();
        // The downloaded copy is played only while its file is still there.
        if (localMedia != null && localMedia.inMemoryUri != null
                && new File(URI.create(localMedia.inMemoryUri).getPath()).exists())
            view.playMedia(media, Uri.parse(localMedia.inMemoryUri));
        else
            view.playMedia(media, null);

        // Comments are requested after playback starts, and each call to showMedia adds a new
        // request.
        disposables.add(commentsRemote.execute(media.mediaID).subscribe(new Consumer<CommentList>() {
            @Override
            public void accept(CommentList commentList) throws Exception {
                // A response with no comment list shows nothing and leaves the view as it was.
                if (commentList.comments != null)
                    view.showComments(commentList.comments);
            }
        }, new Consumer<Throwable>() {
            // Comment errors are swallowed, and playback is not affected.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    public void rateMedia(int rating, int mediaID) {
        // The rating and the media ID travel as one Pair, the single argument the rating remote
        // takes.
        disposables.add(ratingRemote.execute(new Pair<>(rating, mediaID)).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                view.onMediaRated();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showConnectionError(throwable);
            }
        }));
    }

    public void shareMedia(Context context) {
        if (media != null) {
            // For media 42, the link is the API base URL followed by gallery/medias/42/.
            String link = ApiSettings.getBaseUrl() + "gallery/medias/" + media.mediaID + "/";
            String message = link;
            // Video and audio wrap the link in their own message template. Every other type is
            // shared as the bare link.
            if (Media.MediaType.VIDEO.key.equals(media.type))
                message = String.format(context.getString(R.string.gallery_shareMedia_video), link);
            else if (Media.MediaType.AUDIO.key.equals(media.type))
                message = String.format(context.getString(R.string.gallery_shareMedia_music), link);
            view.showShareChooser(message);
        }
    }

    public void download(DownloadManager downloadManager, String url, String title, String description,
                         int mediaID, boolean downloadAgain) {
        // All arguments, including downloadAgain, pass unchanged to the download presenter, whose
        // results return through the registrar.
        downloadPresenter.startDownload(downloadManager, url, title, description, mediaID, downloadAgain);
    }
}
