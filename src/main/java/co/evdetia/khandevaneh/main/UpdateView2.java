/*
 * Screen callbacks that UpdateChecker uses to drive the update flow: messages and dialogs,
 * download start, progress and the finished file's Uri, opening a URL, registering a
 * download-complete receiver, and supplying the installed version code.
 */
package co.evdetia.khandevaneh.main;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;

import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface UpdateView2 extends ResultView {

    void onNoUpdateShown();

    void showProgress(long progress, long total);

    void showDownloadStarted(DownloadManager downloadManager);

    void registerDownloadCompleteReceiver(BroadcastReceiver onComplete, IntentFilter filter);

    void showUri(Uri uri);

    void openUrl(String url);

    void showChanges(String changes);

    void showMessage(int textId);

    void showForceDialog();

    void hideDialog();

    void showInstallDialog();

    void showInstallReady();

    void showForceUpdate();

    void showNoForceUpdate();

    /**
     * Read by refreshProgress and sent with each update check.
     */
    int getVersionCode();

    void showDownloadError();

    void showError();
}
