/*
 * Leaderboard screen: shows the user's score and rank, a filter chooser, and one pager tab per
 * leader group, each tab a LeaderBoardFragment. Its LeaderBoardPresenter delivers data through
 * showFilters and showGroups, and the lists filterNames and groups keep the latest of each; the
 * loading indicator is hidden only once both are non-empty. Picking a filter asks the presenter
 * for that filter's leaders, and each error shows a snackbar whose retry reloads. A sticky
 * EventBus event, received while the screen is between onStart and onStop, asks the presenter to
 * show a CPI ad.
 */
package co.evdetia.khandevaneh.competition.leaderBoard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.ads.sdk.ui.CPIView;
import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.LeaderGroupItem;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.util.SnackbarHelper;
import co.evdetia.khandevaneh.profile.ScoreActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.BackActivity;
import co.evdetia.khandevaneh.skeleton.view.ChoiceDialog;

import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaderBoardActivity extends BackActivity implements LeaderBoardScreen {

    FragmentPagerItemAdapter pagerAdapter;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView avLoading;
    @Bind(R.id.my_score_txt)
    TextView scoreTV;
    @Bind(R.id.my_rank_txt)
    TextView rankTV;
    @Bind(R.id.user_profile_img)
    ImageView userImage;
    @Bind(R.id.filter_view)
    LinearLayout filterView;
    @Bind(R.id.filter_txt)
    TextView filterTV;
    @Bind(R.id.leaderBoard_viewPager_vp)
    ViewPager viewPager;
    @Bind(R.id.leaderBoard_viewPagerTab_stl)
    SmartTabLayout tabLayout;
    @Bind(R.id.leaderBoard_ad_cpi)
    CPIView cpi;

    /**
     * Both lists are cleared and refilled in place by showFilters and showGroups, so the dialog
     * adapter and tab provider that read them always see the latest contents.
     */
    private List<String> filterNames = new ArrayList<>();
    private List<LeaderGroupItem> groups = new ArrayList<>();

    public LeaderBoardPresenter newPresenter() {
        return new LeaderBoardPresenter(this);
    }

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading();
        // The image URL comes from the "my image" preference; an empty value skips Glide and
        // leaves the ImageView as laid out.
        String image_url = PrefStore.getInstance().getString("my image", "");
        if (this != null && !"".equals(image_url))
            Glide.with(this)
                    .load(image_url)
                    .into(userImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view's registration when the screen is destroyed.
        cpi.unregister();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leader_board;
    }

    @OnClick(R.id.filter_view)
    public void openFilters() {
        // An empty list means showFilters has not delivered filters yet, so a toast is shown
        // instead of an empty dialog.
        if (filterNames.size() == 0) {
            Toast.makeText(LeaderBoardActivity.this, R.string.leaderBoard_filters_waitingForServer, Toast.LENGTH_LONG).show();
        } else {
            new ChoiceDialog(this)
                    .setButtonMode(ArshDialog.ButtonMode.NO_BUTTON)
                    .setCustomViewLayoutRes(R.layout.dialog_simple_list)
                    .setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {

                        private ListView listView;

                        @Override
                        public void onCustomViewReady(View customView, final ArshDialog dialog) {
                            listView = (ListView) customView.findViewById(R.id.quality_values_lv);
                            // The adapter reads filterNames directly, so its rows are whatever
                            // that list holds while the dialog is open.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                    dialog.getContext(), R.layout.view_dialog_list_item, R.id.list_item_tv, filterNames);
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The bounds check guards against a position past the current
                                    // list. On a valid pick the label updates, the presenter loads
                                    // that filter's leaders, the indicator shows and the dialog
                                    // closes.
                                    if (filterNames.size() > position) {
                                        filterTV.setText(filterNames.get(position));
                                        ((LeaderBoardPresenter) getPresenter()).loadLeaders(filterNames.get(position));
                                        showLoading();
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    })
                    .tryShow();
        }
    }

    private void showLoading() {
        avLoading.smoothToShow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; a sticky AdEnabledEvent posted earlier is delivered as
        // soon as registration happens.
        EventBus.getDefault().register(LeaderBoardActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(LeaderBoardActivity.this);
    }

    @Override
    public void renderSchedule() {
        // Hides the indicator only when both lists have entries; for example filters loaded but
        // groups still empty keeps it visible. Nothing here shows it again.
        if (filterNames.size() > 0)
            if (groups.size() > 0)
                avLoading.setVisibility(View.GONE);
    }

    @Override
    public void showFilters(List<String> fileterNames, int score, String rank) {
        filterNames.clear();
        filterNames.addAll(fileterNames);
        renderSchedule();
        if (filterNames.size() > 0)
            filterView.setVisibility(View.VISIBLE);
        else filterView.setVisibility(View.GONE);
        scoreTV.setText(HtmlUtils.toPersianDigits(String.format(getResources().getString(R.string.badge), score)));
        if (rank != null && !"".equals(rank))
            rankTV.setText(HtmlUtils.toPersianDigits(rank));
        else
            rankTV.setVisibility(View.GONE);
        if (fileterNames.size() > 0)
            filterTV.setText(fileterNames.get(0));
    }

    @Override
    public void showGroups(final List<LeaderGroupItem> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        renderSchedule();
        // Keeps the current tab when it still exists: with 3 groups and item 5 selected,
        // currentPage becomes 2. With no groups it is -1, and the method returns before using it.
        final int currentPage = Math.min(viewPager.getCurrentItem(), groups.size() - 1);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(LeaderBoardActivity.this);
        // One tab per group, each with the same title resource; the visible titles come from the
        // custom tab provider below.
        for (int i = 0; i < groups.size(); i++) {
            creator.add(R.string.leaderBoard_group_tab, LeaderBoardFragment.class);
        }
        // A fresh adapter is built on every call, replacing the previous pages.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(pagerAdapter);
        final LayoutInflater inflater = LayoutInflater.from(this);
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(final ViewGroup container, final int position, PagerAdapter adapter) {
                View tab = inflater.inflate(R.layout.custom_tab_text, container, false);
                ((TextView) tab).setText(LeaderBoardActivity.this.groups.get(position).group);
                return tab;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    LeaderBoardFragment fragment = (LeaderBoardFragment) pagerAdapter.instantiateItem(viewPager, position);
                    List<LeaderGroupItem> pageGroups = LeaderBoardActivity.this.groups;
                    if (fragment != null && pageGroups != null && pageGroups.size() > 0)
                        if (pageGroups.get(position) != null && pageGroups.get(position).persons != null)
                            fragment.adapter.setItems(pageGroups.get(position).persons);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The custom tab provider has to be set before this call for the tabs to be built with it.
        tabLayout.setViewPager(viewPager);
        if (groups.size() == 0)
            return;
        final LeaderBoardFragment fragment = (LeaderBoardFragment) pagerAdapter.instantiateItem(viewPager, currentPage);
        viewPager.setCurrentItem(currentPage);
        // fill the current page shortly after its fragment has been created
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment's adapter is still null after the 100 ms delay, this page is not
                // filled here; onPageSelected fills it on a later page change.
                if (fragment.adapter != null)
                    fragment.adapter.setItems(LeaderBoardActivity.this.groups.get(currentPage).persons);
            }
        }, 100);
    }

    /**
     * Connection errors and server messages show the same connection-error text; server errors use
     * their own text. Each hides the indicator first.
     */
    @Override
    public void showConnectionError(Throwable t) {
        avLoading.setVisibility(View.GONE);
        showErrorSnackbar(getString(R.string.api_connectionError));
    }

    @Override
    public void showMessages(String[] messages) {
        avLoading.setVisibility(View.GONE);
        showErrorSnackbar(getString(R.string.api_connectionError));
    }

    @Override
    public void showServerError(Integer errorCode) {
        avLoading.setVisibility(View.GONE);
        showErrorSnackbar(getString(R.string.api_serverError));
    }

    /**
     * The snackbar stays until dismissed; its retry action shows the indicator and reloads.
     */
    private void showErrorSnackbar(String s) {
        SnackbarHelper.showSnackbar(this, s, Snackbar.LENGTH_INDEFINITE, getString(R.string.retry), new Runnable() {
            @Override
            public void run() {
                showLoading();
                // Takes the filter at the pager's current index only for indexes 1 to
                // filterNames.size() - 1; index 0 or an index out of range gives an empty name.
                // With filters [a, b, c] and page 1 the name is b. An empty name also reloads the
                // filters, and leaders are reloaded with an empty filter.
                String filterName;
                if (filterNames != null && filterNames.size() > 0)
                    if (viewPager.getCurrentItem() > 0 && viewPager.getCurrentItem() < filterNames.size()) filterName = filterNames.get(viewPager.getCurrentItem());
                    else filterName = "";
                else filterName = "";
                if (filterName.isEmpty())
                    ((LeaderBoardPresenter) getPresenter()).loadFilters();
                ((LeaderBoardPresenter) getPresenter()).loadLeaders("");
            }
        });
    }

    @Override
    public void showScore(Score score) {
        Intent intent = new Intent(LeaderBoardActivity.this, ScoreActivity.class);
        intent.putExtra("gained trophy", score.trophy);
        intent.putExtra("gained badge", score.badge);
        intent.putExtra("gained coin", score.coin);
        startActivity(intent);
    }

    /**
     * Sticky, so an event posted while the screen was stopped is delivered at the next register.
     * Removing it afterwards stops it from firing again on a later restart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAdEnabledEvent(LeaderBoardActivity.AdEnabledEvent event) {
        ((LeaderBoardPresenter) getPresenter()).showCpiAd(cpi);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Empty marker event; posting it sticky asks this screen to show its CPI ad.
     */
    public static class AdEnabledEvent {
    }
}
