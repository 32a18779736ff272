/*
 * Shows a layout for a set delay and then opens the activity named by getNextActivity, finishing
 * itself so back navigation skips the splash.
 */
package co.evdetia.androidcommon.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public abstract class SplashScreen extends Activity {
    private Handler handler;
    private Runnable launchRunnable;
    protected long delayMillis = 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Called once per creation, before the launch timer is prepared.
        onBeforeNavigate(this);

        handler = new Handler();
        launchRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashScreen.this, getNextActivity());
                startActivity(intent);
                finish();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The launch is posted on each resume and removed on pause, so leaving the screen early
        // cancels navigation and returning restarts the full delay, which is 1000 ms unless
        // delayMillis or getDelay is overridden.
        handler.postDelayed(launchRunnable, getDelay());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(launchRunnable);
        }
    }

    protected long getDelay() {
        return delayMillis;
    }

    protected abstract int getLayoutId();

    protected abstract Class<? extends Activity> getNextActivity();

    /**
     * قبل از این‌که جایی جایی شوید، این تابع صدا زده خواهد شد
     */
    protected void onBeforeNavigate(Activity activity) {
    }
}
