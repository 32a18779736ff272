// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase instance id, not served):
// a plain Service; a subclass hears of a new token through onTokenRefresh when it is started.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start here; Firebase calls it only when the token is refreshed.
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
