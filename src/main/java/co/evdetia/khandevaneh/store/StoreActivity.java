/*
 * Shows a two-tab store screen. onCreate sets the action-bar title, then builds a pager adapter
 * with a store fragment and a my-purchases fragment. It then links a SmartTabLayout to the pager
 * and gives it custom text tabs. The presenter is an EmptyPresenter, so this activity does no
 * loading of its own; each fragment loads its own data.
 */
package co.evdetia.khandevaneh.store;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.skeleton.presenter.EmptyPresenter;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.store.myPurchases.MyPurchasesFragment;
import co.evdetia.khandevaneh.store.store.StoreFragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class StoreActivity extends BackActivity {

    @Bind(R.id.actionbar_title_tv)
    TextView title;

    FragmentPagerItemAdapter tabsAdapter;

    @Override
    public Presenter createPresenter() {
        return createSkeletonConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }

    public EmptyPresenter createSkeletonConfig(){
        return new EmptyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title is used right after super.onCreate, so it must already be bound by the time that
        // call returns.
        title.setText(R.string.store_title);

        // The order of the add calls fixes the page positions: 0 is the store list and 1 is my
        // purchases. createTabView below relies on the same order.
        tabsAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.store_all_title, StoreFragment.class)
                        .add(R.string.store_myPurchases_title, MyPurchasesFragment.class)
                        .create());

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 2 with only two pages keeps both fragments alive once created, so switching
        // tabs does not rebuild the other page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tabsAdapter);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Each tab is a TextView inflated from custom_tab_text with attachToRoot false, so the tab
        // layout adds it to the container itself.
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.custom_tab_text, container, false);
                // The labels repeat the titles given to FragmentPagerItems. A page added to the
                // adapter without a matching case here throws when its tab is created.
                switch (position) {
                    case 0:
                        tv.setText(R.string.store_all_title);
                        break;
                    case 1:
                        tv.setText(R.string.store_myPurchases_title);
                        break;
                    default:
                        throw new IllegalStateException("Invalid position: " + position);
                }
                return tv;
            }
        });
        // Called after setCustomTabView, so the tabs built for the pager use the custom provider.
        viewPagerTab.setViewPager(viewPager);
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void renderSchedule() {

    }
}
