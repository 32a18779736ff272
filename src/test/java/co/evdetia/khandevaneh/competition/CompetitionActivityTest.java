/*
 * Checks CompetitionActivity's timed flow. The served parts are listed, and the first part turns
 * from not started to running once the main looper's clock passes the served start. Only then does
 * the guess button take a guess, which is scored on the spot. The test reads the activity's timer,
 * guessBtn, successMsg and scoreNum fields directly.
 */
package co.evdetia.khandevaneh.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CompetitionActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Lays the list out on each call so the child at the position exists. It normalizes the digits
     * with HtmlUtils.toEnglishDigits so the expected strings can use ASCII digits.
     */
    private static String row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Each row is itself a TextView, so the child is cast directly.
        return HtmlUtils.toEnglishDigits(((TextView) list.getChildAt(position)).getText().toString());
    }

    @Test
    public void runsTheServedPartsAndTakesAGuessOfTheRunningPart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionActivity.class);
        final CompetitionActivity activity = Robolectric.buildActivity(CompetitionActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.competition_parts_rv);
        // Served: the start is 60 s after the server's time; two questions and a break between them.
        Idle.until(() -> list.getAdapter().getItemCount() == 2 && activity.timer.getText().length() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Level 1 of 2 Not started", row(list, 0));
        // Before the start, guessing is closed.
        assertFalse(activity.guessBtn.isClickable());

        // Advancing the looper clock by 61 s passes the start served 60 s ahead with 1 s to spare,
        // and runs the timer callbacks posted in between.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("Level 1 of 2 Running", row(list, 0));
        assertTrue(activity.guessBtn.isClickable());

        ((EditText) activity.findViewById(R.id.competition_guess_et)).setText("apple");
        // The click is handled synchronously, so success, lock and score are checked without
        // waiting. The button locks after one correct guess.
        activity.guessBtn.performClick();
        assertEquals(View.VISIBLE, activity.successMsg.getVisibility());
        assertFalse(activity.guessBtn.isClickable());
        assertEquals("Correct guesses tonight: 1", HtmlUtils.toEnglishDigits(activity.scoreNum.getText().toString()));
    }
}
