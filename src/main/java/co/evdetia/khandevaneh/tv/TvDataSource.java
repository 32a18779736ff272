package co.evdetia.khandevaneh.tv;

/**
 * Backend operations the TV presenter uses: paging news and reporting ad events.
 */
interface TvDataSource {
    void loadNews(int newsPageSize, int newsOffset);

    void sendAdEvent(int eventType, String adId);
}
