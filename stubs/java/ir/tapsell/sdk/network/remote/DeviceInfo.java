// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.network.remote;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * What the device tells an ad request about itself; serialised to JSON as it stands.
 */
public final class DeviceInfo {

    private String appPackageName;
    private String manufacturer;
    private String model;
    private int sdkVersion;
    private int screenWidth;
    private int screenHeight;
    private float screenDensity;

    private DeviceInfo() {
    }

    public static DeviceInfo create(Context context) {
        DeviceInfo info = new DeviceInfo();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.appPackageName = context.getPackageName();
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.sdkVersion = Build.VERSION.SDK_INT;
        info.screenWidth = metrics.widthPixels;
        info.screenHeight = metrics.heightPixels;
        info.screenDensity = metrics.density;
        return info;
    }
}
