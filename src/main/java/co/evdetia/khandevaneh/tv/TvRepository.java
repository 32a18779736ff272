/*
 * Fetches news pages and sends ad events through a TvAPI client made by ApiClient. News results
 * arrive asynchronously and go to the BannerNewsView given at construction.
 */
package co.evdetia.khandevaneh.tv;

import co.evdetia.khandevaneh.api.ApiCallback;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.apiobjects.News;
import co.evdetia.khandevaneh.api.services.TvAPI;

public class TvRepository implements TvDataSource {
    private BannerNewsView presenter;
    private TvAPI api;

    TvRepository(BannerNewsView presenter) {
        this.presenter = presenter;
        this.api = ApiClient.create(TvAPI.class);
    }

    @Override
    public void loadNews(int pageSize, int offset) {
        // enqueue returns at once, and the result reaches NewsCallback later.
        api.getNews(pageSize, offset).enqueue(new NewsCallback(presenter));
    }

    @Override
    public void sendAdEvent(int adType, String adId) {
        api.sendUserAdvertiseEvent(adType, adId);
    }

    /**
     * A static nested class holds only the listener, not the repository.
     */
    private static class NewsCallback extends ApiCallback<News, BannerNewsView> {
        NewsCallback(BannerNewsView presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(News response) {
            // A response without a news list is dropped, and the listener is not called.
            if (response.news != null) {
                listener.showNews(response.onAir, response.banners, response.news);
            }
        }
    }
}
