/*
 * Hosts two swipeable tabs under an action bar titled with the invite-guests string: one for
 * voting on suggested guests, one for the user's own suggestions. onCreate builds a fragment pager
 * adapter over the two fragment classes and hands it to the ViewPager. It then has the
 * SmartTabLayout draw each tab from a custom text layout and links the tabs to the pager. The
 * adapter's order and the tab provider's switch must agree: position 0 is the suggested guests,
 * position 1 the user's own.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.mySuggestedGuests.MySuggestedGuestsFragment;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.voteSuggestedGuests.VoteSuggestedGuestsFragment;
import co.evdetia.khandevaneh.skeleton.presenter.EmptyPresenter;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class InviteGuestActivity extends BackActivity {
    @Bind(R.id.actionbar_title_tv)
    TextView title;

    FragmentPagerItemAdapter pagerAdapter;

    @Override
    public Presenter createPresenter() {
        return createToolbarConfig();
    }

    @Override
    public void renderSchedule() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_guests;
    }

    public EmptyPresenter createToolbarConfig() {
        return new EmptyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText(R.string.inviteGuests);
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.suggestedGuests, VoteSuggestedGuestsFragment.class)
                .add(R.string.mySuggestedGuests, MySuggestedGuestsFragment.class).create());


        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 2 covers both pages, so neither fragment's view is torn down when the user
        // swipes to the other tab.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        final SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        final LayoutInflater inflater = LayoutInflater.from(this);
        // The custom tab provider is set before setViewPager, because the tabs are built when the
        // pager is attached.
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView tab = (TextView) inflater.inflate(R.layout.custom_tab_text, container, false);
                switch (position) {
                    case 0:
                        tab.setText(R.string.suggestedGuests);
                        break;
                    case 1:
                        tab.setText(R.string.mySuggestedGuests);
                        break;
                    // Any position past the two pages throws. Adding a third fragment to the
                    // adapter therefore needs a matching case here.
                    default:
                        throw new IllegalStateException("Invalid position: " + position);
                }
                return tab;
            }
        });
        viewPagerTab.setViewPager(viewPager);
    }
}
