// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.logging;

import android.util.Log;

public final class SdkLogger {

    private static final String TAG = "TapsellSdk";

    private SdkLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
