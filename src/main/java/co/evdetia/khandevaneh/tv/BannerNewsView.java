/*
 * Callback that receives a loaded news page: whether the channel is on air, its banners and news
 * items.
 */
package co.evdetia.khandevaneh.tv;

import co.evdetia.khandevaneh.api.apiobjects.Banner;
import co.evdetia.khandevaneh.api.apiobjects.NewsItem;
import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

import java.util.List;

interface BannerNewsView extends LoadCallback {
    void showNews(boolean onAir, List<Banner> banners, List<NewsItem> newsList);
}
