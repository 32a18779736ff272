// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Shows no dialog and asks the system for nothing: it answers at once with what the app already
 * holds (granted when it holds every permission asked for, denied otherwise, invalid when none is
 * named). The five texts the SDK would show around a request are kept out of use.
 */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    /**
     * requestCode goes unused here, because no system request is made; the SDK's request reaches
     * the system, which hands the code back with the result.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          String rationaleTitle, String rationaleMessage,
                                          String settingsTitle, String settingsMessage,
                                          String buttonText, PermissionResultCallback callback) {
        if (activity == null || permissions == null || permissions.length == 0) {
            callback.onInvalid();
            return;
        }
        for (String permission : permissions) {
            if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }
}
