/*
 * Handles incoming Firebase messages in two independent steps. First the data payload is
 * dispatched on its message_data_type field. A system message updates the launcher badge count,
 * and a score message opens ScoreActivity with the gains that parsed as numbers. Then, if the
 * message also has a notification part, a system notification is built with default title and body
 * where these are missing. The notification is tapped through to its click action, or to
 * MainActivity when none is given.
 */
package co.evdetia.khandevaneh.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.main.MainActivity;
import co.evdetia.khandevaneh.profile.ScoreActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            String type = remoteMessage.getData().get("message_data_type");
            // A missing or empty type skips the data step entirely, and unknown types fall through
            // the switch with no effect.
            if (type != null && !"".equals(type))
                switch (type) {
                    case "type_system_message":
                        String badgeString = remoteMessage.getData().get("message_badge");
                        try {
                            // A missing or non-numeric badge throws, and the exception is caught
                            // and printed, so the badge count stays unchanged.
                            int badge = Integer.parseInt(badgeString);
                            BadgeCounter.setBadgeCount(this, badge);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "type_score":
                        String coins = remoteMessage.getData().get("score_coin");
                        String trophies = remoteMessage.getData().get("score_trophy");
                        String badges = remoteMessage.getData().get("score_badge");
                        String reason = remoteMessage.getData().get("score_reason");
                        // Skips the screen only when all three values are present and empty; if
                        // any of them is missing (null), the activity still opens.
                        if ("".equals(coins) && "".equals(trophies) && "".equals(badges))
                            break;
                        Intent i = new Intent(this, ScoreActivity.class);
                        // The service is not an activity, so a new task flag is needed to start an
                        // activity from it.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // Each gain is parsed on its own and put as an extra only if it
                            // parses. For example, coins "5", trophies "" and badges "2" give
                            // "gained coin" 5 and "gained badge" 2, with no trophy extra.
                            int trophy_int = Integer.parseInt(trophies);
                            i.putExtra("gained trophy", trophy_int);
                        } catch (Exception ignored) {
                        }
                        try {
                            int badge_int = Integer.parseInt(badges);
                            i.putExtra("gained badge", badge_int);
                        } catch (Exception ignored) {
                        }
                        try {
                            int coin_int = Integer.parseInt(coins);
                            i.putExtra("gained coin", coin_int);
                        } catch (Exception ignored) {
                        }

                        i.putExtra("reason", reason);
                        startActivity(i);
                        break;
                }
        }

        // The notification part is handled even after a data message was processed, so one message
        // can both act and notify.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message notification payload: " + remoteMessage.getNotification());
            showNotification(
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    null,
                    remoteMessage.getNotification().getClickAction());
        }
    }

    //This method is only generating push notification
    private void showNotification(String title, String message, String messageLink, String messageForm) {
        Intent intent;
        // The click action, when present, becomes the intent action; otherwise the tap opens
        // MainActivity.
        if (messageForm == null)
            intent = new Intent(this, MainActivity.class);
        else
            intent = new Intent(messageForm);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Missing title or body are replaced with default resource strings, so the notification
        // always shows text.
        if (title == null)
            title = getResources().getString(R.string.notification_title);
        if (message == null)
            message = getResources().getString(R.string.notification_body);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        if (messageLink != null) {
            Intent openLinkIntent = new Intent(Intent.ACTION_VIEW);
            openLinkIntent.setData(Uri.parse(messageLink));
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, openLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
        } else {
            // FLAG_ONE_SHOT lets this pending intent be used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(pendingIntent);
        }

        // Every notification uses id 0, so each new one replaces the previous one.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
