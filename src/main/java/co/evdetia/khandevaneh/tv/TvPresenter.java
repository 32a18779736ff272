/*
 * Drives the TV screen. On attach it asks TvRepository for news from newsOffset, and showNews
 * toggles the on-air button, advances the offset, marks the end on a short page and forwards
 * banners only once. Actions from the news adapter (urls, media, ad events) pass through to the
 * view or repository. showDailyRewardAd loads a rewarded video when a daily reward link is stored
 * in preferences and hands it to the view once loaded. When the ad rewards the user, it claims a
 * news reward whose score the view then shows.
 */
package co.evdetia.khandevaneh.tv;

import android.support.v4.app.FragmentActivity;

import co.evdetia.ads.sdk.AdsSdk;
import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.ads.sdk.rv.RewardedVideoListener;
import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.advertisement.rewardedVideo.player.ProfileRewardClaimer;
import co.evdetia.khandevaneh.advertisement.rewardedVideo.player.RewardClaimView;
import co.evdetia.khandevaneh.api.apiobjects.Banner;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.NewsItem;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.advertise.Reward;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

class TvPresenter extends BasePresenter implements RewardClaimView, BannerNewsView {
    private static int MAX_NEWS_PER_PAGE = 3;
    private FragmentActivity activity;
    private TvDataSource repository;
    private TvView view;
    private ProfileRewardClaimer rewardedAdManager;
    private int loadedCount = 0;
    private boolean reachedEnd = false;
    private boolean bannersShown = false;
    private int newsOffset = 0;

    TvPresenter(TvView view, FragmentActivity activity) {
        this.view = view;
        this.activity = activity;
        repository = new TvRepository(this);
        rewardedAdManager = new ProfileRewardClaimer(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        loadNews();
    }

    @Override
    public void detach() {

    }

    void loadNews() {
        // The page size of 40 is also the end threshold checked in showNews.
        repository.loadNews(40, newsOffset);
    }

    @Override
    public void showNews(boolean onAir, List<Banner> banners, List<NewsItem> newsList) {
        if (view != null) {
            if (onAir) {
                view.showOnlineButton();
            } else {
                view.hideOnlineButton();
            }

            // For example, with newsOffset at 0, a page of 40 moves it to 40 and leaves reachedEnd
            // false. A next page of 15 moves it to 55 and sets reachedEnd, which stays true.
            if (newsList.size() < 40) {
                reachedEnd = true;
            }

            newsOffset += newsList.size();

            // banners are only passed on with the first page
            if (bannersShown) {
                banners = null;
            } else {
                bannersShown = true;
            }

            view.showBannersAndNews(banners, newsList, reachedEnd);
        }
    }

    public void openUrl(String url, boolean webView) {
        if (view != null) {
            view.openWebView(url, webView);

            // After the page opens, the view records a banner event.
            view.openBannerUrl();
        }
    }

    public void openMedia(Media media) {
        if (view != null) {
            view.openPlayer(media);
        }
    }

    public void sendAdEvent(int type, String id) {
        repository.sendAdEvent(type, id);
    }

    public void openNativeNews() {
        if (view != null) {
            view.openNativeNewsUrl();
        }
    }

    public void onOpenShowNewsRewarded() {
        if (view != null) {
            view.openShowNewsRewardedUrl();
        }
    }

    public void onOpenClickNewsRewarded() {
        if (view != null) {
            view.openClickNewsRewardedUrl();
        }
    }

    public void showDailyRewardAd() {
        if (view != null) {
            // The stored string serves as the ad's conversion link. The empty default means none
            // is stored, so no ad is loaded.
            final String dailyReward = PrefStore.getInstance().getString("news daily reward", "");
            if (!"".equals(dailyReward)) {
                final RewardedVideo2 rewardedAd = AdsSdk.Companion.getInstance().getRewardService(activity);
                // The listener is set before loadAd so no callback is missed.
                rewardedAd.setListener(new RewardedVideoListener() {
                    @Override
                    public void onAdLoaded() {
                        if (view != null) {
                            // The loaded ad and its conversion link go to the view, which puts
                            // them in the news list.
                            view.showRewardedAd(dailyReward, rewardedAd);
                        }
                    }

                    @Override
                    public void onRewarded() {
                        if (view != null) {
                            // The claimer was built with this presenter as its RewardClaimView, so
                            // the result of this claim comes back through onRewardClaimed.
                            rewardedAdManager.claimReward(Reward.RewardType.NEWS.key);
                        }
                    }

                    @Override
                    public void onAdError(Throwable error) {

                    }
                });
                rewardedAd.loadAd();
            }
        }
    }

    @Override
    public void onRewardClaimed(Score score) {
        if (view != null) {
            // The view opens the score screen and removes the ad from the list.
            view.showScoreScreen(score);
        }
    }

    @Override
    public void onRewardClaimFailed() {

    }
}
