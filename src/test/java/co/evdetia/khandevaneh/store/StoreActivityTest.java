/*
 * Robolectric tests for StoreActivity's two tabs: the product list and the user's purchases.
 * list() starts a new activity, finds the tab's fragment and waits for its rows. The tests then
 * check row contents, the activity opened by a click with its parcel, how a recycled row is
 * rebound, and that the list loads again when the fragment's view is recreated by detaching and
 * attaching it.
 */
package co.evdetia.khandevaneh.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.shop.PurchasedItem;
import co.evdetia.khandevaneh.api.apiobjects.shop.ShoppingItem;
import co.evdetia.khandevaneh.store.myPurchases.MyPurchasesFragment;
import co.evdetia.khandevaneh.store.myPurchases.details.PurchasedItemDetailActivity;
import co.evdetia.khandevaneh.store.productInformation.ProductInformationActivity;
import co.evdetia.khandevaneh.store.store.StoreFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * Set by list(), so each test's checks on started activities use the activity that list()
     * started.
     */
    private StoreActivity activity;

    /** The list of the tab showing the fragment class, once it has n rows. */
    private RecyclerView list(Class<? extends Fragment> tab, final int n) throws Exception {
        // Each call builds a new StoreActivity, so list() is called once per test.
        activity = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)).setup().get();
        Fragment fragment = null;
        // If more than one fragment matches, the loop keeps the last one.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) fragment = f;
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.shop_items_rv);
        // The wait is for at least n rows, not exactly n, because the adapter may add more rows
        // than the test needs.
        Idle.until(() -> list.getChildCount() >= n);
        return list;
    }

    @Test
    public void theStoreListsProductsAndOpensOne() throws Exception {
        RecyclerView list = list(StoreFragment.class, 3);
        // The first request the server records is the store's first-page load: 30 items from
        // offset 0.
        assertEquals("limit=30&offset=0", rule.server.requests().get(0).query);
        assertEquals("Signed poster", ((TextView) list.getChildAt(1).findViewById(R.id.rowShoppingItem_title_tv)).getText().toString());
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductInformationActivity.class.getName(), started.getComponent().getClassName());
        // The clicked row passes its ShoppingItem as the "product" extra. Index 1 is expected to
        // carry id 22.
        assertEquals(22, ((ShoppingItem) started.getParcelableExtra("product")).id);
        // the priced first row, reused for the partner product as when the list scrolls
        RecyclerView.ViewHolder reused = list.getChildViewHolder(list.getChildAt(0));
        // Binding position 2 into the holder that first showed position 0 checks that the bind
        // sets visibility both ways. A stale VISIBLE coin block from the priced row would fail the
        // GONE check.
        list.getAdapter().onBindViewHolder(reused, 2);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.rowShoppingItem_extraLink_rl).getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.rowShoppingItem_coin_ll).getVisibility());
    }

    @Test
    public void myPurchasesListsItemsAndOpensOne() throws Exception {
        RecyclerView list = list(MyPurchasesFragment.class, 1);
        assertEquals("Show this code at the door.", ((TextView) list.getChildAt(0).findViewById(R.id.rowPurchasedItem_description_tv)).getText().toString());
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchasedItemDetailActivity.class.getName(), started.getComponent().getClassName());
        // A purchase is passed as the "product" extra too, but as a PurchasedItem carrying its
        // code.
        assertEquals("KH-4821", ((PurchasedItem) started.getParcelableExtra("product")).purchasedCode);
    }

    @Test
    public void aStoreViewCreatedAgainWithoutANewAttachListsTheProductsAgain() throws Exception {
        // The first load must finish before detaching, so the reload after attach is a second
        // load.
        list(StoreFragment.class, 3);
        Fragment store = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof StoreFragment) store = f;
        // detached and attached again, as a pager does: the view is made anew, the fragment stays attached
        activity.getSupportFragmentManager().beginTransaction().detach(store).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(store).commitNow();
        final RecyclerView again = (RecyclerView) store.getView().findViewById(R.id.shop_items_rv);
        Idle.until(() -> again.getChildCount() >= 3);
        // The new view must get an adapter and its rows again, without a new attach to the
        // activity.
        assertTrue(again.getAdapter() != null);
        assertEquals("Signed poster", ((TextView) again.getChildAt(1).findViewById(R.id.rowShoppingItem_title_tv)).getText().toString());
    }
}
