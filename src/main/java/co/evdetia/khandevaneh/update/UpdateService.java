/*
 * Asks the server whether a newer build exists and routes the user to the matching update screen.
 * onStartCommand sends the installed version code and the app's readiness flag, then records
 * whether the user asked for the check. When the response arrives, the listener compares version
 * codes. It opens ForceUpdateActivity for a forced update or RecommendUpdateActivity otherwise,
 * and shows an up-to-date toast only for a user-requested check.
 */
package co.evdetia.khandevaneh.update;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.widget.Toast;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.UpdateResponse;
import co.evdetia.khandevaneh.api.services.UpdateAPI;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

public class UpdateService extends Service {

    /**
     * Set from the start intent, this decides whether an up-to-date result is reported to the user
     * or passed over silently.
     */
    private  boolean userRequested = false;

    private class UpdateCheckListener implements LoadCallback {

        @Override
        public void onMessages(String[] errs) {

        }

        @Override
        public void onServerError(Integer unused) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onConnectionError(Throwable t) {

        }

        /**
         * An equal or higher local version counts as current: installed 12 against server 12
         * returns without opening anything.
         */
        void handleResponse(UpdateResponse response, int requestCode) {
            int currentVersionCode;
            try {
                String packageName = getPackageName();
                PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
                currentVersionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // A missing entry for this app's own package is treated as an unrecoverable error.
                throw new IllegalArgumentException(e);
            }
            if (currentVersionCode >= response.lastVersionCode) {
                if (userRequested){
                    Toast.makeText(UpdateService.this, R.string.settings_updateLatestVersionTitle, Toast.LENGTH_LONG).show();
                }
                return;
            }
            if (response.isForce) {
                Intent i = new Intent(UpdateService.this, ForceUpdateActivity.class);
                // A service context needs NEW_TASK to start an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
            else {
                Intent i = new Intent(UpdateService.this, RecommendUpdateActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (response.changes != null) {
                    i.putExtra("last version description", response.changes);
                }

                startActivity(i);
            }
        }
    }

    /**
     * Forwards a successful response to the listener handed to the base class, together with the
     * request code it was built with.
     */
    private static class CheckUpdateCallback extends ApiCallback<UpdateResponse, UpdateCheckListener> {
        private int requestCode;

        CheckUpdateCallback(UpdateCheckListener listener, int requestCode) {
            super(listener);
            this.requestCode = requestCode;
        }

        @Override
        public void onSuccess(UpdateResponse response) {
            listener.handleResponse(response, requestCode);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // Stays 0 if the lookup of this app's own package fails, and the check is then sent with
        // 0.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ApiClient
                .create(UpdateAPI.class)
                .checkUpdate(versionCode, ((KhandevanehApp) getApplication()).appReady)
                .enqueue(new CheckUpdateCallback(new UpdateCheckListener(),0));

        userRequested = intent.getBooleanExtra("user has requested", false);

        // 2 is Service.START_NOT_STICKY, so the service is not recreated after the system kills
        // it.
        return 2;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
