/*
 * Shows and updates a progress notification: each setProgress call rebuilds the whole notification
 * from the current fields and reposts it under the same id. Fields set beforehand (description,
 * cancellable, silent, ongoing, activity class) take effect on the next show. Tapping the body
 * opens activityClass, and the cancel icon broadcasts cancelAction. Once progress reaches 100, the
 * root view broadcasts completeAction. cancel removes the notification.
 */
package co.evdetia.khandevaneh.skeleton.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;

public class DownloadNotification {

    private int notificationId;
    private String description;
    private int progress = 0;
    private Context context;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private String title = "";
    private Class<?> activityClass;
    private String completeAction = "download-complete";
    private String cancelAction = "cancel-action";
    private boolean cancellable = true;
    private boolean ongoing = true;
    private boolean silent = false;

    public DownloadNotification(Context context, int notificationId, String description, String title, String completeAction, String cancelAction) {

        this.context = context;
        this.notificationId = notificationId;
        this.description = description;
        this.title = title;
        this.completeAction = completeAction;
        this.cancelAction = cancelAction;

        // The manager is fetched once here, and show and cancel use it with the same
        // notificationId, so each post replaces the previous one.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        show();
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
    }

    public void show() {
        buildNotification();
        notificationManager.notify(notificationId, builder.build());
    }

    public void setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
    }

    private void buildNotification() {

        // A fresh builder on every build, so nothing from an earlier build carries over.
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setTicker(title);
        // With silent true, reposting for each progress step alerts only the first time.
        builder.setOnlyAlertOnce(silent);
        builder.setOngoing(ongoing);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.layout_download_notification);
        builder.setContent(remoteViews);

        // The intent is built from activityClass on every build, so setActivityClass should be
        // called before the first show.
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        Intent buttonIntent = new Intent(cancelAction);
        buttonIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent buttonPendingIntent = PendingIntent.getBroadcast(context, 0, buttonIntent, 0);

        // The icon is hidden when not cancellable, though the click handler below is still
        // attached to it.
        if (!cancellable)
            remoteViews.setViewVisibility(R.id.notification_cancel_iv,View.GONE);

        remoteViews.setOnClickPendingIntent(R.id.notification_cancel_iv, buttonPendingIntent);

        // Progress appears as text, e.g. 45 becomes "45%" in Persian digits, and on a bar with
        // maximum 100, so values are expected in 0 to 100.
        remoteViews.setTextViewText(R.id.notification_percent_tv, HtmlUtils.toPersianDigits(String.valueOf(progress) + "%"));
        remoteViews.setProgressBar(R.id.notification_download_pg, 100, progress, false);
        remoteViews.setTextViewText(R.id.notification_description_tv, description);

        // Only exactly 100 wires the completion broadcast.
        if (progress == 100) {

            Intent root = new Intent(completeAction);
            root.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent rootPendingIntent = PendingIntent.getBroadcast(context, 0, root, 0);
            remoteViews.setOnClickPendingIntent(R.id.notification_root_rl, rootPendingIntent);

        }

    }

    public void cancel() {
        notificationManager.cancel(notificationId);
    }
}
