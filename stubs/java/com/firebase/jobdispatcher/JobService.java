// Stand-in for com.firebase.jobdispatcher.JobService (firebase-jobdispatcher, not served): a plain
// Service that runs onStartJob when started; nothing schedules jobs.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStartJob(new JobParameters());
        return START_NOT_STICKY;
    }

    /**
     * This stub returns null here, unlike the library's JobService, which returns its binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
