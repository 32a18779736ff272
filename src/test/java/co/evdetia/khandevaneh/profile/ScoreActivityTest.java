/*
 * Checks ScoreActivity's dialog of gained rewards. Amounts above zero appear as Persian-digit
 * text, a zero amount hides its row, the reason text is shown, and cancelling the dialog finishes
 * the activity. The intent extras are the only input.
 */
package co.evdetia.khandevaneh.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    @Test
    public void showsWhatWasGainedAndWhy() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class);
        intent.putExtra("gained trophy", 2);
        // A badge count of 0 must hide the whole badge row (GONE), not show "+0".
        intent.putExtra("gained badge", 0);
        intent.putExtra("gained coin", 15);
        intent.putExtra("reason", "Correct answer");
        ScoreActivity activity = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected text is built with the same HtmlUtils.toPersianDigits the screen uses, so
        // the comparison matches the digits exactly.
        assertEquals(HtmlUtils.toPersianDigits("+2 trophies"), ((TextView) dialog.findViewById(R.id.score_trophy_tv)).getText().toString());
        assertEquals(HtmlUtils.toPersianDigits("+15 coins"), ((TextView) dialog.findViewById(R.id.score_coin_tv)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.score_badge_ll).getVisibility());
        // Running the main looper lets the dialog lay out. Before that, every width reads 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.findViewById(R.id.score_coin_tv).getWidth() > 0);
        assertEquals("Correct answer", ((TextView) dialog.findViewById(R.id.scoreDialog_msg_tv)).getText().toString());
        // Cancelling the dialog, with no button pressed, is enough to finish the activity once the
        // looper runs.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
