/*
 * A started, unbound service whose only work is in onTaskRemoved: when the task is removed, it
 * cancels every notification the app has posted and stops itself.
 */
package co.evdetia.khandevaneh.skeleton.notification.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with the main screen; when the app's task is swept away it closes the app's
 * notifications (such as the update download progress), which would otherwise stay behind.
 */
public class NotificationCloserService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Stops the service once the notifications are cleared, since it has nothing else to do.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
