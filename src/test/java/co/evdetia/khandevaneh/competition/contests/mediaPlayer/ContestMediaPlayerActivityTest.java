/*
 * Robolectric tests for ContestMediaPlayerActivity in its two start modes. With "is random", it
 * fetches a media from contest/judgment/random_media/, and its vote button leads to
 * ContestJudgmentSelectActivity. When given a Media, it decides about a pre-roll ad using a
 * skipped-view counter in PrefStore. Idle.until drives the app until a condition holds. The @After
 * step drains the main looper so that messages left over from one test do not run in the next.
 */
package co.evdetia.khandevaneh.competition.contests.mediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.competition.contests.contestJudgment.judgment_select.ContestJudgmentSelectActivity;

import com.google.gson.Gson;

import org.junit.After;
import android.os.Looper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContestMediaPlayerActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @After
    public void runPostedClicksOut() {
        // Runs every message still queued on the main looper, such as posted click handlers,
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CompetitionItem competition() {
        // Only judgmentID 3 and a title are set. Writing the item to a Parcel and reading it back
        // through CREATOR gives the activity an item in the form an intent extra delivers.
        CompetitionItem item = new Gson().fromJson("{'judgment':{'judgmentID':3,'title':'Best clip'}}", CompetitionItem.class);
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return CompetitionItem.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void loadsARandomMediaAndGoesOnToJudgment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContestMediaPlayerActivity.class)
                .putExtra("competition", competition()).putExtra("is random", true);
        ContestMediaPlayerActivity activity = Robolectric.buildActivity(ContestMediaPlayerActivity.class, intent).setup().get();
        View vote = activity.findViewById(R.id.componentVote_vote_ll);
        // The vote button becomes visible only once the random media has loaded, so after this
        // wait the first recorded request can be checked.
        Idle.until(() -> vote.getVisibility() == View.VISIBLE);
        assertEquals("/api/v1/contest/judgment/random_media/", rule.server.requests().get(0).path);
        assertEquals("پشت صحنه", ((TextView) activity.findViewById(R.id.media_title_tv)).getText().toString());
        vote.performClick();
        Intent judge = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContestJudgmentSelectActivity.class.getName(), judge.getComponent().getClassName());
        // Judgment id 3 comes from competition(), and participant 101 comes from the server's
        // media answer.
        assertEquals(3, judge.getIntExtra("judgment id", 0));
        assertEquals(101, judge.getIntExtra("participant id", 0));
        assertTrue(judge.getBooleanExtra("judgment is random", false));
    }

    @Test
    public void aVideoPastThePreRollLimitPlaysTheAd() throws Exception {
        // The skipped-view counter is seeded with 2, and the test expects that value to trigger
        // the ad for a video.
        PrefStore.getInstance().putValue("pre-roll video ad ignored in contest", 2);
        Media media = new Gson().fromJson("{'mediaID':7,'title':'Clip','type':'video',"
                + "'mediaLinks':[{'url':'http://h/7-480.mp4','quality':'480p'}]}", Media.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContestMediaPlayerActivity.class)
                .putExtra("competition", competition()).putExtra("media", media);
        Robolectric.buildActivity(ContestMediaPlayerActivity.class, intent).setup();
        // Passing 2 as the default means a missing key cannot satisfy the wait; only a stored 0
        // ends it.
        Idle.until(() -> PrefStore.getInstance().getInt("pre-roll video ad ignored in contest", 2) == 0);
        // The ad loaded, which starts the count of skipped views again.
        assertEquals(0, PrefStore.getInstance().getInt("pre-roll video ad ignored in contest", 2));
    }
}
