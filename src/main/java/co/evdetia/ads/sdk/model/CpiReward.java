/*
 * Immutable result that ServiceKey.sendEvent returns after a CPI event is posted: the app title,
 * whether the reward was granted and the package name. Only rewarded is exposed, through
 * getRewarded. Three constructors chain so that every instance starts with non-null strings.
 */
package co.evdetia.ads.sdk.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CpiReward {
    @SerializedName(value = "appTitle")
    private final String appTitle;
    @SerializedName(value = "rewarded")
    private final boolean rewarded;
    @SerializedName(value = "packageName")
    private final String packageName;

    public final boolean getRewarded() {
        return this.rewarded;
    }

    public CpiReward(String appTitle, boolean rewarded, String packageName) {
        Intrinsics.checkNotNullParameter(appTitle, "appTitle");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.appTitle = appTitle;
        this.rewarded = rewarded;
        this.packageName = packageName;
    }

    /**
     * Each bit of mask swaps one argument for its default: 1 sets appTitle to the empty string, 2
     * sets rewarded to false and 4 sets packageName to the empty string; the marker argument is
     * ignored.
     */
    public CpiReward(String appTitle, boolean rewarded, String packageName, int mask, DefaultConstructorMarker iDefaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : appTitle, (mask & 2) != 0 ? false : rewarded, (mask & 4) != 0 ? "" : packageName);

    }

    public CpiReward() {
        // Mask 7 sets all three bits, so the nulls passed here are never used and the result holds
        // empty strings and rewarded false; Gson can build through this constructor, leaving those
        // defaults for keys absent from the response.
        this((String)null, false, (String)null, 7, (DefaultConstructorMarker)null);
    }

    public int hashCode() {
        return ((this.appTitle != null ? this.appTitle.hashCode() : 0) * 31 + (this.rewarded ? 1 : 0)) * 31 + (this.packageName != null ? this.packageName.hashCode() : 0);
    }

    public String toString() {
        return "CpiReward(appTitle=" + this.appTitle + ", rewarded=" + this.rewarded + ", packageName=" + this.packageName + ")";
    }

    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof CpiReward) {
                if (!Intrinsics.areEqual(this.appTitle, ((CpiReward)other).appTitle))
                    return false;
                else {
                    if (this.rewarded != ((CpiReward)other).rewarded)
                        return false;

                    if (!Intrinsics.areEqual(this.packageName, ((CpiReward)other).packageName))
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
