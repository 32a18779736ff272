/*
 * Drives the product information screen against the rule's server. launch builds the screen from
 * the first listed product, checks its price and taps purchase. One test lets the server grant the
 * purchase and checks the posted bus event, the request body and the detail screen that opens;
 * another keeps the default refusal and expects the server's message as a toast. A third opens the
 * second product with an empty link title and checks that only the link's label hides. Posted
 * shares the default EventBus with the app, so it is registered before the tap and unregistered
 * after.
 */
package co.evdetia.khandevaneh.store.productInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItem;
import co.evdetia.khandevaneh.api.services.ShoppingAPI;
import co.evdetia.khandevaneh.server.StandInServer;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.store.myPurchases.MyPurchasesFragment;
import co.evdetia.khandevaneh.store.myPurchases.details.PurchasedItemDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductInformationActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** As StoreFragment builds it, with the first product of the list. */
    private ProductInformationActivity launch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInformationActivity.class);
        intent.putExtra("product", ApiClient.create(ShoppingAPI.class).getItems(30, 0).execute().body().shoppingItems.get(0));
        ProductInformationActivity activity = Robolectric.buildActivity(ProductInformationActivity.class, intent).setup().get();
        // The price is checked before the tap so every test starts from a screen that rendered it;
        // the expected text goes through toPersianDigits because the screen shows its digits that
        // way.
        assertEquals(HtmlUtils.toPersianDigits("50 coins"), ((TextView) activity.findViewById(R.id.score_coin_tv)).getText().toString());
        // The tap starts the purchase request and launch returns at once, so each caller waits on
        // the outcome it expects.
        activity.findViewById(R.id.productInfo_purchaseBtn_tv).performClick();
        return activity;
    }

    /**
     * Keeps the last PurchasedItemEvent delivered on the bus; the field stays null if none
     * arrives, which is what the granted test checks.
     */
    public static class Posted {
        MyPurchasesFragment.PurchasedItemEvent event;

        @Subscribe
        public void on(MyPurchasesFragment.PurchasedItemEvent event) {
            this.event = event;
        }
    }

    @Test
    public void aGrantedPurchasePostsTheItemAndOpensItsDetails() throws Exception {
        // Purchases are refused unless the server is told to grant them, which is why the refused
        // test sets nothing.
        rule.server.setGrantPurchases(true);
        Posted posted = new Posted();
        // Registered before launch so an event posted while the purchase completes is not missed.
        EventBus.getDefault().register(posted);
        final ProductInformationActivity activity = launch();
        // The screen finishing is taken as the sign that the granted flow, including posting the
        // event and starting the detail screen, has run.
        Idle.until(activity::isFinishing);
        // Every request to the purchase path is checked, so a second purchase call with a
        // different body would also fail.
        for (StandInServer.Request request : rule.server.requests())
            if (request.path.endsWith("shop/product/purchase/")) assertEquals("itemID=21", request.body);
        // Unregistered before the asserts, so a failing assert cannot leave this subscriber on the
        // shared default bus.
        EventBus.getDefault().unregister(posted);
        assertTrue(posted.event != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchasedItemDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("KH-4821", ((PurchasedItem) started.getParcelableExtra("product")).purchasedCode);
    }

    @Test
    public void aRefusedPurchaseShowsTheServerMessage() throws Exception {
        final ProductInformationActivity activity = launch();
        // The button is disabled while the request is in flight and enabled again once the refusal
        // arrives, so its state doubles as the wait condition.
        assertFalse(activity.purchaseBtn.isEnabled());
        Idle.until(activity.purchaseBtn::isEnabled);
        assertEquals("Not enough score for this purchase.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLinkWithNeitherImageNorTitleHidesItsOwnLabelNotTheProductTitle() throws Exception {
        ShoppingItem item = ApiClient.create(ShoppingAPI.class).getItems(30, 0).execute().body().shoppingItems.get(1);
        // Clearing the title after parsing and before parcelling makes the link reach the screen
        // with an empty title.
        item.links.get(0).title = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductInformationActivity.class).putExtra("product", item);
        ProductInformationActivity activity = Robolectric.buildActivity(ProductInformationActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.productInfo_title_tv);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Signed poster", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.store_linkTitle_iv).getVisibility());
    }
}
