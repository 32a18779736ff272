/*
 * News items plus banners and an onAir flag, which starts false.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import java.util.List;

public class News extends Result {

    public List<NewsItem> news;
    public List<Banner> banners;
    public boolean onAir = false;
}
