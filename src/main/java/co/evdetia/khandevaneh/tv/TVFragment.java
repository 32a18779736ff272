/*
 * Shows the TV tab: a loading spinner, a vertical list of banners and news that TvPresenter fills
 * through NewsAdapter, and an on-air button. It launches the web view, player, score and online
 * screens on the presenter's request. The isAttached flag, set in onAttach and cleared in
 * onDetach, gates most presenter callbacks, so results that arrive after detaching don't touch the
 * views. Between onStart and onStop it listens on the EventBus for a sticky AdEnabledEvent. That
 * event makes the presenter load the daily reward ad and is then removed.
 */
package co.evdetia.khandevaneh.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.khandevaneh.main.WebViewActivity;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Banner;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.NewsItem;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.competition.contests.new_media_player.NewPlayerActivity;
import co.evdetia.khandevaneh.events.EventTypes;
import co.evdetia.khandevaneh.profile.ScoreActivity;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;
import co.evdetia.khandevaneh.skeleton.view.PresenterFragment;
import co.evdetia.khandevaneh.tv.online.LikeOnlineActivity;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TVFragment extends PresenterFragment implements TvView {
    @Bind(R.id.tv_ll)
    LinearLayout adParent;
    @Bind(R.id.tv_newsList_rv)
    RecyclerView newsList;
    @Bind(R.id.tv_online_rl)
    RelativeLayout onlineRl;
    @Bind(R.id.loading_green_av)
    AVLoadingIndicatorView loadingAV;
    private NewsAdapter adapter;
    /**
     * This is true only between onAttach and onDetach. Late callbacks check it before touching
     * views or tracking events.
     */
    boolean isAttached = false;

    @Override
    public Presenter createPresenter() {
        return createTvPresenter();
    }

    public TvPresenter createTvPresenter() {
        return new TvPresenter(this, getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound view fields are used right below, so they must be set by the time the super
        // call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The spinner stays visible until the first showBannersAndNews call hides it.
        showLoading();

        newsList.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newsList.setLayoutManager(layoutManager);

        // specify an adapter
        adapter = new NewsAdapter(getActivity(), (TvPresenter) getPresenter());
        newsList.setAdapter(adapter);

        return view;
    }

    @OnClick(R.id.tv_online_rl)
    public void onOnlineClick() {
        openOnlineActivity();
    }

    @Override
    public void showBannersAndNews(List<Banner> banners, List<NewsItem> newsList, boolean reachedEndNews) {
        // Banners are null after the first page, and the whole list is redrawn after both
        // additions.
        if (isAttached) {
            hideProgress();

            adapter.addBanners(banners);
            adapter.addNews(newsList, reachedEndNews);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOnlineButton() {
        if (isAttached) {
            onlineRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideOnlineButton() {
        if (isAttached) {
            onlineRl.setVisibility(View.GONE);
        }
    }

    public void openOnlineActivity() {
        Intent i = new Intent(getActivity(), LikeOnlineActivity.class);
        startActivity(i);
    }

    @Override
    public void openWebView(String url, boolean needsToRefresh) {
        Intent i = new Intent(getActivity(), WebViewActivity.class);
        // The receiving activity must read these extras back under these exact string keys.
        i.putExtra("requested url", url);
        i.putExtra("open in web view", needsToRefresh);
        startActivity(i);
    }

    @Override
    public void openPlayer(Media media) {
        Intent intent = new Intent(getActivity(), NewPlayerActivity.class);
        // Passing Media as an extra requires it to be Parcelable or Serializable.
        intent.putExtra("media", media);
        startActivity(intent);
    }

    public void showLoading() {
        loadingAV.smoothToShow();
    }

    @Override
    public void hideProgress() {
        loadingAV.hide();
    }

    /**
     * Only records the banner event through trackEvent. The page itself is opened by openWebView,
     * which the presenter calls first.
     */
    @Override
    public void openBannerUrl() {
        if (isAttached) {
            trackEvent(EventTypes.BannerEvent.URL_BANNER);
        }
    }

    @Override
    public void openNativeNewsUrl() {
        if (isAttached) {
            trackEvent(EventTypes.AdEvent2.NATIVE_NEWS);
        }
    }

    @Override
    public void openShowNewsRewardedUrl() {
        if (isAttached) {
            trackEvent(EventTypes.AdEvent2.SHOW_NEWS_REWARDED);
        }
    }

    @Override
    public void openClickNewsRewardedUrl() {
        if (isAttached) {
            trackEvent(EventTypes.AdEvent2.CLICK_NEWS_REWARDED);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        isAttached = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        isAttached = true;
    }

    @Override
    public void showRewardedAd(String conversionLink, RewardedVideo2 rewardedAd) {
        // The adapter is null until onCreateView runs, so an ad that loads earlier is dropped.
        if (isAttached && getActivity() != null && adapter != null) {
            adapter.setAd(conversionLink, rewardedAd);
        }
    }

    @Override
    public void showScoreScreen(Score score) {
        if (isAttached && getActivity() != null) {
            Intent i = new Intent(getActivity(), ScoreActivity.class);
            // The score's three fields travel as separate extras. A null score would throw here.
            i.putExtra("gained trophy", score.trophy);
            i.putExtra("gained badge", score.badge);
            i.putExtra("gained coin", score.coin);
            startActivity(i);

            if (adapter != null) {
                // Once the reward is credited, the ad entry is taken out of the list.
                adapter.removeAd();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // This pairs with the register call in onStart, so events arrive only while the fragment
        // is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Because the subscriber below is sticky, an AdEnabledEvent posted earlier is delivered
        // right after registering.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAdEnabledEvent(AdEnabledEvent ev) {
        // If the fragment isn't attached, the event stays sticky and is delivered again at the
        // next onStart.
        if (isAttached) {
            ((TvPresenter) getPresenter()).showDailyRewardAd();

            // Removing the event stops the ad from loading again on every later onStart.
            EventBus.getDefault().removeStickyEvent(ev);
        }
    }

    /**
     * Marker event with no data. Posting it as sticky asks this fragment to load the daily reward
     * ad.
     */
    public static class AdEnabledEvent {

    }
}
