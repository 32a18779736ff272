/*
 * Screen contract TvPresenter drives: showing banners and news, toggling the on-air button,
 * opening the web view and player, tracking hooks named open*Url, and showing the rewarded ad and
 * score screen.
 */
package co.evdetia.khandevaneh.tv;

import co.evdetia.ads.sdk.rv.RewardedVideo2;
import co.evdetia.khandevaneh.api.apiobjects.Banner;
import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.NewsItem;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

interface TvView extends ResultView {
    void openWebView(String url, boolean webView);

    void openPlayer(Media media);

    /**
     * banners is null for every page after the first. reachedEndNews becomes true after a short
     * page.
     */
    void showBannersAndNews(List<Banner> banners, List<NewsItem> newsList, boolean reachedEndNews);

    void showOnlineButton();

    void hideOnlineButton();

    void openBannerUrl();

    void openNativeNewsUrl();

    void openShowNewsRewardedUrl();

    void openClickNewsRewardedUrl();

    void showScoreScreen(Score score);

    void showRewardedAd(String dailyReward, RewardedVideo2 rewardedAd);
}
