/*
 * Loads a test banner page into a caller's WebView and, once that page finishes loading, calls its
 * JavaScript initialize function. The device info is passed in as a JSON object and the banner
 * request as a JSON string. Both are serialized up front with the custom Gson. The page URL lives
 * in static state that setTestPageUrl replaces for later loads. The chrome client sends page
 * console output, JS dialogs and timeouts to the error log.
 */
package ir.tapsell.sdk.bannerads;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.tapsell.sdk.NoProguard;
import ir.tapsell.sdk.logging.SdkLogger;
import ir.tapsell.sdk.network.remote.DeviceInfo;
import ir.tapsell.sdk.network.requestmodels.BannerAdRequest;
import ir.tapsell.sdk.network.requestmodels.UserExtraInfo;
import ir.tapsell.sdk.utils.GsonHelper;
import ir.tapsell.sdk.utils.WebViewDefaultInterface;

/**
 * This class loads the test banner page.
 */
public class TapsellTestBannerManager implements NoProguard {

    /**
     * Shared by every loadBanner call. Each call copies it once, so changing it later does not
     * affect a page already loading.
     */
    private static String testPageUrl = "https://play.banner-service.example/banner-test/standard-banner.html";

    /**
     * The address of the test banner page; runs point it at a local server.
     */
    public static void setTestPageUrl(String url) {
        testPageUrl = url;
    }

    /**
     * Loads the test banner page into the given web view and initializes it with the device
     * info and the ad request once the page has finished loading.
     *
     * @param zoneId Zone ID generated for your application.
     */

    public static void loadBanner(final Activity activity, WebView webView, String zoneId, int baseWidth) {
        final DeviceInfo testDeviceInfo = DeviceInfo.create(activity);
        final String deviceInfoJson = GsonHelper.getCustomGson().toJson(testDeviceInfo);

        BannerAdRequest r = new BannerAdRequest(zoneId, baseWidth);
        r.setUserExtraInfo(UserExtraInfo.getInstance(activity));

        final String requestJson = GsonHelper.getCustomGson().toJson(r);
        // escaped for use inside a single-quoted JS string
        final String escapedRequestJson = requestJson.replace("\\", "\\\\").replace("'", "\\'");

        final String standardAdHtml = testPageUrl;
        webView.loadUrl(standardAdHtml);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes a WebViewDefaultInterface to the page's scripts under the name JSInterface.
        webView.addJavascriptInterface(new WebViewDefaultInterface(activity), "JSInterface");

        webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                SdkLogger.log("onPageFinished: " + url);
                // The comparison ignores case, and only a finished load of the test page URL
                // itself triggers initialize. Finished loads of any other URL are only logged.
                if (standardAdHtml.equalsIgnoreCase(url)) {//page is ready now
                    // KitKat and later run the script through evaluateJavascript; older versions
                    // run it by loading a javascript: URL. Both produce a call shaped like
                    // initialize({...},'...'), with the device info inlined as an object literal
                    // and the request as a quoted string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        String jsCall = "initialize(" + deviceInfoJson + ",'" + escapedRequestJson + "');";
                        SdkLogger.log(jsCall);
                        webView.evaluateJavascript(jsCall, null);
                    } else {
                        String jsCall = "javascript:initialize(" + deviceInfoJson + ",'" + escapedRequestJson + "');";
                        SdkLogger.log(jsCall);
                        webView.loadUrl(jsCall);
                    }
                }
                super.onPageFinished(view, url);
            }
        });

        // Passing true removes disk-cached files as well as the in-memory cache.
        webView.clearCache(true);

        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onConsoleMessage(ConsoleMessage cmd) {
                Log.e("WebView", cmd.message());
                // Returning true marks each console message as handled once it is logged.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("WebView", "ERROR js alert:" + message);
                // The dialog callbacks below log the message, then defer to the default handling,
                // so the page's dialogs behave as they would without this client.
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                Log.e("WebView", "ERROR js alert:" + message);
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("WebView", "ERROR js alert:" + message);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("WebView", "ERROR js alert:" + message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsTimeout() {
                Log.e("WebView", "ERROR js timeout");
                return super.onJsTimeout();
            }
        });
    }
}
