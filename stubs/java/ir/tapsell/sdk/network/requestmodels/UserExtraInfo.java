// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.network.requestmodels;

import android.content.Context;

/**
 * Extra facts about the app's user sent with every ad request: here only the app and its version.
 */
public final class UserExtraInfo {

    private static UserExtraInfo instance;

    private String appPackageName;
    private String appVersionName;

    private UserExtraInfo() {
    }

    public static synchronized UserExtraInfo getInstance(Context context) {
        if (instance == null) {
            instance = new UserExtraInfo();
            instance.appPackageName = context.getPackageName();
            try {
                instance.appVersionName = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                instance.appVersionName = null;
            }
        }
        return instance;
    }
}
