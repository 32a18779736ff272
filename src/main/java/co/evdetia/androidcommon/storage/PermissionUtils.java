/*
 * Checks and requests WRITE_EXTERNAL_STORAGE through the support-library compat helpers, so one
 * call works on every Android version.
 */
package co.evdetia.androidcommon.storage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    public static boolean hasStoragePermission(Context context) {
        // On versions without runtime permissions this reflects only the manifest.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer reaches the activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestStoragePermission(Activity activity, int requestCode) {
        // Asynchronous: the result comes later, so compare requestCode in the callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }
}
