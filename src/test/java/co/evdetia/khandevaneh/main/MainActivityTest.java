/*
 * Robolectric tests for MainActivity run with a signed-in user. They cover the first-start sync,
 * the drawer's entries (including the update download and install), and logout. The StandInServer
 * held by the rule answers every request. paths() lists the requests as "METHOD path" so the tests
 * can check which calls were made and which were not. Idle.until waits for background work, and
 * the drawer is driven by calling its click listener with item positions.
 */
package co.evdetia.khandevaneh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.ApiSettings;
import co.evdetia.khandevaneh.entity.PantomimeGuess;
import co.evdetia.khandevaneh.introduction.IntroductionActivity;
import co.evdetia.khandevaneh.main.report.BugReportActivity;
import co.evdetia.khandevaneh.server.StandInServer;
import co.evdetia.khandevaneh.store.StoreActivity;
import co.evdetia.messaging.messages.MessagesActivity;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Every test starts signed in, so StartActivityResolver would choose MainActivity and the API
     * calls carry a token.
     */
    @Before
    public void signedIn() {
        signIn();
    }

    /** What a signed-in user has stored: the app goes straight to MainActivity. */
    public static void signIn() {
        PrefStore.getInstance().putValue("Introduction has shown", true);
        PrefStore.getInstance().putValue("my username", "+989120000001");
        PrefStore.getInstance().putValue("user has not registered", false);
        ApiSettings.setToken("stand-in-token-1");
    }

    /**
     * Each request becomes "METHOD path", in the order the server received them.
     */
    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (StandInServer.Request request : rule.server.requests())
            paths.add(request.method + " " + request.path);
        return paths;
    }

    /**
     * Takes the next started activity off the shadow's queue, so successive calls see successive
     * starts.
     */
    private String next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensOnTheCompetitionTabAndSyncsOnce() throws Exception {
        // A locally saved guess that has not been sent yet must be uploaded during the first
        // start.
        PantomimeGuess guess = new PantomimeGuess();
        guess.setSectionId(3);
        guess.save();
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        // Of the five pager pages, the screen opens on index 2, the competition tab.
        assertEquals(2, pager.getCurrentItem());
        // The sync is finished when the token-sent flag is stored and the saved guess is marked as
        // sent.
        Idle.until(() -> PrefStore.getInstance().getBoolean("fcm token sent to sever", false)
                && SQLite.select().from(PantomimeGuess.class).querySingle().isSentToServer());
        assertTrue(paths().containsAll(java.util.Arrays.asList("POST /api/v1/fcm_token/",
                "POST /api/v1/send_pantomime_answers/", "POST /api/v1/update_status/")));
        assertEquals(3, PrefStore.getInstance().getInt("video pre-roll ad limit in gallery", 0));
        // The stored version code must equal the value the test fixes here, after the sync.
        assertEquals(1804172322, PrefStore.getInstance().getInt("version code", 0));
        assertTrue(shadowOf(activity).getNextStartedActivity() != null); // what is new, in its dialog screen

        // a second start sends no token and shows nothing new
        final int before = rule.server.requests().size();
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        // Only requests made after the second start are examined. This works because before holds
        // the request count at the moment the second start begins.
        Idle.until(() -> paths().subList(before, paths().size()).contains("POST /api/v1/update_status/"));
        assertFalse(paths().subList(before, paths().size()).contains("POST /api/v1/fcm_token/"));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void drawerOpensTheScreensAndChecksForUpdates() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Activities started while the screen opened are cleared, so each next() call below
        // returns the start caused by that drawer click.
        shadowOf(activity).clearNextStartedActivities();
        com.mikepenz.materialdrawer.Drawer.OnDrawerItemClickListener menu = activity.drawer.getOnDrawerItemClickListener();
        // Drawer positions map to screens: 0 the introduction, 1 messages, 2 the store, 3 bug
        // report. Position 4 runs the update check, 5 sharing and 6 logout.
        menu.onItemClick(null, 0, null);
        assertEquals(IntroductionActivity.class.getName(), next(activity));
        menu.onItemClick(null, 1, null);
        assertEquals(MessagesActivity.class.getName(), next(activity));
        menu.onItemClick(null, 2, null);
        assertEquals(StoreActivity.class.getName(), next(activity));
        menu.onItemClick(null, 3, null);
        assertEquals(BugReportActivity.class.getName(), next(activity));
        menu.onItemClick(null, 5, null);
        assertEquals(activity.getString(R.string.settings_shareApplication_title),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle)).getText().toString());
        // "Send file" offers the APK through the app's FileProvider, readable by the chosen app
        ShadowDialog.getLatestDialog().findViewById(co.evdetia.androidcommon.R.id.btnDialogPositive).performClick();
        // The activity that was started wraps the real send intent in EXTRA_INTENT, as a chooser
        // intent does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The regular expression drops everything after the authority, so only the scheme and
        // provider authority of the stream URI are compared.
        assertEquals("content://co.evdetia.khandevaneh.provider", send.getParcelableExtra(Intent.EXTRA_STREAM).toString().replaceAll("(//[^/]*)/.*", "$1"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // the update check answers with an optional update: its dialog offers the direct download
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A package is registered under this name before the update check, so the download path
        // runs with that package present.
        android.content.pm.PackageInfo providers = new android.content.pm.PackageInfo();
        providers.packageName = "com.android.providers.downloads";
        shadowOf(activity.getPackageManager()).installPackage(providers);
        menu.onItemClick(null, 4, null);
        Idle.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.updateDialog_directUpdate_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.updateDialog_directUpdate_btn).performClick();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        Idle.until(() -> downloads.getRequestCount() == 1);
        // The activity stores the id of the download it queued, and this id finds the request in
        // the shadow DownloadManager.
        long id = PrefStore.getInstance().getLong("current-update-download-id", -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(rule.server.url() + "api/v1/download_latest_version/", request.getUri().toString());
        // Setting both sizes to 100 and the status to successful makes the download look complete
        // when the app queries it.
        request.setTotalSize(100);
        request.setBytesSoFar(100);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // An activity is registered that accepts ACTION_INSTALL_PACKAGE with a content URI in the
        // default category, so the install intent the app starts can resolve.
        android.content.ComponentName installer = new android.content.ComponentName("installer", "Installer");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(installer);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_INSTALL_PACKAGE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(installer, filter);
        // a phone's public Download folder lies in its external storage; Robolectric's does not
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory("Download").getParentFile().toPath());
        // This broadcast carries the stored id, as the system's completion notice would, and it is
        // what moves the app from download to install.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void logoutAsksThenClearsTheUserAndRestarts() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clearNextStartedActivities();
        // Position 6 is logout. It first shows a confirmation dialog.
        activity.drawer.getOnDrawerItemClickListener().onItemClick(null, 6, null);
        // Confirming clears the token and the stored username, then starts the app again with an
        // ACTION_MAIN intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNull(ApiSettings.getToken());
        assertEquals("", PrefStore.getInstance().getString("my username", ""));
        assertEquals(Intent.ACTION_MAIN, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
