/*
 * Gives tests one helper that alternates short real sleeps with draining the main looper until a
 * condition holds.
 */
package co.evdetia.khandevaneh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Lets the main looper run, as the app's server answers arrive, until a condition holds (5 s at most).
 */
public class Idle {
    /**
     * done is checked before each round, so a condition that already holds returns at once. The
     * method returns quietly after 250 rounds even if the condition never held, leaving the
     * caller's own assertions to fail.
     */
    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            // idle runs only tasks already due and does not advance the clock, so posts delayed
            // into the future stay pending.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
