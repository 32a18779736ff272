/*
 * Work the main screen delegates to its presenter: update download, cancel and check, clearing
 * user data, uploading unsent results, and sending the FCM token.
 */
package co.evdetia.khandevaneh.main;

import android.app.DownloadManager;
import android.content.Context;

interface UpdateController {

    void startDownload(DownloadManager downloadManager, String link, String subPath, String message, String tag);

    void cancelDownload(DownloadManager downloadManager);

    void checkUpdate(int countdownTimerId, boolean showTimer, boolean showErrors);

    void initApp(Context context);

    void syncUnsentResults();

    void sendFcmToken(String token);

}
