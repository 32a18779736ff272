/*
 * Tests the live-like screen. One test taps like, checks that the budget drops by one and that a
 * single like request goes out, then pushes a socket message and checks the chart, and opens help.
 * The other seeds a stored budget of zero and checks that taps are refused, that destroy stores
 * the remaining count, and that a reset older than a day refills it. Preferences are written
 * before build because the screen reads them when it starts.
 */
package co.evdetia.khandevaneh.tv.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.khandevaneh.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LikeOnlineActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Counts like requests among everything the server recorded, so repeated taps show up as
     * repeated entries.
     */
    private int likesSent() {
        int count = 0;
        for (StandInServer.Request request : rule.server.requests())
            if (request.path.equals("/sanic/like_me")) count++;
        return count;
    }

    /**
     * Runs a fixed 20 rounds, about 400 ms of real sleep and 2 s of main-looper time, rather than
     * waiting on a condition, so each call costs the same time whatever happened.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void likeIsSentPerTapAndTheChartFollowsTheSocket() throws Exception {
        LikeOnlineActivity activity = Robolectric.buildActivity(LikeOnlineActivity.class, new Intent()).setup().get();
        idle();
        // the token arrived and the socket is connected
        assertEquals(View.GONE, activity.disconnectMsg.getVisibility());

        activity.likeIv.performClick();
        idle();
        // The budget starts at 1000, as the last assert of the other test shows, so one tap leaves
        // 999, shown in Persian digits.
        assertEquals(HtmlUtils.toPersianDigits("999") + " likes left", activity.likeNumberTv.getText().toString());
        assertEquals(1, likesSent());

        // The three delivered values give the chart two entries, the second with y of 12.
        activity.centrifugo.deliver("3,7,12");
        idle();
        assertEquals(2, activity.dataSet.getEntryCount());
        assertEquals(12f, activity.dataSet.getEntryForIndex(1).getY(), 0f);

        activity.findViewById(co.evdetia.khandevaneh.R.id.likeOnline_help_ll).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
    }

    @Test
    public void dailyBudgetRefusesTapsWhenSpentAndResetsAfterADay() throws Exception {
        PrefStore.getInstance().putValue("like hint has shown", true);
        // A reset only one second ago keeps the stored zero from being refilled when the screen
        // starts.
        PrefStore.getInstance().putValue("like last reset", System.currentTimeMillis() - 1000);
        PrefStore.getInstance().putValue("remained like", 0);
        ActivityController<LikeOnlineActivity> controller = Robolectric.buildActivity(LikeOnlineActivity.class).setup();
        controller.get().likeIv.performClick();
        idle();
        assertEquals(0, likesSent());
        // The refused tap neither sends a request nor lowers the count below zero.
        assertEquals(0, controller.get().remainedLike);

        // the count left is stored when the screen closes; a day later it is full again
        controller.destroy();
        assertEquals(0, PrefStore.getInstance().getInt("remained like", -1));
        // 25 * 3600 * 1000 is 90,000,000 ms, 25 hours back, past one day, so the next screen
        // starts with the full 1000.
        PrefStore.getInstance().putValue("like last reset", System.currentTimeMillis() - 25 * 3600 * 1000L);
        assertEquals(1000, Robolectric.buildActivity(LikeOnlineActivity.class).setup().get().remainedLike);
    }
}
