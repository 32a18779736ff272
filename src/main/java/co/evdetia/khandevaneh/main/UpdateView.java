/*
 * Screen-side callbacks for UpdatePresenter's downloads, update checks, result sync and init task.
 * It also registers the download receiver, because the presenter holds no Context.
 */
package co.evdetia.khandevaneh.main;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;

import co.evdetia.khandevaneh.api.apiobjects.UpdateResponse;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface UpdateView extends LoadCallback {

    void registerDownloadReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter);

    /**
     * Called from the presenter's polling thread, not the main thread, so implementations must
     * move to the UI thread before touching views.
     */
    void onDownloadProgress(long downloadedSize, long totalSize);

    void onDownloadCancelled();

    void onDownloadFailed();

    void onSendStarted();

    void onUpdateAlreadyDownloaded();

    void onResultsSent();

    void onNoPendingResults();

    void onRewardClaimFailed();

    void showUpdate(UpdateResponse updateResponse, boolean forceNotify);

    void onDownloadStarted(DownloadManager downloadManager);

    void onDownloadReady(Uri uri);
}
