/*
 * Tests the leader board screen against the test server. The first test checks the user's score,
 * rank and filter, the leaders in the first tab, and a filter change that sends a new request. The
 * second initialises the ads SDK, signs in and opens the board from the main screen. It waits for
 * the install-reward ad, announces the install of the suggested app, and checks that the reward is
 * claimed and the score screen is opened. Helpers compare requests by exact method, path and
 * query, and read texts with digits converted to English.
 */
package co.evdetia.khandevaneh.competition.leaderBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.evdetia.ads.sdk.AdsSdk;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.main.MainActivity;
import co.evdetia.khandevaneh.main.MainActivityTest;
import co.evdetia.khandevaneh.profile.ScoreActivity;
import co.evdetia.khandevaneh.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Asserts the condition again after waiting, so a wait that ends without it holding fails here
     * instead of in a later assertion.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        Idle.until(condition);
        assertTrue(condition.call());
    }

    /**
     * Rebuilds "METHOD path?query", with no "?" when there is no query, and needs an exact match.
     */
    private boolean requested(String pathAndQuery) {
        for (StandInServer.Request request : rule.server.requests())
            if ((request.method + " " + request.path + (request.query == null ? "" : "?" + request.query)).equals(pathAndQuery))
                return true;
        return false;
    }

    /**
     * Shown numbers may use non-English digits; converting them lets assertions use plain digits
     * like "120".
     */
    private static String text(View view) {
        return HtmlUtils.toEnglishDigits(((TextView) view).getText().toString());
    }

    @Test
    public void showsTheUsersScoreAndRankAndTheLeadersOfAChosenFilter() throws Exception {
        final LeaderBoardActivity activity = Robolectric.setupActivity(LeaderBoardActivity.class);
        waitUntil(() -> activity.findViewById(R.id.loading_green_av).getVisibility() == View.GONE);
        assertEquals("120 badges", text(activity.findViewById(R.id.my_score_txt)));
        assertEquals("15", text(activity.findViewById(R.id.my_rank_txt)));
        assertEquals("هفته", text(activity.findViewById(R.id.filter_txt)));

        // One tab per group, its rows filled shortly after the page is made.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.leaderBoard_viewPagerTab_stl)).getChildAt(0);
        assertEquals("Top", text(tabs.getChildAt(0)));
        // The tab's rows are filled shortly after its page is made; 200 ms of main-looper time
        // lets that happen before counting.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView leaders = (RecyclerView) ((ViewPager) activity.findViewById(R.id.leaderBoard_viewPager_vp))
                .getChildAt(0).findViewById(R.id.leaderBoard_leaders_rv);
        assertEquals(2, leaders.getAdapter().getItemCount());

        activity.findViewById(R.id.filter_view).performClick();
        ListView filters = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.quality_values_lv);
        // Position 1 is "All time"; its space is encoded as %20 in the request's query.
        filters.performItemClick(null, 1, 1);
        waitUntil(() -> requested("GET /api/v1/contest/ranking/leader_board/?filter=All%20time"));
        assertEquals("All time", text(activity.findViewById(R.id.filter_txt)));
    }

    @Test
    public void claimsTheLeaderBoardRewardOnceTheCpiAppIsInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the SDK's initialized flag so initialize() runs again in this test.
        AdsSdk.setInitialized(false);
        AdsSdk.Companion.initialize(app, "key", false);
        MainActivityTest.signIn();
        // The update check's answer offers the reward (stand-in data); the competition tab opens the board.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The update check's answer posts a sticky AdEnabledEvent; the board needs it before it is
        // opened.
        waitUntil(() -> EventBus.getDefault().getStickyEvent(LeaderBoardActivity.AdEnabledEvent.class) != null);
        main.findViewById(R.id.competitions_userScore_rl).performClick();
        Intent board = Shadows.shadowOf(main).getNextStartedActivity();
        // The main screen may start other activities first; skip them until the board's intent
        // comes up.
        while (!LeaderBoardActivity.class.getName().equals(board.getComponent().getClassName()))
            board = Shadows.shadowOf(main).getNextStartedActivity();
        final LeaderBoardActivity activity = Robolectric.buildActivity(LeaderBoardActivity.class, board).setup().get();
        final View cpi = activity.findViewById(R.id.leaderBoard_ad_cpi);
        // The install ad is shown and its event 2 is reported before the install is simulated.
        waitUntil(() -> cpi.getVisibility() == View.VISIBLE && requested("POST /api/v1/advertisement/events/2/"));
        // Cleared so the next started activity can only be the one the reward opens.
        Shadows.shadowOf(activity).clearNextStartedActivities();

        // Android announces the install of the suggested app.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.sampleapp";
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        // The package-added broadcast for the suggested app is what triggers the reward claim.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sampleapp")));
        waitUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);

        Intent score = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        // The score screen receives the gained coins, 10 here, from the claim's answer.
        assertEquals(10, score.getIntExtra("gained coin", 0));
        assertEquals(View.GONE, cpi.getVisibility());
        boolean claimed = false;
        for (StandInServer.Request request : rule.server.requests())
            claimed |= request.path.endsWith("/daily_reward/") && request.body.contains("dailyRewardType=cpi_ranks_daily_reward");
        assertTrue(claimed);
    }
}
