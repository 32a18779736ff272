/*
 * Opens the participation status screen with a Gson-built status, the contest and its banner, and
 * checks the texts it shows. It then walks the quit path: the menu button opens a list dialog, its
 * first item opens a confirmation dialog, and confirming sends a DELETE to the server, after which
 * the screen finishes with RESULT_OK and a "has quited" flag.
 */
package co.evdetia.khandevaneh.competition.contests.myContestStatus;

import static co.evdetia.khandevaneh.competition.contests.ContestTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestParticipationStatus;
import co.evdetia.khandevaneh.competition.contests.ContestTests;
import co.evdetia.khandevaneh.server.StandInServer;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyContestStatusActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void showsTheStatusAndQuitsTheContestOnConfirm() throws Exception {
        CompetitionItem item = ContestTests.competition();
        // Lenient JSON again; only three status fields are set, the rest keep Gson defaults.
        ContestParticipationStatus status = new Gson().fromJson(
                "{hasParticipated: true, message: 'Your entry is in.', judgmentStatus: 'Judging'}", ContestParticipationStatus.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContestStatusActivity.class)
                .putExtra("participation status", status).putExtra("contest", item.contest).putExtra("banner", item.backgroundBanner);
        final MyContestStatusActivity activity = Robolectric.buildActivity(MyContestStatusActivity.class, intent).setup().get();
        assertEquals("Judging", activity.judgmentStatus.getText().toString());
        assertEquals("Your entry is in.", activity.message.getText().toString());
        // The title comes from the shared competition fixture's contest, not from the status.
        assertEquals("مسابقه عکس", activity.contestTitle.getText().toString());

        activity.findViewById(R.id.myRanking_menuBtn_iv).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.quality_values_lv);
        // Item 0 of the menu list is the quit entry.
        shadowOf(menu).performItemClick(0);
        ArshDialog confirm = (ArshDialog) ShadowDialog.getLatestDialog();
        // On this confirmation dialog the negative button is the one that goes ahead with
        // quitting.
        confirm.findViewById(co.evdetia.androidcommon.R.id.btnDialogNegative).performClick();
        await(activity::isFinishing);
        StandInServer.Request quit = ContestTests.request(rule.server, "contest/quit_contest/");
        // The quit request is a DELETE whose contest id travels in the query string; 3 is the
        // fixture contest's id.
        assertEquals("DELETE contestID=3", quit.method + " " + quit.query);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra name "has quited" is the key the screen writes, spelled as it is.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("has quited", false));
    }
}
