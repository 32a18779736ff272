package co.evdetia.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import co.evdetia.ads.sdk.cpi.CpiManagerImpl;
import co.evdetia.ads.sdk.cpi.InstalledAppsStore;
import co.evdetia.ads.sdk.cpi.PrefsInstalledAppsStore;
import co.evdetia.ads.sdk.storage.CredentialStorage;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkTest {

    @Test
    public void initializeOnceThenContainerServesCpiManagerAndInstalledAppsStore() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");

        assertTrue(AdsSdk.Companion.initialize(context, "api-key-1", true));
        assertFalse(AdsSdk.Companion.initialize(context, "api-key-2", false));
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
        again.forgetPackage("com.example.game");
        assertFalse(((InstalledAppsStore) store).hasPackage("com.example.game"));
    }
}
