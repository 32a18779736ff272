package co.evdetia.khandevaneh.competition.contests.new_media_player.presenter;

import android.net.Uri;

import co.evdetia.khandevaneh.api.apiobjects.Media;

import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.MediaEventListener;
import co.evdetia.khandevaneh.competition.contests.new_media_player.repository.Repositories;
import co.evdetia.khandevaneh.competition.contests.new_media_player.state.PlayerState;
import co.evdetia.khandevaneh.gallery.localmedia.LocalMedia;
import co.evdetia.khandevaneh.gallery.localmedia.LocalMediaProperties;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.net.URI;

/**
 * Video player presenter
 *
 * @see BasePresenter
 */
public class VideoPlayerPresenter
    extends BasePresenter<MediaEventListener> {
  @Override
  protected void onMediaLoaded(Media aMedia) {
    // The local lookup runs only with a view attached, on the main thread where BasePresenter
    // delivers media.
    super.onMediaLoaded(aMedia);
    // Only with an attached view
    if (hasView()) {
      // Load from local database
      LocalMedia localMedia = SQLite.select()
          .from(LocalMedia.class)
          .where(LocalMediaProperties.mediaIdColumn.is(aMedia.mediaID))
          .querySingle();

      // Drop records whose file is gone
      if (localMedia != null && !(new File(URI.create(localMedia.inMemoryUri).getPath()).exists())) {
        // A record whose file is missing is deleted, so the view gets the null URI instead of a
        // dead local path.
        localMedia.delete();
        localMedia = null;
      }

      // Media found in database
      if (localMedia != null && (localMedia.inMemoryUri != null
          && !"".equals(localMedia.inMemoryUri))) {
        // Play from the local copy
        getView().onMediaUri(aMedia, Uri.parse(localMedia.inMemoryUri));
      } else {
        // No local copy
        getView()
            .onMediaUri(aMedia, null);
      }

      getView().onMediaError(aMedia);
    }
  }

  /**
   * Passes the current media to the view
   */
  public void showPurchase() {
    // Validate media
    if (media == null) {
      return;
    }
    // View is not attached, nothing to be done
    if (!hasView()) {
      return;
    }
    // Notify view
    getView().onMediaPrepared(media);
  }

  /**
   * Passes the current media to the view
   */
  public void showPurchaseError() {
    // Validate media
    if (media == null) {
      return;
    }
    // Notify view
    getView()
        .onMediaDownloaded(media);
  }

  /**
   * Publish player state to bound presenters
   *
   * @param state State
   *
   * @see PlayerState
   */
  public void publishState(PlayerState state) {
    // The state goes to the shared source, so every presenter, this one included, receives it on
    // the main thread through onStateChanged.
    Repositories.getStateRepository()
        .emit(state);
  }
}
