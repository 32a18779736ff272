/*
 * Sits between an update screen and a worker that handles update checks, result sync and
 * downloads. It forwards the screen's requests to the worker, which is an UpdatePresenter built in
 * the constructor with this object, and it passes the worker's callbacks back to the screen. Every
 * callback checks that the view is not null before using it. The pendingInstall flag ties
 * forceUpdate to the sync callbacks, so the force dialog appears only after a sync that
 * forceUpdate asked for. latestUrl is set by showUpdate and read by startDownload, so no download
 * starts until an update with a non-empty URL has been reported.
 */
package co.evdetia.khandevaneh.main;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.ApiSettings;
import co.evdetia.khandevaneh.api.apiobjects.UpdateResponse;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import com.google.firebase.iid.FirebaseInstanceId;

class UpdateChecker extends BasePresenter implements UpdateView {

    /**
     * Built with this object as its UpdateView, so the callbacks below are overridden here.
     */
    private UpdateController downloader;
    private UpdateView2 view;
    private String latestUrl;
    /**
     * Set by forceUpdate and cleared by the next onNoPendingResults or onResultsSent, so each
     * request shows the force dialog once.
     */
    private boolean pendingInstall = false;

    UpdateChecker(UpdateView2 view){
        super();
        this.view = view;
        downloader = new UpdatePresenter(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        super.attach();
        // The token is sent only while this flag is unset. A null token is skipped, and because
        // nothing here sets the flag, a later attach tries again.
        if(!PrefStore.getInstance().getBoolean("fcm token sent to sever", false)){
            String token = FirebaseInstanceId.getInstance().getToken();
            if(token != null){
                downloader.sendFcmToken(token);
            }
        }
        // show the changes of this version once after an update
        if(1804172322 != PrefStore.getInstance().getInt("version code", 0)){
            // The constant is stored before the message is shown, so the changes message appears
            // only on the first attach whose stored code differs, including a fresh install, which
            // reads 0.
            PrefStore.getInstance().putValue("version code", Integer.valueOf(1804172322));
            if(view != null)
                view.showMessage(R.string.lastUpdateChanges);
        }
        downloader.syncUnsentResults();
    }

    public void forceUpdate(){
        if(view != null){
            pendingInstall = true;
            downloader.syncUnsentResults();
        }
    }

    public void downloadLatestVersion(){
        if(view != null) {
            // Appending the current time in milliseconds gives each request a different URL.
            String url = ApiSettings.getApiUrl() + "download_latest_version/" + System.currentTimeMillis();
            view.openUrl(url);
        }
    }

    @Override
    public void onNoPendingResults() {
        // Without a pending forceUpdate, a sync that finds nothing to send shows nothing.
        if(view != null && pendingInstall) {
            pendingInstall = false;
            view.showForceDialog();
        }
    }

    @Override
    public void onSendStarted() {
        if(view != null)
            view.showInstallReady();
    }

    @Override
    public void onResultsSent() {
        // The logout confirmation follows the sync only when forceUpdate (logout) started it.
        if(view != null){
            view.showInstallDialog();
            if(pendingInstall) {
                pendingInstall = false;
                view.showForceDialog();
            }
        }
    }

    @Override
    public void onServerError(Integer errorId) {

    }

    /**
     * This overload is separate from attach(): it only initializes the worker with the context and
     * skips the FCM, version and sync steps.
     */
    public void attach(Context context) {
        downloader.initApp(context);
    }

    @Override
    public void onRewardClaimFailed() {
        if(view != null){
            view.hideDialog();
        }
    }

    public void refreshProgress(boolean showDownload, boolean showRate){
        if(view != null){
            // The installed version code comes from the view and is passed, with both flags, to
            // the worker's update check.
            int version = view.getVersionCode();

            downloader.checkUpdate(version, showDownload, showRate);
        }
    }

    @Override
    public void showUpdate(UpdateResponse resp, boolean showError) {
        if(view != null) {
            // A null or empty URL means there is no update to offer, and the screen is told only
            // when showError is true.
            if(resp.latestVersionUrl == null || "".equals(resp.latestVersionUrl)){
                if(showError)
                    view.showNoForceUpdate();
            } else {
                latestUrl = resp.latestVersionUrl;
                // A forced update is shown whatever showError or isMute say.
                if(resp.isForce){
                    view.showForceUpdate();
                }else {
                    if(showError || !resp.isMute) // do not notify for silent updates
                        view.showChanges(resp.changes);
                }
            }
        }
    }

    public void startDownload(DownloadManager downloadManager, String description, String message, String title){
        // Does nothing until showUpdate has stored a non-empty URL.
        if(latestUrl != null && !"".equals(latestUrl))
            downloader.startDownload(downloadManager, latestUrl, description, message, title);
    }

    @Override
    public void onUpdateAlreadyDownloaded() {
        if(view!=null)
            view.showDownloadError();
    }

    @Override
    public void registerDownloadReceiver(BroadcastReceiver onComplete, IntentFilter filter) {
        if(view != null)
            view.registerDownloadCompleteReceiver(onComplete, filter);
    }

    @Override
    public void onDownloadStarted(DownloadManager downloadManager) {
        if(view != null)
            view.showDownloadStarted(downloadManager);
    }

    public void onDownloadQueued(DownloadManager download){
        if(view != null)
            downloader.cancelDownload(download);
    }

    @Override
    public void onDownloadCancelled() {
        if(view != null)
            view.showError();
    }

    @Override
    public void onDownloadProgress(long progress, long total) {
        if(view != null)
            view.showProgress(progress, total);
    }

    @Override
    public void onDownloadReady(Uri uri) {
        if(view != null)
            view.showUri(uri);
    }

    @Override
    public void onDownloadFailed() {
        if(view != null)
            view.onNoUpdateShown();
    }
}
