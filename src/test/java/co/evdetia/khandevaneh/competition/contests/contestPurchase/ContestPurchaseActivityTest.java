/*
 * Drives the contest purchase screen under Robolectric against the rule's test server, launching
 * it with a cost, a code flag and a contest id as intent extras. One test pays with score: the
 * server first refuses, and its message is toasted, then it grants, and the screen finishes with
 * RESULT_OK. The other requires an access code, which is checked locally before any request and
 * then sent in the form body.
 */
package co.evdetia.khandevaneh.competition.contests.contestPurchase;

import static co.evdetia.khandevaneh.competition.contests.ContestTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.Contest;
import co.evdetia.khandevaneh.competition.contests.ContestTests;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContestPurchaseActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Builds the screen through create, start and resume with the three extras the screen reads,
     * so every test starts from a laid-out activity.
     */
    private ContestPurchaseActivity launch(Score cost, boolean codeRequired, int contestId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContestPurchaseActivity.class)
                .putExtra("required score", cost).putExtra("required code", codeRequired)
                .putExtra("items purchase id", contestId);
        return Robolectric.buildActivity(ContestPurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void payingTheScoreIsRefusedWithTheServersMessageUntilGranted() throws Exception {
        Contest contest = ContestTests.competition().contest;
        final ContestPurchaseActivity activity = launch(contest.cost, contest.codeRequired, contest.contestID);
        assertEquals(View.VISIBLE, activity.coin_ll.getVisibility());
        assertEquals(View.GONE, activity.codeBox.getVisibility());

        activity.enterBtn.performClick();
        // The click sends the purchase off the main thread; waiting on the purchasing flag to drop
        // ensures the refusal toast has been shown before it is read.
        await(() -> !activity.purchasing);
        assertEquals("Not enough score for this purchase.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // From here the server grants purchases, so the same click now ends in finish().
        rule.server.setGrantPurchases(true);
        activity.enterBtn.performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Reads the third recorded request, the granted one; its form body carries only the
        // contest id because no code is required.
        assertEquals("contestID=3", rule.server.requests().get(2).body);
    }

    @Test
    public void anAccessCodeMustBeEnteredAndIsSent() throws Exception {
        final ContestPurchaseActivity activity = launch(new Score(0, 0, 0), true, 4);
        assertEquals(View.VISIBLE, activity.codeBox.getVisibility());
        activity.enterBtn.performClick();
        assertEquals("Please enter the participation code.", ShadowToast.getTextOfLatestToast());
        // The empty-code check runs before any network call, so the server has recorded nothing.
        assertEquals(0, rule.server.requests().size());

        // Drains main-looper work posted by the refused click before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();
        rule.server.setGrantPurchases(true);
        activity.code.setText("K7");
        activity.enterBtn.performClick();
        await(activity::isFinishing);
        // With a code the body gets a second field: contest id 4 plus code K7.
        assertEquals("contestID=4&code=K7", rule.server.requests().get(0).body);
    }
}
