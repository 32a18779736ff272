/*
 * Gson model of the target app in a CPI call to action: bundle ID, version code, a URL and the
 * numeric ad ID. All four fields take part in equals and hashCode, though versionCode has no
 * getter.
 */
package co.evdetia.ads.sdk.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CpiMeta {
    @SerializedName(value = "bundleID")
    private String bundleId;
    @SerializedName(value = "versionCode")
    private int versionCode;
    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "adID")
    private int adId;

    public final String getBundleId() {
        return this.bundleId;
    }


    public final String getUrl() {
        return this.url;
    }

    public final int getAdId(){
        return adId;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31, null strings counting 0; for example null bundleId
        // and url with versionCode 2 and adId 5 give ((0*31+2)*31+0)*31+5 = 1927.
        return (((this.bundleId != null ? this.bundleId.hashCode() : 0) * 31 + this.versionCode) * 31 + (this.url != null ? this.url.hashCode() : 0)) * 31 + this.adId;
    }

    public String toString() {
        return "CpiMeta(bundleId=" + this.bundleId + ", versionCode=" + this.versionCode + ", url=" + this.url + ", addId=" + this.adId + ")";
    }

    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof CpiMeta) {
                if (!Intrinsics.areEqual(this.bundleId, ((CpiMeta)other).bundleId))
                    return false;
                else {
                    // Intrinsics.compare on two ints returns 0 only when they are equal, so each
                    // compare test here is a plain inequality check.
                    if (Intrinsics.compare(this.versionCode, ((CpiMeta)other).versionCode) != 0) {
                        return false;
                    }
                    if (!Intrinsics.areEqual(this.url, ((CpiMeta)other).url))
                        return false;
                    if (Intrinsics.compare(this.adId, ((CpiMeta)other).adId) != 0)
                        return false;

                }
            }
            else {
                return false;
            }
        }
        return true;

    }
}
