/*
 * Plays a rewarded video ad in IdeaVideoPlayerActivity against the server and checks the requests
 * it makes. The ad is parsed with Gson from JSON shaped like an API answer and passed as the
 * "extra-rewarded-video" extra. The test then advances simulated time past playback and polls the
 * server's request log until the end event arrives. Finally it checks the start, unlock, tracker
 * and end requests and that the redirect web view is shown.
 */
package co.evdetia.khandevaneh.advertisement.rewardedVideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.advertise.rewardedVideo.RewardedVideo;
import co.evdetia.khandevaneh.server.StandInServer;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IdeaVideoPlayerActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Flattens every recorded request to "METHOD path body" lines, so assertions can search with
     * contains and print the whole log when they fail.
     */
    private String sent() {
        StringBuilder sent = new StringBuilder();
        for (StandInServer.Request request : rule.server.requests())
            sent.append(request.method).append(' ').append(request.path).append(' ').append(request.body).append('\n');
        return sent.toString();
    }

    @Test
    public void playsTheAdAndPostsItsEvents() throws Exception {
        String server = rule.server.url();
        // Ad events are posted under this base, which StandInServerRule does not set.
        PrefStore.getInstance().putValue("ads service url", server + "api/v1/");
        // The unlockTimeout of 5 falls inside the 31 s advanced below, so rewarded_unlocked is
        // expected. The tracker URL is the GET asserted later, and redirectUrl is the page for the
        // redirect web view.
        RewardedVideo ad = new Gson().fromJson("{\"rewardedID\":7,\"cta\":{\"text\":\"Open\",\"trackers\":[\"" + server
                + "api/v1/advertisement/track/1/\"],\"meta\":{\"videoUrl\":\"" + server + "media/ad.mp4\",\"redirectUrl\":\""
                + server + "media/page.html\",\"unlockTimeout\":5}}}", RewardedVideo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaVideoPlayerActivity.class)
                .putExtra("extra-rewarded-video", ad);
        IdeaVideoPlayerActivity activity = Robolectric.buildActivity(IdeaVideoPlayerActivity.class, intent).setup().get();

        // The stand-in player plays each media for 30 s.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        // The end event goes out over the network, so the loop sleeps in real time and drains the
        // looper, up to 100 rounds or about 2 s, until the event is in the log.
        for (int i = 0; i < 100 && !sent().contains("eventType=rewarded_end"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String sent = sent();
        // The body is form-encoded and carries the rewardedID of 7 taken from the JSON.
        assertTrue(sent, sent.contains("POST /api/v1/advertisement/events/1/ rewardedID=7&eventType=video_start"));
        assertTrue(sent, sent.contains("eventType=rewarded_unlocked"));
        assertTrue(sent, sent.contains("GET /api/v1/advertisement/track/1/"));
        assertTrue(sent, sent.contains("eventType=rewarded_end"));
        // Once playback has ended, the redirect web view must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ideaRewardedVideoPlayer_redirect_wv).getVisibility());
    }
}
