/*
 * Downloads the newest package through the system download manager and, once it finishes, opens it
 * for installing if it carries this app's package name and signing certificates. onStartCommand
 * queues the download and keeps the returned id. It then registers a receiver that waits for the
 * completion broadcast matching that id. The receiver checks the file with isSignedLikeThisApp
 * before launching the viewer, then unregisters itself and stops the service.
 */
package co.evdetia.khandevaneh.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.ApiSettings;

import java.util.Arrays;
import java.util.HashSet;

public class InstallService extends Service{

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = ApiSettings.getApiUrl() +"download_last_version/";
        // The file lands in the public Downloads folder, named after the package name plus ".apk".
        String destinationFileName =getPackageName() + ".apk";
        String title = getString(R.string.settings_updateDownloadTitle);
        String description = getString(R.string.settings_updateDownloadDescription);

        Uri source = Uri.parse(url);
        DownloadManager.Request req = new DownloadManager.Request(source);
        // VISIBILITY_VISIBLE shows a notification while the download runs, since the service has
        // no screen of its own.
        req.setTitle(title)
                .setDescription(description)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destinationFileName);

        final DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // The receiver below uses this id to ignore completion broadcasts for other downloads.
        final long requestId = downloadManager.enqueue(req);

        Cursor c = downloadManager.query(new DownloadManager.Query());
        if (c.moveToFirst()) {
            String downloadUrl =c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

            if (downloadUrl != null && downloadUrl.equals( source.toString())) {
                if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED) {

                }
                else if (status == DownloadManager.STATUS_PENDING){

                }
            }
        }

        // Opens the downloaded package once the download has completed successfully
        registerReceiver(
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                            // The completion broadcast fires for every download on the device. A
                            // missing id extra reads as 0.
                            long downloadId = intent.getLongExtra(
                                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                            if (downloadId != requestId) {
                                return;
                            }
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(downloadId);
                            // Queries again by id to read the final status and local file
                            // location.
                            Cursor c = downloadManager.query(query);
                            if (c.moveToFirst()) {
                                int columnIndex = c
                                        .getColumnIndex(DownloadManager.COLUMN_STATUS);
                                if (DownloadManager.STATUS_SUCCESSFUL == c
                                        .getInt(columnIndex)) {
                                    String uriString = c
                                            .getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                                    Uri localUri = uriString != null ? Uri.parse(uriString) : null;
                                    // Only a file that passes the package and signature check is
                                    // opened; otherwise nothing is shown.
                                    if (localUri != null && isSignedLikeThisApp(localUri.getPath())) {
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        // NEW_TASK is needed because a service has no activity
                                        // task to start into. CLEAR_TASK removes any activities
                                        // already in that task first.
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        // The download manager supplies the file's MIME type so
                                        // the system can pick an app that handles it.
                                        i.setDataAndType(localUri, downloadManager.getMimeTypeForDownloadedFile(downloadId));
                                        startActivity(i);
                                    }

                                    // Cleanup happens only for a successful download. On any other
                                    // status the receiver stays registered and the service keeps
                                    // running.
                                    unregisterReceiver(this);
                                    InstallService.this.stopSelf();
                                }

                            }
                        }
                    }
                },
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // 2 is Service.START_NOT_STICKY, so the system does not recreate the service if it kills
        // it.
        return 2;
    }

    /**
     * Returns true only when all of these hold: the archive parses, it has at least one signature,
     * it declares this app's package name, and its signature set equals the installed app's. The
     * comparison uses sets, so order is ignored. For example, installed {A} against archive {A}
     * passes, while archive {B} or {A, B} fails.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        if (apkPath == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
