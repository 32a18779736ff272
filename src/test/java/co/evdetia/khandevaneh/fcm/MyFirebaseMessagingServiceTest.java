/*
 * Feeds built RemoteMessages to the messaging service and checks each kind of push. A system
 * message updates the stored badge count, a score push starts ScoreActivity with its values, and a
 * plain notification push posts a notification that opens MainActivity. The message_data_type
 * value picks the data branch; a message with only gcm.notification keys takes the notification
 * path.
 */
package co.evdetia.khandevaneh.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.main.MainActivity;
import co.evdetia.khandevaneh.profile.ScoreActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Arguments alternate key and value, so push("a", "1", "b", "2") maps a to 1 and b to 2; an
     * odd count throws when pairs[i + 1] is read.
     */
    private static RemoteMessage push(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2)
            bundle.putString(pairs[i], pairs[i + 1]);
        return new RemoteMessage(bundle);
    }

    @Test
    public void aSystemMessageSetsTheBadgeAScoreOpensItsScreenANotificationOpensMain() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("message_data_type", "type_system_message", "message_badge", "4"));
        // The badge arrives as the string "4" and is stored as the int 4.
        assertEquals(4, PrefStore.getInstance().getInt("app badge count", 0));

        service.onMessageReceived(push("message_data_type", "type_score", "score_coin", "5",
                "score_trophy", "1", "score_badge", "0", "score_reason", "Quiz night"));
        // The service starts the score screen itself, and its shadow records that intent.
        Intent score = shadowOf(service).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(5, score.getIntExtra("gained coin", 0));

        service.onMessageReceived(push("gcm.notification.title", "News", "gcm.notification.body", "A new episode"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 0, so the service is expected to post it under that
        // id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("News", shadowOf(notification).getContentTitle().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aScorePushWithAnEmptyTrophyStillCarriesItsCoinAndBadge() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // An empty trophy still lets the coin of 5 and the badge of 2 reach the score screen.
        service.onMessageReceived(push("message_data_type", "type_score", "score_coin", "5",
                "score_trophy", "", "score_badge", "2", "score_reason", "Quiz night"));
        Intent score = shadowOf(service).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(5, score.getIntExtra("gained coin", 0));
        assertEquals(2, score.getIntExtra("gained badge", 0));
    }
}
