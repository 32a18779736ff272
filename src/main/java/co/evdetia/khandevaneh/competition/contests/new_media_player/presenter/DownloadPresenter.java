/*
 * Downloads a media file through Android's DownloadManager and records where the finished file
 * lives in the LocalMedia table, keyed by media id. startDownload first checks that table and,
 * unless forced, asks the view to confirm a re-download. Otherwise a background task scans the
 * manager's downloads for the same URL still running, paused or pending, and onPostExecute
 * enqueues a request only when none is found. A DownloadCompleteReceiver, registered through the
 * view, waits for the completion broadcast of its own download id, saves the local URI on success
 * or reports failure, and then unregisters itself. Each view callback is skipped when no view is
 * attached.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.presenter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import co.evdetia.khandevaneh.api.apiobjects.Media;

import co.evdetia.khandevaneh.competition.contests.new_media_player.listener.ReceiverRegistrar;
import co.evdetia.khandevaneh.gallery.localmedia.LocalMedia;
import co.evdetia.khandevaneh.gallery.localmedia.LocalMediaProperties;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;

/**
 * Media download presenter
 *
 * @see BasePresenter
 */
public class DownloadPresenter
    extends BasePresenter<ReceiverRegistrar> {
  /**
   * Runs on the main thread for each media the shared repository emits, after BasePresenter has
   * stored it in media; the view gets it only if one is attached at that moment.
   */
  @Override
  protected void onMediaLoaded(Media aMedia) {
    super.onMediaLoaded(aMedia);
    // Notify view if attached
    if (hasView()) {
      // Media is loaded, notify
      getView().onMediaSet(aMedia);
    }
  }

  /**
   * The file is saved under the public Downloads directory with mediaId as its name, so the same
   * id always maps to the same file name; forceStart skips the local-copy check, which lets a
   * confirmed re-download get past showAlreadyDownloaded.
   */
  public void startDownload(final DownloadManager downloadManager,
      final String url, final String label,
      final String description, final int mediaId,
      boolean forceStart) {

    // Look up a local copy
    LocalMedia localMedia = SQLite
        .select()
        .from(LocalMedia.class)
        .where(LocalMediaProperties.mediaIdColumn.is(mediaId))
        .querySingle();

    // A stored record alone triggers the confirmation; whether its file still exists on disk is
    // not checked here.
    if (localMedia != null
        && !forceStart) {
      // Local copy exists
      showAlreadyDownloaded();
    } else {
      // The manager query runs on the thread pool, off the main thread; a result of true means a
      // matching download is already active, so nothing is enqueued.
      new AsyncTask<Void, Void, Boolean>() {
        @Override
        protected Boolean doInBackground(Void... voids) {
          Uri imageUri = Uri.parse(url);
          // The query has no filter, so every row the manager returns is compared with
          // url.
          DownloadManager.Query query = new DownloadManager.Query();
          Cursor cursor = downloadManager.query(query);

          while (cursor != null && cursor.moveToNext()) {
            String downloadUri = cursor.getString(cursor.getColumnIndex(
                DownloadManager.COLUMN_URI));
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(
                DownloadManager.COLUMN_STATUS));

            // URLs are compared as exact strings. Rows with the same URL that are successful or
            // failed do not block a new request.
            if (downloadUri != null
                && downloadUri.equals(imageUri.toString())
                && (downloadStatus == DownloadManager.STATUS_RUNNING
                || downloadStatus == DownloadManager.STATUS_PAUSED
                || downloadStatus == DownloadManager.STATUS_PENDING)) {
              // Already downloading or pending download.
              // Not enqueueing request.
              return true;
            }
          }

          // Media is not being downloaded. Ok to download it.
          return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
          // onPostExecute runs on the main thread, so building the request, registering the
          // receiver and calling the view all happen there.
          if (!result) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(label)
                .setDescription(description)
                .setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    String.valueOf(mediaId)
                );

            try {
              // If enqueue throws IllegalArgumentException, no receiver is registered and the view
              // is told the download failed.
              long downloadId = downloadManager.enqueue(request);
              DownloadCompleteReceiver downloadCompleteReceiver
                  = new DownloadCompleteReceiver(
                      DownloadPresenter.this,
                      downloadManager,
                      downloadId,
                      mediaId
                  );
              // The receiver keeps its own download id, so completion broadcasts for other
              // downloads are ignored by it.
              registerReceiver(downloadCompleteReceiver,
                  new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
              showDownloadStarted();
            } catch (IllegalArgumentException e) {
              showDownloadFailed();
            }
          }
        }
      }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
  }

  /**
   * Registration goes through the view; with no view attached the receiver is dropped, and the
   * finished download is never written to LocalMedia.
   */
  public void registerReceiver(BroadcastReceiver downloadCompleteReceiver,
                                 IntentFilter intentFilter) {
    if (hasView()) {
      getView().registerReceiver(downloadCompleteReceiver, intentFilter);
    }
  }

  public void showDownloadStarted() {
    if (hasView()) {
      getView().onDownloadStarted();
    }
  }

  public void showDownloadFailed() {
    if (hasView()) {
      getView().onDownloadFailed();
    }
  }

  public void showAlreadyDownloaded() {
    if (hasView()) {
      getView().showDownloadAgainConfirmation();
    }
  }

  /**
   * A static nested class, so it reaches the presenter only through the explicit field and holds
   * no implicit outer reference.
   */
  private static class DownloadCompleteReceiver extends BroadcastReceiver {
    private final DownloadPresenter presenter;
    private DownloadManager downloadManager;
    private long downloadId;
    private int mediaId;

    DownloadCompleteReceiver(DownloadPresenter aPresenter,
        DownloadManager aDownloadManager, long aDownloadId,
        int aMediaId) {
      presenter = aPresenter;
      downloadManager = aDownloadManager;
      // Id of the queued download
      downloadId = aDownloadId;
      mediaId = aMediaId;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
      if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
        // -1 is the fallback when the broadcast carries no id, and it then fails the match below.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        // Not equal to current download ID
        if (downloadId != this.downloadId) {
          // Returning here leaves the receiver registered, so it keeps waiting for its own
          // download.
          return;
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(this.downloadId);
        Cursor cur = downloadManager.query(query);

        // The completion broadcast is also sent for failed downloads, so the row's status decides
        // between saving the file and reporting failure; if the row is gone, nothing is saved, but
        // the receiver still unregisters.
        if (cur.moveToFirst()) {
          int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
          int status = cur.getInt(columnIndex);

          if (status == DownloadManager.STATUS_SUCCESSFUL) {
            String intentUri = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            Uri uri;

            // The player finds the local copy by the path of this URI, so it is kept as a file
            // URI on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              if (intentUri.substring(0,7).matches("file://")){
                intentUri = intentUri.substring(7);
              }
              File mediaFile = new File(intentUri);
              uri = Uri.fromFile(mediaFile);
            } else {
              // Use the uri directly.
              uri = Uri.parse(intentUri);
            }

            if (presenter != null) {
              // Update LocalMedia database record.
              LocalMedia localMedia = SQLite
                  .select()
                  .from(LocalMedia.class)
                  .where(LocalMediaProperties.mediaIdColumn.is(mediaId))
                  .querySingle();

              // There is one LocalMedia row per media id: it is inserted the first time, and after
              // that only its inMemoryUri is overwritten. This is the record that startDownload
              // and VideoPlayerPresenter look up.
              if (localMedia == null) {
                // Insert into database
                LocalMedia media = new LocalMedia();
                media.mediaId = mediaId;
                media.inMemoryUri = uri.toString();
                media.save();
              } else {
                // Update database record
                localMedia.inMemoryUri = uri.toString();
                localMedia.save();
              }
            }
          } else {
            // Every status other than successful ends here: the status is logged and the view is
            // told through the presenter.
            Log.d("Finishing status %d", String.valueOf(status));

            if (presenter != null) {
              // Notify presenter of failure
              presenter.showDownloadFailed();
            }
          }
        }
      }
      // Reset download ID
      downloadId = -1;
      // Remove broadcast receiver
      context.unregisterReceiver(this);
    }
  }
}
