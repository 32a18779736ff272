/*
 * Robolectric tests of the banner manager. The first test requests an ad for a zone and collects
 * every ad handed to its listener, then checks that exactly one arrived and that its URL is
 * about:blank. The second test sets the test page URL and checks that loadBanner made the given
 * WebView load exactly that URL.
 */
package ir.tapsell.sdk.bannerads;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapsellBannerManagerTest {

    @Test
    public void aBannerRequestHandsTheAdToTheListener() {
        final List<TapsellBannerAdWrapper> ads = new ArrayList<>();
        TapsellBannerManager.requestBannerAd(RuntimeEnvironment.getApplication(), "zone-1", new TapsellBannerAdRequestListener() {
            public void onAdAvailable(TapsellBannerAdWrapper banner) { ads.add(banner); }
            public void onNoAdAvailable() { }
            public void onNoNetwork() { }
            public void onError(String error) { }
        });
        // Any callback the request posts to the main looper runs here, so it has reached the list
        // before the size check.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ads.size());
        assertEquals("about:blank", ads.get(0).getAdUrl());
    }

    @Test
    public void theTestBannerPageLoadsFromItsSetting() {
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        WebView webView = new WebView(activity);
        // The shadow WebView only records the URL it is asked to load and fetches nothing, so this
        // address never has to answer.
        TapsellTestBannerManager.setTestPageUrl("http://127.0.0.1:9/banner.html");
        TapsellTestBannerManager.loadBanner(activity, webView, "zone-1", 320);
        assertEquals("http://127.0.0.1:9/banner.html", Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
