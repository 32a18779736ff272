// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.network.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.sdk.network.requestmodels.BannerAdRequest;
import ir.tapsell.sdk.network.responses.BannerAdResponse;
import ir.tapsell.sdk.network.responses.suggestions.BannerAdContent;
import ir.tapsell.sdk.network.responses.suggestions.BannerAdSuggestion;

import java.util.Collections;

/**
 * No ad server is called: every banner request is answered on the main thread with one plain
 * banner, a blank page, for the requested zone.
 */
public final class RemoteApi {

    private static final String BLANK_BANNER_URL = "about:blank";

    public interface ResponseCallback<T> {

        void onSuccess(T response);

        void onFailure(int status, Throwable throwable);

        void onNoNetwork();
    }

    private RemoteApi() {
    }

    public static void requestBannerAds(Context context, BannerAdRequest request,
                                        final ResponseCallback<BannerAdResponse> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BannerAdSuggestion banner = new BannerAdSuggestion(new BannerAdContent(BLANK_BANNER_URL));
                callback.onSuccess(new BannerAdResponse(Collections.singletonList(banner)));
            }
        });
    }
}
