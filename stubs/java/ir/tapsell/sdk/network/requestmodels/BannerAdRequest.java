// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which no registry serves: a plain ad stand-in with only the members the app calls.
package ir.tapsell.sdk.network.requestmodels;

public final class BannerAdRequest {

    private final String zoneId;
    private final int baseWidth;
    private UserExtraInfo userExtraInfo;

    public BannerAdRequest(String zoneId, int baseWidth) {
        this.zoneId = zoneId;
        this.baseWidth = baseWidth;
    }

    public void setUserExtraInfo(UserExtraInfo userExtraInfo) {
        this.userExtraInfo = userExtraInfo;
    }
}
