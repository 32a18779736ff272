/*
 * Banner entry with an image and a target url; openInWebView starts true unless it is overwritten.
 */
package co.evdetia.khandevaneh.api.apiobjects;

public class Banner {
    public String image;
    public String url;
    public boolean openInWebView = true;
}
