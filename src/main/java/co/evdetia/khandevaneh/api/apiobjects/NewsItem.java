/*
 * Holds one news entry's text, media, link and sizes; openInWebView defaults to true.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class NewsItem {
    public String text;
    public String file;
    public String title;
    public String action;
    public String url;
    public Integer width;
    public Integer height;
    public Media media;
    public boolean openInWebView = true;
}
