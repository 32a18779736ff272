/*
 * Requests a banner ad for a zone and hands the outcome to a TapsellBannerAdRequestListener.
 * requestBannerAd checks its arguments, then either sends the request at once or first asks the
 * activity for the phone state permission. Every permission outcome except an invalid one still
 * goes on to send the request. getBannerAdWithPermissions builds the request and turns the remote
 * callbacks into listener calls. getMostSuitableBannerAd filters the response to suggestions with
 * valid content and picks the first.
 */
package ir.tapsell.sdk.bannerads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import ir.tapsell.sdk.NoProguard;
import ir.tapsell.sdk.SdkSettings;
import ir.tapsell.sdk.logging.SdkLogger;
import ir.tapsell.sdk.network.remote.RemoteApi;
import ir.tapsell.sdk.network.requestmodels.BannerAdRequest;
import ir.tapsell.sdk.network.requestmodels.UserExtraInfo;
import ir.tapsell.sdk.network.responses.BannerAdResponse;
import ir.tapsell.sdk.network.responses.suggestions.BannerAdSuggestion;
import ir.tapsell.sdk.permissions.PermissionRequester;
import ir.tapsell.sdk.permissions.PermissionResultCallback;

import java.util.Iterator;

/**
 * This class manages the processes that are required for requesting a banner ad.
 */
public class TapsellBannerManager implements NoProguard {
    /**
     * Returns null when the context or response is null, or when no suggestion has valid content.
     * It prepares the suggestions with the context, then removes in place every one whose content
     * is null or invalid, so the response's own list is changed. Example: [A invalid, B valid, C
     * valid] becomes [B, C] and B is returned.
     */
    private static BannerAdSuggestion getMostSuitableBannerAd(Context context, BannerAdResponse bannerAds) {
        BannerAdSuggestion bannerAd = null;
        if (context != null && bannerAds != null) {
            bannerAds.prepareSuggestions(context);
            if (bannerAds.getSuggestions() != null && bannerAds.getSuggestions().size() > 0) {
                Iterator<BannerAdSuggestion> iterator = bannerAds.getSuggestions().iterator();
                while (iterator.hasNext()) {
                    BannerAdSuggestion item = iterator.next();
                    if (item.getAdContent() == null || !item.getAdContent().isValid()) {
                        iterator.remove();
                    }
                }
            }

            // Checked again after filtering, since the removals may have emptied the list.
            if ((bannerAds.getSuggestions() == null) || (bannerAds.getSuggestions().size() == 0)) {
                bannerAd = null;
            } else {
                bannerAd = bannerAds.getSuggestions().get(0);
            }
        }
        return bannerAd;
    }

    private static void getBannerAdWithPermissions(final Context context, final String zoneId,
                                                   final TapsellBannerAdRequestListener listener) {
        // Unlike requestBannerAd, a null context here is reported through onError rather than
        // thrown.
        if (context == null) {
            SdkLogger.log("null context");
            if (listener != null) {
                listener.onError("null context");
            }
        } else {
            BannerAdRequest r = new BannerAdRequest(zoneId, 1);
            r.setUserExtraInfo(UserExtraInfo.getInstance(context));
            // Success becomes onAdAvailable or onNoAdAvailable depending on the filtered result,
            // failure becomes onError with the status, and no network becomes onNoNetwork.
            RemoteApi.requestBannerAds(context, r, new RemoteApi.ResponseCallback<BannerAdResponse>() {
                @Override
                public void onSuccess(BannerAdResponse bannerAds) {
                    BannerAdSuggestion bannerAd = getMostSuitableBannerAd(context, bannerAds);
                    if (bannerAd == null) {
                        listener.onNoAdAvailable();
                    } else {
                        listener.onAdAvailable(new TapsellBannerAdWrapper(bannerAd));
                    }
                }

                @Override
                public void onFailure(int status, Throwable throwable) {
                    // Only the status reaches the listener, not the throwable; for example, status
                    // 500 yields "Banner ad request failed, status: 500".
                    throwable.printStackTrace();
                    listener.onError("Banner ad request failed, status: " + status);
                }

                @Override
                public void onNoNetwork() {
                    SdkLogger.log("onNoNetwork");
                    listener.onNoNetwork();
                }
            });
        }
    }

    /**
     * Requests a banner ad and returns the received ad as a {@link TapsellBannerAdWrapper}.
     * The phone state permission is asked for first when the permission mode allows it.
     *
     * @param context  Current valid context.
     * @param zoneId   Zone ID generated for your application.
     * @param listener Listener that will receive the responses.
     */

    public static void requestBannerAd(final Context context, final String zoneId,
                                       final TapsellBannerAdRequestListener listener) {
        // Both checks throw instead of calling the listener: a null listener could not be told,
        // and a null context cannot start a request.
        if (context == null) {
            throw new IllegalArgumentException("Context for loading native video ad is null.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Request listener for loading native video ad is" +
                    " null.");
        }
        SdkLogger.log("permission mode:" + SdkSettings.getInstance().getPermissionMode(context));
        // Three paths follow. If the permission is already granted, the request goes out at once.
        // Otherwise the user is asked first only when all of these hold: the mode is 1 or 2, the
        // API level is at least M, and the context is an Activity. In every other case the request
        // is sent without the permission. Example: mode 0 on an M device with an Activity sends
        // without asking.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            getBannerAdWithPermissions(context, zoneId, listener);
        } else if (!(((SdkSettings.getInstance().getPermissionMode(context) == 1) || (SdkSettings.getInstance().getPermissionMode(context) == 2)) &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (context instanceof Activity))) {
            SdkLogger.log("Permission denied: android.permission.READ_PHONE_STATE");
            // no permission
            getBannerAdWithPermissions(context, zoneId, listener);
        } else {
            // The cast relies on the condition above having required an Activity in this branch.
            PermissionRequester.requestPermissions((Activity) context, new
                    String[]{Manifest.permission.READ_PHONE_STATE}, 123, null, null, null, null, null,
                    new PermissionResultCallback() {

                        @Override
                        public void onGranted() {
                            getBannerAdWithPermissions(context, zoneId, listener);
                        }

                        @Override
                        public void onDenied() {
                            SdkLogger.log("Permission denied: android.permission.READ_PHONE_STATE");
                            // A denial does not block the ad; the request goes out without the
                            // permission.
                            getBannerAdWithPermissions(context, zoneId, listener);
                        }

                        @Override
                        public void onInvalid() {
                            SdkLogger.log("Invalid permission: android.permission.READ_PHONE_STATE");
                            // An invalid permission result is the only outcome here that ends
                            // without sending a request.
                            listener.onError("Invalid permission: android.permission." +
                                    "READ_PHONE_STATE");
                        }
                    });
        }
    }
}
