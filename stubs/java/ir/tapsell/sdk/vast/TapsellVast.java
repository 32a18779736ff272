// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.vast;

import android.content.Context;
import android.net.Uri;

public final class TapsellVast {

    private TapsellVast() {
    }

    /**
     * Builds the address of the VAST ad tag for a zone. Nothing fetches it: the IMA stand-in only
     * checks that a request carries a tag.
     */
    public static String getVastUrl(Context context, String zoneId, int adType, int version) {
        // The reserved .invalid host never resolves, unlike the SDK's real ad tag address.
        return new Uri.Builder().scheme("https").authority("vast.tapsell.invalid").appendPath("vast")
                .appendQueryParameter("zone", zoneId)
                .appendQueryParameter("type", String.valueOf(adType))
                .appendQueryParameter("version", String.valueOf(version))
                .appendQueryParameter("package", context.getPackageName())
                .build().toString();
    }
}
