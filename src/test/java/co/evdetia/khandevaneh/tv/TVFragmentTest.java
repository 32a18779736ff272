/*
 * Tests the TV tab. showTab hosts a TVFragment in a bare AppCompatActivity and waits for loading
 * to end, row lays the news list out so a row's view exists, and waitUntil pumps the main looper
 * while background replies arrive. One test walks the banner, a news action, a news image and the
 * live panel and checks what each starts. The other enables the daily-reward ad row, plays the ad
 * through a faked result, and checks the claim request, the score screen and the row's removal.
 */
package co.evdetia.khandevaneh.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import co.evdetia.ads.sdk.rv.RewardedVideoPlayerActivity;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.competition.contests.new_media_player.NewPlayerActivity;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.khandevaneh.profile.ScoreActivity;
import co.evdetia.khandevaneh.server.StandInServer;
import co.evdetia.khandevaneh.tv.online.LikeOnlineActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TVFragmentTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private AppCompatActivity host;
    private TVFragment fragment;

    /**
     * Polls up to 100 times, sleeping 20 ms for network threads and then advancing the paused main
     * looper by 100 ms, about 2 s of real time in all; on timeout it returns silently and leaves
     * the caller's next assert to fail.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private View row(int position) {
        // A detached RecyclerView creates no view holders until it is measured and laid out; the
        // tall 4000 px box lets every row these tests use be bound, since
        // findViewHolderForAdapterPosition gives null for an unbound position.
        fragment.newsList.measure(480, 4000);
        fragment.newsList.layout(0, 0, 480, 4000);
        return fragment.newsList.findViewHolderForAdapterPosition(position).itemView;
    }

    private void showTab() throws InterruptedException {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new TVFragment();
        // commitNow attaches the fragment synchronously, so its views exist before waitUntil reads
        // loadingAV.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitUntil(() -> fragment.loadingAV.getVisibility() != View.VISIBLE);
    }

    @Test
    public void tabListsBannerAndNewsAndOpensLinksMediaAndLive() throws Exception {
        showTab();
        // The first request is the news fetch with a page size of 40 from offset 0.
        assertEquals("limit=40&offset=0", rule.server.requests().get(0).query);
        assertEquals(View.VISIBLE, fragment.onlineRl.getVisibility());
        // banner first, then the two news and the loading row
        assertEquals(4, fragment.newsList.getAdapter().getItemCount());
        ShadowActivity shadow = shadowOf(host);

        // row re-lays the list before each lookup, so positions follow the adapter's current
        // contents.
        row(0).performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(rule.server.url() + "pages/banner_1.html", opened.getStringExtra("requested url"));

        // Within a news card the action label and the image start different screens: the label
        // opens the news page and the image plays the attached media.
        TextView action = row(1).findViewById(R.id.cardNews_action_tv);
        assertEquals("More", action.getText().toString());
        action.performClick();
        assertEquals(rule.server.url() + "pages/news_1.html", shadow.getNextStartedActivity().getStringExtra("requested url"));

        row(2).findViewById(R.id.cardNews_image_iv).performClick();
        opened = shadow.getNextStartedActivity();
        assertEquals(NewPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(102, ((Media) opened.getParcelableExtra("media")).mediaID);

        fragment.onlineRl.performClick();
        assertEquals(LikeOnlineActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyRewardAdRowClaimsTheNewsRewardAndShowsTheGain() throws Exception {
        // The preference is set before the tab is shown, so the fragment finds it when it reacts
        // to the sticky event.
        PrefStore.getInstance().putValue("news daily reward", rule.server.url() + "media/reward.jpg");
        showTab();
        // as the update check posts it once the day's rewards are known
        EventBus.getDefault().postSticky(new TVFragment.AdEnabledEvent());
        // A sticky post reaches the fragment even though it subscribed earlier or later; the wait
        // is for the fifth adapter row that the ad adds.
        waitUntil(() -> fragment.newsList.getAdapter().getItemCount() == 5);
        assertEquals(5, fragment.newsList.getAdapter().getItemCount());

        // the ad row stands first; a tap plays the ad and the player's reward claims the news reward
        row(0).performClick();
        // The player is started for a result, and Robolectric also records it in the plain started
        // queue, so that entry is drained to leave the next one for the score screen.
        ShadowActivity.IntentForResult player = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        assertEquals(RewardedVideoPlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        // An OK result carrying the player's own result key and value is what the fragment treats
        // as a watched ad, which leads to the news reward claim.
        shadowOf(host).receiveResult(player.intent, Activity.RESULT_OK, new Intent().putExtra(
                RewardedVideoPlayerActivity.Companion.getResultKey(), RewardedVideoPlayerActivity.Companion.getResultValue()));
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent score = shadowOf(host).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        // The gained amount reaches the score screen as an extra, 10 in this reply.
        assertEquals(10, score.getIntExtra("gained coin", 0));
        List<String> claims = new ArrayList<>();
        // Collecting every claim body checks that exactly one claim was sent, with the news reward
        // type.
        for (StandInServer.Request request : rule.server.requests())
            if (request.path.equals("/api/v1/daily_reward/"))
                claims.add(request.body);
        assertEquals("[dailyRewardType=news_daily_reward]", claims.toString());
        // the used ad leaves the list
        assertEquals(4, fragment.newsList.getAdapter().getItemCount());
    }
}
