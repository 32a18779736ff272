/*
 * Base activity that shows load results to the user and reports screens, events and errors to a
 * tracker taken from the application in onCreate. Each error or message callback calls
 * renderSchedule, shows a toast and then calls onRequestDone. showInvalidToken instead calls
 * onRequestDone and then the application's invalid-token dialog. Events carried by the launching
 * intent or a new intent are parsed and posted.
 */
package co.evdetia.khandevaneh.skeleton.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import co.evdetia.khandevaneh.KhandevanehApp;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.events.Event;
import co.evdetia.khandevaneh.events.EventTracker;

import com.google.android.gms.a.f;
import com.google.android.gms.a.i;

public abstract class AbstractActivity extends AppCompatActivity implements ResultView {

    protected i tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tracker is set here and used by onResume and every track method, so none of them may run
        // before onCreate.
        tracker = ((KhandevanehApp) getApplication()).applyLocale();
        Event event = EventTracker.parseEvent(getIntent());
        if (event != null)
            trackEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen under the concrete subclass's simple name each time the activity
        // resumes.
        tracker.a(getClass().getSimpleName());
        tracker.a(new f.d_2().a());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Event event = EventTracker.parseEvent(intent);
        if (event != null)
            trackEvent(event);
    }

    @Override
    public void showMessages(String[] messages) {

        renderSchedule();
        // Each message gets its own short toast; an empty array shows none but still reaches
        // onRequestDone.
        for (String message : messages)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        onRequestDone();
    }

    @Override
    public void showServerError(Integer errorCode) {
        renderSchedule();
        Toast.makeText(this, R.string.api_serverError, Toast.LENGTH_SHORT).show();
        // A null code is tracked as "Unknown Server Error", otherwise as the code's text, e.g. 500
        // as "500".
        trackError(errorCode != null ? new Throwable(errorCode.toString()) : new Throwable("Unknown Server Error"));
        onRequestDone();
    }

    @Override
    public void showConnectionError(Throwable t) {
        renderSchedule();
        Toast.makeText(this, R.string.api_connectionError, Toast.LENGTH_SHORT).show();
        trackError(t);
        onRequestDone();
    }

    @Override
    public void showInvalidToken() {
        onRequestDone();
        KhandevanehApp.showInvalidTokenDialog(this);
    }

    public void onRequestDone() {

    }

    public void trackEvent(Event event) {
        EventTracker.postEvent(tracker, event);
    }

    public void trackError(Throwable t) {
        EventTracker.postScreen(tracker, t.getMessage());
    }

    public abstract void renderSchedule();
}
