/*
 * Checks ScoreBoardActivity's list. The first row is a header built from the profile passed in the
 * intent, and each following row is one score record loaded from the StandInServer. A row hides
 * the amounts it does not have and shows the ones it does side by side.
 */
package co.evdetia.khandevaneh.profile.scores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.services.ProfileAPI;
import co.evdetia.khandevaneh.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Returns the text of the TextView with that id inside the given row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheScoreHistoryUnderTheProfileHeader() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreBoardActivity.class);
        // The profile extra is fetched with a synchronous Retrofit call on the test thread, using
        // the same API the app calls, so the screen gets a real response object.
        intent.putExtra("profile", ApiClient.create(ProfileAPI.class).getMyProfile().execute().body());
        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class, intent).setup().get();
        // Three rows means the header plus the two records returned by the server.
        Idle.until(() -> activity.recordsList.getChildCount() == 3);
        // The header row shows the profile's total coins with no plus sign. The record rows show
        // gains with a plus sign.
        assertEquals("120 coins", text(activity.recordsList.getChildAt(0), R.id.score_coin_tv));
        View row = activity.recordsList.getChildAt(1);
        assertEquals("Daily reward", text(row, R.id.score_reason_tv));
        assertEquals("+10 coins", text(row, R.id.score_coin_tv));
        // A record with no trophies hides its trophy block with GONE rather than showing zero.
        assertEquals(View.GONE, row.findViewById(R.id.score_trophy_ll).getVisibility());
        // A row with two amounts shows both side by side.
        View both = activity.recordsList.getChildAt(2);
        assertEquals("+20 coins", text(both, R.id.score_coin_tv));
        // Both widths being above zero shows that both amounts were laid out side by side, not one
        // in place of the other.
        assertTrue(both.findViewById(R.id.score_trophy_tv).getWidth() > 0 && both.findViewById(R.id.score_coin_tv).getWidth() > 0);
    }
}
