/*
 * Shared helpers for the interaction screen tests: a polling wait that drives Robolectric's main
 * looper, a click that drains the looper afterward, and a way to host a tab fragment inside a
 * plain AppCompatActivity.
 */
package co.evdetia.khandevaneh.interactionTab;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers for the interaction screens: waiting for the stand-in server, hosting a tab. */
public class Screens {

    /**
     * Runs the main looper until the condition holds once everything posted has run (server
     * answers arrive on other threads; a list may still be cleared for its next page).
     */
    public static void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds, each advancing the looper 50 ms and then sleeping 20 ms, so the wait
        // gives up after about 6 s of real time and 15 s of looper time; the condition is checked
        // only after idling, so even a condition already true costs one round.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked so that callers and their lambdas need no
                // throws clause.
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not met");
    }

    /** Clicks and lets the main looper run (bound clicks ignore a second click until it has). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hosts a tab fragment as the main screen's pager does. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist as soon as host
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
