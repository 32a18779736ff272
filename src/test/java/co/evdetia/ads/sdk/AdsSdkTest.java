/*
 * Runs the ads SDK under Robolectric to check one-time initialization, the service container's
 * lookups and the rewarded video player's reward timer. setUp resets the initialized flag, points
 * the container at a local address and gives the emulated device an active Wi-Fi connection, so
 * each test starts from an uninitialized SDK. The container test initializes twice, then reads
 * stored credentials and bound services through the holder. The player tests start the player
 * activity on a built item and advance the main looper's clock to watch when the cancel control
 * appears.
 */
package co.evdetia.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import co.evdetia.ads.sdk.cpi.CpiManagerImpl;
import co.evdetia.ads.sdk.cpi.InstalledAppsStore;
import co.evdetia.ads.sdk.cpi.PrefsInstalledAppsStore;
import co.evdetia.ads.sdk.model.RewardedVideoCta;
import co.evdetia.ads.sdk.model.RewardedVideoItem;
import co.evdetia.ads.sdk.model.RewardedVideoMeta;
import co.evdetia.ads.sdk.model.ServiceContainer;
import co.evdetia.ads.sdk.rv.RewardedVideoPlayerActivity;
import co.evdetia.ads.sdk.storage.CredentialStorage;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkTest {

    @Before
    public void setUp() {
        // Nothing listens there: the events the player posts are dropped by their no-op callback.
        ServiceContainer.setBaseUrl("http://127.0.0.1:9/api/v1/");
        // Without this reset, an earlier test's initialize would make the next test's first
        // initialize return false.
        AdsSdk.setInitialized(false);
        // The host's network: a connected Wi-Fi with its type name, as a device reports it.
        Context context = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager connectivity =
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED);
        // ShadowNetworkInfo.newInstance takes no type name, so the field is written directly by
        // reflection.
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    @Test
    public void initializeOnceThenContainerServesCpiManagerAndInstalledAppsStore() {
        Context context = RuntimeEnvironment.getApplication();
        // The android id the credentials later report as the advertising id.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");

        // Only the first call returns true; the second, with another key and flag, must not
        // replace the stored key, as the asserts below check.
        assertTrue(AdsSdk.Companion.initialize(context, "api-key-1", true));
        assertFalse(AdsSdk.Companion.initialize(context, "api-key-2", false));
        // Runs any main-thread tasks initialize posted before stored state is read.
        ShadowLooper.idleMainLooper();

        // The API key is stored; without Play services the advertising id falls back to the android id.
        assertEquals("api-key-1", context.getSharedPreferences("ideaAd", 0).getString("api_key", null));
        CredentialStorage credentials = (CredentialStorage) AdsSdk.Companion.getSdkHolder().a(new AdStoreKey(), null);
        assertEquals("android-id-1", credentials.getAdvertiseId());

        // Both keys are lookups by other key classes than the bindings; each gets its own type.
        Object cpiManager = AdsSdk.Companion.getSdkHolder().a(new CpiServiceKey(), null);
        Object store = AdsSdk.Companion.getSdkHolder().a(new InstalledAppsStoreKey(), null);
        assertTrue(cpiManager instanceof CpiManagerImpl);
        assertTrue(store instanceof PrefsInstalledAppsStore);
        assertTrue(AdsSdk.Companion.getInstance().getCpiService() instanceof CpiManagerImpl);
        assertSame(AdsSdk.Companion.getSdkHolder(), AdsSdk.Companion.getInstance().a());

        // The installed-apps store keeps a marked package in the "cpi" preferences across lookups.
        ((InstalledAppsStore) store).markPackage("com.example.game");
        InstalledAppsStore again = (InstalledAppsStore) AdsSdk.Companion.getSdkHolder().a(new InstalledAppsStoreKey(), null);
        assertTrue(again.hasPackage("com.example.game"));
        assertTrue(context.getSharedPreferences("cpi", 0).contains("com.example.game"));
        // Forgetting through the second store is seen by the first, so both read the same
        // preferences.
        again.forgetPackage("com.example.game");
        assertFalse(((InstalledAppsStore) store).hasPackage("com.example.game"));
    }

    /** The player started on a video whose reward unlocks after 5 s. */
    private static ActivityController<RewardedVideoPlayerActivity> startPlayer() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        AdsSdk.Companion.initialize(context, "api-key-1", false);

        // Both URLs point at the port nothing listens on, so the page and video never load; the
        // tests watch only the timer.
        RewardedVideoMeta meta = new RewardedVideoMeta(360, 640, 15, 5, "http://127.0.0.1:9/page", "rv-1", "http://127.0.0.1:9/video.mp4");
        RewardedVideoItem item = new RewardedVideoItem("Title", "Description",
                new RewardedVideoCta("Open", meta, "video", Collections.<String>emptyList()));
        Intent intent = new Intent(context, RewardedVideoPlayerActivity.class)
                .putExtra(RewardedVideoPlayerActivity.Companion.getBundleKey(), item);
        // setup() runs the activity through create, start and resume, so its timer is already
        // running when this returns.
        return Robolectric.buildActivity(RewardedVideoPlayerActivity.class, intent).setup();
    }

    @Test
    public void playerUnlocksRewardAfterTimeoutAndReturnsItOnCancel() {
        RewardedVideoPlayerActivity activity = startPlayer().get();
        View cancel = activity.findViewById(R.id.idea_ad_rv_cancel);

        // Runs what is due now without advancing time, so at zero seconds the control is still
        // hidden.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, cancel.getVisibility());
        // Advancing 6 s passes the 5 s unlock, so the control must now be visible.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // Cancel after the unlock must finish the activity with RESULT_OK and the reward value
        // under the result key.
        cancel.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals(RewardedVideoPlayerActivity.Companion.getResultValue(), org.robolectric.Shadows.shadowOf(activity)
                .getResultIntent().getIntExtra(RewardedVideoPlayerActivity.Companion.getResultKey(), -1));
    }

    @Test
    public void pausedPlayerHoldsTheUnlockAndGoesOnFromWherePlaybackStood() {
        ActivityController<RewardedVideoPlayerActivity> controller = startPlayer();
        View cancel = controller.get().findViewById(R.id.idea_ad_rv_cancel);
        ShadowLooper.idleMainLooper();
        // 2 s of the 5 s unlock have run, leaving 3 s.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        // In the background for longer than the unlock time: the reward stays locked.
        controller.pause();
        // 10 s paused is more than the remaining 3 s; a clock that kept running would have shown
        // the control.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, cancel.getVisibility());

        // Back in front, the 3 s still to watch run on.
        controller.resume();
        // 2 s after resuming makes 4 s watched, still short of 5.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, cancel.getVisibility());
        // Another 2 s makes 6 s watched, past the unlock, so only time in front counted.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, cancel.getVisibility());
    }
}
