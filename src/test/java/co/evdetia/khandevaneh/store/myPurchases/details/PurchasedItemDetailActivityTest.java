/*
 * Checks that the purchased-item detail screen shows the code and description of the first
 * purchased item the server returns, and that tapping its first link starts the web view on that
 * link's page; the item is fetched through the app's own API client, so the screen receives what a
 * real response would put into the intent.
 */
package co.evdetia.khandevaneh.store.myPurchases.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.services.ShoppingAPI;
import co.evdetia.khandevaneh.main.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchasedItemDetailActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void showsTheCodeAndOpensItsLinks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchasedItemDetailActivity.class);
        // execute() runs the call synchronously, so the parsed item is ready before the activity
        // is built with it under the "product" extra.
        intent.putExtra("product", ApiClient.create(ShoppingAPI.class).getPurchasedItems().execute().body().purchasedItems.get(0));
        PurchasedItemDetailActivity activity = Robolectric.buildActivity(PurchasedItemDetailActivity.class, intent).setup().get();
        assertEquals("KH-4821", activity.codeTV.getText().toString());
        assertEquals("Show this code at the door.", activity.description.getText().toString());
        // Each link is inflated as a child of linksWrapper, so child 0 holds the first link's
        // title view.
        TextView link = (TextView) activity.linksWrapper.getChildAt(0).findViewById(R.id.store_linkTitle_iv);
        assertEquals("Prize list", link.getText().toString());
        link.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The link's page is resolved against the server's base URL, so the expected value is
        // built from rule.server.url() rather than a fixed host.
        assertEquals(rule.server.url() + "pages/prizes.html", started.getStringExtra("requested url"));
    }
}
