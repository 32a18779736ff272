/*
 * Robolectric tests of the contest judgment flow. A random person or text screen is opened with a
 * competition and the "is random judgment" flag, waits until the server's entry is shown, and its
 * vote button starts another screen. The start intent from that button is handed to a new
 * ContestJudgmentSelectActivity, where a rating or an option is submitted to
 * contest/judgment/vote/. ContestTests provides the competition, the await polling and the lookup
 * of a recorded request by path. The rule's StandInServer answers every call.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment;

import static co.evdetia.khandevaneh.competition.contests.ContestTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.competition.contests.ContestTests;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select.ContestJudgmentSelectActivity;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.personJudgment.PersonJudgmentActivity;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.textJudgment.TextJudgmentActivity;
import co.evdetia.khandevaneh.profile.ScoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JudgmentScreensTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** Opens the random person or text screen as the judgment list does. */
    private Activity openRandom(Class<? extends Activity> screen) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("competition", ContestTests.competition()).putExtra("is random judgment", true);
        // setup() runs the screen through create, start and resume before returning, but its
        // server loads may still be pending.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the random person or text screen and taps its vote button. */
    private Intent voteOnRandom(Class<? extends Activity> screen, final int title) throws Exception {
        final Activity activity = openRandom(screen);
        // A non-empty title shows the random entry has loaded, so the vote click below acts on a
        // loaded entry.
        await(() -> ((TextView) activity.findViewById(title)).getText().length() > 0);
        activity.findViewById(R.id.componentVote_vote_ll).performClick();
        // Returns the intent the vote click started; it is null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private ContestJudgmentSelectActivity select(Intent intent) {
        return Robolectric.buildActivity(ContestJudgmentSelectActivity.class, intent).setup().get();
    }

    @Test
    public void aRandomPersonIsRatedAndTheScoreShown() throws Exception {
        Intent judge = voteOnRandom(PersonJudgmentActivity.class, R.id.guestInfo_name_tv);
        // The random person request carries the competition's judgment id 5, and the person
        // returned (id 7) is forwarded as "participant id".
        assertEquals("judgmentID=5", ContestTests.request(rule.server, "contest/judgment/random_person/").query);
        assertEquals(7, judge.getIntExtra("participant id", -1));

        // The intent from the person screen is reused as is, so the select screen reads the same
        // extras the vote button put there.
        final ContestJudgmentSelectActivity activity = select(judge);
        ((RatingBar) activity.findViewById(R.id.contestJudgmentDialog_rating_rb)).setRating(4);
        activity.findViewById(R.id.contestJudgmentDialog_rating_btn).performClick();
        // The screen finishes itself after the vote call; only then are the request body, the
        // ScoreActivity launch and RESULT_OK checked.
        await(activity::isFinishing);
        assertEquals("judgmentID=5&participantID=7&judge=4&isRandom=true",
                ContestTests.request(rule.server, "contest/judgment/vote/").body);
        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        // The 5 coins come from the server's answer to the vote.
        assertEquals(5, score.getIntExtra("gained coin", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSocialNetworkWithoutLinkShowsTheLinkError() throws Exception {
        final Activity activity = openRandom(PersonJudgmentActivity.class);
        final ViewGroup networks = (ViewGroup) activity.findViewById(R.id.guestInfo_socialNetworksWrapper_ll);
        // Two social network rows must be present before the second one, which is expected to have
        // no link, is tapped and the link error toast is checked.
        await(() -> networks.getChildCount() == 2);
        networks.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.guest_link_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRandomTextIsJudgedByPickingAnOption() throws Exception {
        Intent judge = voteOnRandom(TextJudgmentActivity.class, R.id.textJudgment_title_tv);
        assertEquals(31, judge.getIntExtra("participant id", -1));
        CompetitionItem item = ContestTests.competition();
        // Turning off isRating and replacing the "judgment select" extra makes the select screen
        // show option rows instead of a rating bar; two options are expected.
        item.judgment.judgmentType.isRating = false;
        judge.putExtra("judgment select", item.judgment.judgmentType);

        final ContestJudgmentSelectActivity activity = select(judge);
        ViewGroup options = (ViewGroup) activity.findViewById(R.id.contestJudgmentDialog_options_ll);
        assertEquals(2, options.getChildCount());
        // Tapping the option at index 1 is expected to send judge=2 for participant 31.
        options.getChildAt(1).performClick();
        await(activity::isFinishing);
        assertTrue(ContestTests.request(rule.server, "contest/judgment/vote/").body.contains("participantID=31&judge=2"));
    }
}
