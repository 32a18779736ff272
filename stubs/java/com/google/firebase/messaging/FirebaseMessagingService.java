// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase messaging, not served):
// a plain Service; a push is delivered by starting it with an intent whose extras are the message
// data (and "gcm.notification.title" / "gcm.notification.body" / "gcm.notification.click_action"
// for a notification part), which reach onMessageReceived as a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null)
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
