// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk;

import android.content.Context;

public final class SdkSettings {

    /**
     * 0: the SDK never asks for permissions itself (1 and 2 let it ask from an activity).
     */
    private static final int DEFAULT_PERMISSION_MODE = 0;

    private static final SdkSettings instance = new SdkSettings();

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        return instance;
    }

    public int getPermissionMode(Context context) {
        return DEFAULT_PERMISSION_MODE;
    }
}
