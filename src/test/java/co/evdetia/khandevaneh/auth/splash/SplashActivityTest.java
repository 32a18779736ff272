/*
 * Checks that the manifest's launcher is SplashActivity, that it starts nothing at once, and that
 * after 2.7 s of simulated time it opens IntroductionActivity for a user with nothing stored.
 */
package co.evdetia.khandevaneh.auth.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import co.evdetia.khandevaneh.introduction.IntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theLauncherShowsTheSplashThenTheIntroductionTheFirstTime() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Nothing is started during setup, so the move to the next screen waits on a timer rather
        // than happening in onCreate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // idleFor advances the looper clock and runs posts due within 2700 ms. A longer delay in
        // the activity would leave the next assertion with null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertEquals(IntroductionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
