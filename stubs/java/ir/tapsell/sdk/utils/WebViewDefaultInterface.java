// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.utils;

import android.app.Activity;

/**
 * The object a banner page's scripts reach as JSInterface. The stand-in page calls nothing on it.
 */
public class WebViewDefaultInterface {

    private final Activity activity;

    public WebViewDefaultInterface(Activity activity) {
        this.activity = activity;
    }
}
