/*
 * Checks the media purchase screen, launched with a coin price of 30 and media id 102. With
 * purchases granted, the tap sends the media id, finishes the screen and returns the media as an
 * OK result; with the default refusal, the server's message shows as a toast and the screen stays
 * open. launch builds the screen through setup, so the price is rendered before any test looks at
 * it.
 */
package co.evdetia.khandevaneh.store.purchaseMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** As VideoPurchaseDecorator builds it. */
    private PurchaseActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class);
        intent.putExtra("required coin", 30);
        intent.putExtra("media id", 102);
        return Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void aGrantedPurchaseReturnsTheMedia() throws Exception {
        rule.server.setGrantPurchases(true);
        final PurchaseActivity activity = launch();
        assertEquals(HtmlUtils.toPersianDigits("30 coins"), ((TextView) activity.findViewById(R.id.score_coin_tv)).getText().toString());
        // With only a coin price given, the trophy part of the price row is expected to be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.score_trophy_ll).getVisibility());
        activity.findViewById(R.id.purchaseDialog_purchase_btn).performClick();
        Idle.until(activity::isFinishing);
        // The purchase is the first request the server sees, so index 0 holds the form body
        // carrying the media id from the intent.
        assertEquals("mediaID=102", rule.server.requests().get(0).body);
        // The result is read from the shadow because the activity finished and no caller is
        // waiting for it in the test.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Media media = shadowOf(activity).getResultIntent().getParcelableExtra("media");
        assertEquals(102, media.mediaID);
    }

    @Test
    public void aRefusedPurchaseShowsTheServerMessageAndStays() throws Exception {
        final PurchaseActivity activity = launch();
        activity.findViewById(R.id.purchaseDialog_purchase_btn).performClick();
        // purchasing is set as soon as the tap starts the request, and its clearing is the wait
        // condition for the refused reply.
        assertTrue(activity.purchasing);
        Idle.until(() -> !activity.purchasing);
        assertEquals("Not enough score for this purchase.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
