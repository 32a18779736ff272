/*
 * Checks that WebViewActivity loads, into its web view, the address given in the "requested url"
 * extra, as read back from the shadow web view.
 */
package co.evdetia.khandevaneh.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import co.evdetia.khandevaneh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheRequestedUrl() {
        // The address is passed only through the "requested url" extra. ProfileFragment uses the
        // same key when it opens help pages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("requested url", "http://127.0.0.1/pages/welcome.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView content = (WebView) activity.findViewById(R.id.news_content_wv);
        assertEquals("http://127.0.0.1/pages/welcome.html", shadowOf(content).getLastLoadedUrl());
    }
}
