/*
 * Tests StorePresenter paging through a recording StoreView that turns each call into a short
 * string in shown, and tests the purchase-link path through a real StoreActivity whose
 * confirmation dialog must be accepted before the link opens. The paging test feeds a full page of
 * 30 items, waits for the server's second page, then checks the follow-up query and the empty
 * state.
 */
package co.evdetia.khandevaneh.store.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import co.evdetia.androidcommon.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItem;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.store.StoreActivity;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorePresenterTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Each view call appends one entry, so the list's order is the order in which the presenter
     * called the view.
     */
    private final List<String> shown = new ArrayList<>();

    private final StoreView view = new StoreView() {
        // Recorded as size and reachedEnd; for example, a full page of 30 becomes "30 false".
        public void showItems(List<ShoppingItem> items, boolean reachedEnd) { shown.add(items.size() + " " + reachedEnd); }
        public void showEmptyState() { shown.add("empty"); }
        public void openPurchaseLink(ShoppingItem item) { shown.add("link " + item.id); }
        public void showItemDetails(ShoppingItem item) { shown.add("details " + item.id); }
        public void showServerError(Integer errorCode) { }
        public void showConnectionError(Throwable t) { }
        public void showMessages(String[] messages) { }
        public void showInvalidToken() { }
    };

    /**
     * Builds an item from a JSON fragment so a test sets only the fields it needs and leaves the
     * rest at Gson's defaults.
     */
    private static ShoppingItem item(String json) {
        return new Gson().fromJson(json, ShoppingItem.class);
    }

    @Test
    public void aFullPageAsksForTheNextOneAndAShortPageEndsTheList() throws Exception {
        StorePresenter presenter = new StorePresenter(view);
        // Thirty items equal the page size seen in the follow-up query, so the presenter treats
        // the page as full and asks for the next page at offset 30.
        presenter.onItemsLoaded(Collections.nCopies(30, item("{\"id\": 1}")));
        presenter.onRewardClaimFailed();
        // The second page arrives on another thread, so the test waits for its entry before
        // asserting.
        Idle.until(() -> shown.size() == 2);
        // The second page came back with three items, fewer than 30, so it is shown with
        // reachedEnd true.
        assertEquals("[30 false, 3 true]", shown.toString());
        assertEquals("limit=30&offset=30", rule.server.requests().get(0).query);
        // An empty load goes to the empty state rather than to showItems with a zero size.
        presenter.onItemsLoaded(Collections.<ShoppingItem>emptyList());
        assertEquals("empty", shown.get(2));
    }

    @Test
    public void thePurchaseLinkOpensOnceTheUserConfirms() {
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)).setup().get();
        // The presenter is reached through the fragment the activity attached, so the click runs
        // against the real view and its dialog.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof StoreFragment)
                ((StorePresenter) ((StoreFragment) f).getPresenter()).onItemClick(item("{\"id\": 8, \"purchaseLink\": \"https://shop.example/8\"}"));
        // Nothing starts until the dialog's positive button is clicked, after which the link opens
        // as an ACTION_VIEW intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://shop.example/8", started.getDataString());
    }
}
