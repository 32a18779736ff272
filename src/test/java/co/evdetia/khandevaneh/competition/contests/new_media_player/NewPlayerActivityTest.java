/*
 * Drives the media player screen end to end: a Media is built from a price-parameterised JSON
 * template, round-tripped through a Parcel and opened, and each open waits until ExoPlayer reports
 * ready. Reflection helpers read the player and the URI it is playing, and the server's recorded
 * requests are searched as text. The tests cover quality choice, opening from a shared link,
 * comments and reporting, rating, downloading and falling back when the local file disappears, and
 * buying paid media. Every controller opened is remembered so the teardown can destroy it.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.gallery.localmedia.LocalMedia;
import co.evdetia.khandevaneh.server.StandInServer;
import co.evdetia.khandevaneh.store.purchaseMedia.PurchaseActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewPlayerActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The %d slot is the price; the two links are ordered 480p then 720p, so list index 1 is the
     * 720p link.
     */
    private static final String VIDEO = "{'mediaID':7,'title':'Clip','type':'video','overallView':5,'score':3,"
            + "'isDownloadable':true,'tags':['news'],'price':%d,'mediaLinks':["
            + "{'url':'http://h/7-480.mp4','quality':'480p'},{'url':'http://h/7-720.mp4','quality':'720p'}]}";

    /**
     * Filled by open(); the teardown walks it so no activity outlives its test.
     */
    private final List<ActivityController<NewPlayerActivity>> opened = new ArrayList<>();

    @After
    public void runPostedClicksOutAndClose() {
        shadowOf(Looper.getMainLooper()).idle();
        // A screen left open keeps its window, whose next layout pass would run in the next test.
        for (ActivityController<NewPlayerActivity> controller : opened)
            controller.pause().stop().destroy();
    }

    /**
     * A price of 0 gives free media; a positive price makes the screen show the purchase box.
     */
    private Media media(int price) {
        Media media = new Gson().fromJson(String.format(VIDEO, price), Media.class);
        Parcel parcel = Parcel.obtain();
        media.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Media.CREATOR.createFromParcel(parcel);
    }

    /**
     * Returns only once the player exists and is ready, so tests can read playing() straight away;
     * a screen that never gets ready leaves the wait to Idle.until.
     */
    private NewPlayerActivity open(Intent intent) throws Exception {
        ActivityController<NewPlayerActivity> controller = Robolectric.buildActivity(NewPlayerActivity.class, intent).setup();
        opened.add(controller);
        NewPlayerActivity activity = controller.get();
        Idle.until(() -> player(activity) != null && player(activity).getPlaybackState() == ExoPlayer.STATE_READY);
        return activity;
    }

    private NewPlayerActivity open(Media media) throws Exception {
        return open(new Intent(app, NewPlayerActivity.class).putExtra("media", media));
    }

    /**
     * Reads the private "player" field of the player view.
     */
    private static SimpleExoPlayer player(Activity activity) {
        return ReflectionHelpers.getField(activity.findViewById(R.id.player_exo), "player");
    }

    /**
     * Follows the player's mediaSource field to its uri, showing which link or file is playing.
     */
    private static String playing(Activity activity) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(player(activity), "mediaSource"), "uri").toString();
    }

    /**
     * Matches against the request's string form followed by its body, so callers can put method,
     * path, query and body in one substring.
     */
    private boolean received(String request) {
        for (StandInServer.Request r : rule.server.requests())
            if ((r + " " + r.body).contains(request)) return true;
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheMediaShowsDetailsAndPicksAQuality() throws Exception {
        NewPlayerActivity activity = open(media(0));
        assertEquals("Clip", text(activity, R.id.media_title_tv));
        assertTrue(player(activity).getPlayWhenReady());
        // With no choice made the first link, 480p, plays.
        assertEquals("http://h/7-480.mp4", playing(activity));
        activity.findViewById(R.id.player_quality_ll).performClick();
        // Item 1 of the quality list switches to the 720p link.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.quality_values_lv)).performItemClick(1);
        assertEquals("http://h/7-720.mp4", playing(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.player_purchase_rl).getVisibility());
    }

    @Test
    public void opensFromASharedLink() throws Exception {
        // The media id is taken from the link's path, 101 here, and fetched from the gallery API.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.service.example/gallery/medias/101/"));
        NewPlayerActivity activity = open(link.setClass(app, NewPlayerActivity.class));
        assertTrue(received("GET /api/v1/gallery/media/?mediaID=101"));
        assertEquals("پشت صحنه", text(activity, R.id.media_title_tv));
    }

    @Test
    public void previewsCommentsAndReportsOne() throws Exception {
        NewPlayerActivity activity = open(media(0));
        // The comment preview asks for at most four comments from offset 0.
        Idle.until(() -> received("GET /api/v1/gallery/comment/?mediaID=7&limit=4&offset=0")
                && activity.findViewById(R.id.comment2_rl).getVisibility() == View.VISIBLE);
        assertEquals("Omid Nouri", text(activity, R.id.comment_name_tv2));
        // Two comments: neither "no comments" nor "show more"; the own comment's remove icon shows.
        assertEquals(View.GONE, activity.findViewById(R.id.comment_noComment_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.comment_showMore_tv).getVisibility());
        // A layout pass gives views a real width, so the remove icon's width shows that it is
        // displayed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.comment_remove_iv1).getWidth() > 0);
        // A long press on a comment opens the report options; item 0 is the purpose sent as Spam.
        activity.findViewById(R.id.comment2_rl).performLongClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.quality_values_lv)).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        Idle.until(() -> app.getString(R.string.report_comment_sent_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // 42 is the id of the long-pressed comment as the server returned it.
        assertTrue(received("POST /api/v1/gallery/comment/report_comment/ commentID=42&purpose=Spam"));
    }

    @Test
    public void ratesTheMedia() throws Exception {
        NewPlayerActivity activity = open(media(0));
        // Tapping the details area opens the rating dialog; a rating of 4 is sent with the media
        // id.
        activity.findViewById(R.id.media_data_rl).performClick();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.dialogRating_rating_rb)).setRating(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRating_ok_btn).performClick();
        Idle.until(() -> received("POST /api/v1/gallery/set_score/ score=4&mediaID=7"));
        assertTrue(received("POST /api/v1/gallery/set_score/ score=4&mediaID=7"));
    }

    @Test
    public void downloadsAndPlaysTheLocalCopyUntilItIsGone() throws Exception {
        // Grants storage access and installs the downloads provider package so the screen can
        // queue a download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        NewPlayerActivity activity = open(media(0));
        activity.findViewById(R.id.player_download_ll).performClick();
        Idle.until(() -> app.getString(R.string.settings_downloadStarted).equals(ShadowToast.getTextOfLatestToast()));
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only one download is queued, so the first row holds its id.
        Cursor queued = manager.query(new DownloadManager.Query());
        queued.moveToFirst();
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        assertEquals("http://h/7-480.mp4", shadowOf(request).getUri().toString());
        // Marks the download done and creates the destination file, since nothing is actually
        // fetched.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        // The completion broadcast leads the app to store a LocalMedia row, which is awaited next.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Idle.until(() -> SQLite.select().from(LocalMedia.class).querySingle() != null);

        // A new player for the same media now plays the local file instead of the link.
        assertEquals(Uri.fromFile(file).toString(), playing(open(media(0))));
        assertTrue(file.delete());
        // With the file deleted, opening again falls back to the 480p link and removes the stale
        // row.
        assertEquals("http://h/7-480.mp4", playing(open(media(0))));
        assertEquals(null, SQLite.select().from(LocalMedia.class).querySingle());
    }

    @Test
    public void paidMediaIsBoughtThroughThePurchaseScreen() throws Exception {
        // Price 20 makes the purchase box visible.
        NewPlayerActivity activity = open(media(20));
        View box = activity.findViewById(R.id.player_purchase_rl);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        Intent buy = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PurchaseActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase screen gets the price as "required coin" and the media id.
        assertEquals(20, buy.getIntExtra("required coin", 0));
        assertEquals(7, buy.getIntExtra("media id", 0));
        rule.server.setGrantPurchases(true);
        // Runs the real purchase screen against a server that grants, then hands its result back
        // to the player.
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, buy).setup().get();
        purchase.findViewById(R.id.purchaseDialog_purchase_btn).performClick();
        Idle.until(purchase::isFinishing);
        shadowOf(activity).receiveResult(buy, Activity.RESULT_OK, shadowOf(purchase).getResultIntent());
        assertEquals(View.GONE, box.getVisibility());
        // the bought media reaches the whole player: its links, its details, and commenting
        Idle.until(() -> playing(activity).endsWith("media/102_480.mp4"));
        // The bought media's link is relative and is resolved against the test server's URL.
        assertEquals(rule.server.url() + "media/102_480.mp4", playing(activity));
        assertEquals("Episode clip", text(activity, R.id.media_title_tv));
        activity.findViewById(R.id.media_addComment_fab).performClick();
        // The comment screen is opened with commenting enabled for the bought media.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("comment enabled", false));
    }
}
