/*
 * Checks the competition tab in two hosts. Added alone to a plain AppCompatActivity, it is checked
 * for its category list, the user's score and the navigation to the leader board and the archive.
 * Inside a signed-in MainActivity, it is checked for the daily reward offered at start. That
 * reward flows from the offer, through the result returned by the AdsSdk rewarded player, to a
 * daily_reward request and a ScoreActivity that shows the coins. Started activities are popped
 * from the host shadow's queue, so each test consumes or clears them in order.
 */
package co.evdetia.khandevaneh.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.evdetia.ads.sdk.AdsSdk;
import co.evdetia.ads.sdk.rv.RewardedVideoPlayerActivity;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.competition.competitionArchive.CompetitionArchiveActivity;
import co.evdetia.khandevaneh.competition.leaderBoard.LeaderBoardActivity;
import co.evdetia.khandevaneh.main.MainActivity;
import co.evdetia.khandevaneh.main.MainActivityTest;
import co.evdetia.khandevaneh.profile.ScoreActivity;
import co.evdetia.khandevaneh.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** The competition tab, hosted as MainActivity hosts its tabs. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionFragmentTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Asserts after waiting, so a condition that is still false when Idle.until returns fails at
     * this point and not at some later, less clear assert.
     */
    private void waitUntil(Callable<Boolean> condition) throws Exception {
        Idle.until(condition);
        assertTrue(condition.call());
    }

    private CompetitionFragment show(AppCompatActivity activity) {
        CompetitionFragment fragment = new CompetitionFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null as soon as show
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private String started(Activity activity) {
        // Pops the next started intent, so each call consumes one start from the shadow's queue.
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsContestsByCategoryWithTheUsersScoreAndOpensArchiveAndLeaderBoard() throws Exception {
        final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        CompetitionFragment fragment = show(activity);
        final ViewGroup contests = (ViewGroup) fragment.getView().findViewById(R.id.competitions_contestList_rl);
        // Child 0 is a category header whose text is compared below. Three children are expected
        // once the served categories are bound.
        waitUntil(() -> contests.getChildCount() == 3);
        assertEquals("مسابقات فعال", ((TextView) contests.getChildAt(0)).getText().toString());
        assertEquals("120", HtmlUtils.toEnglishDigits(((TextView) fragment.getView().findViewById(R.id.competitions_userScore_tv)).getText().toString()));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.competitions_userScore_rl).getVisibility());

        fragment.getView().findViewById(R.id.competitions_userScore_rl).performClick();
        assertEquals(LeaderBoardActivity.class.getName(), started(activity));
        // Idles the main looper before the second click, so work posted by the first click runs
        // first.
        ShadowLooper.idleMainLooper();
        fragment.getView().findViewById(R.id.competitions_archive_ll).performClick();
        assertEquals(CompetitionArchiveActivity.class.getName(), started(activity));
    }

    @Test
    public void claimsTheContestDailyRewardOfferedAtTheStartAfterTheRewardedAd() throws Exception {
        // Clears AdsSdk's initialized flag and initializes it again for this application, so state
        // left by an earlier test does not carry over.
        AdsSdk.setInitialized(false);
        AdsSdk.Companion.initialize(RuntimeEnvironment.getApplication(), "key", false);
        MainActivityTest.signIn();
        // The update check's answer offers the reward (stand-in data) while MainActivity starts its tabs.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        CompetitionFragment fragment = null;
        // MainActivity holds its tabs as fragments; the loop keeps the CompetitionFragment and
        // leaves null if there is none.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments())
            if (tab instanceof CompetitionFragment)
                fragment = (CompetitionFragment) tab;
        // Copied into a final local so the lambdas below can capture it.
        final CompetitionFragment competition = fragment;
        // rewardSlideIndex stays -1 until the reward slide has been added.
        waitUntil(() -> competition.rewardSlideIndex != -1);
        // Drops the starts queued while MainActivity was set up, so the next start popped is the
        // ad player.
        Shadows.shadowOf(activity).clearNextStartedActivities();

        // The reward slide plays the ad; the player hands back the reward.
        competition.rewardedAd.showAd();
        ShadowActivity.IntentForResult player = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RewardedVideoPlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        // A start made for a result also sits in the plain started queue; popping it here keeps
        // the ScoreActivity check below from reading the player's intent.
        Shadows.shadowOf(activity).getNextStartedActivity();
        // Returning RESULT_OK with the player's result key and value marks the ad as watched,
        // which is what triggers the claim.
        Shadows.shadowOf(activity).receiveResult(player.intent, Activity.RESULT_OK, new Intent().putExtra(
                RewardedVideoPlayerActivity.Companion.getResultKey(), RewardedVideoPlayerActivity.Companion.getResultValue()));
        // peek does not consume the intent, so the getNextStartedActivity call that follows still
        // returns it.
        waitUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);

        Intent score = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(10, score.getIntExtra("gained coin", 0));
        boolean claimed = false;
        // Scans every request because the claim's position among them is not fixed; |= keeps
        // claimed true once any request matches.
        for (StandInServer.Request request : rule.server.requests())
            claimed |= request.path.endsWith("/daily_reward/") && request.body.contains("dailyRewardType=contest_daily_reward");
        assertTrue(claimed);
    }
}
