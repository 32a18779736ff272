/*
 * Immutable request body that ServiceKey.sendEvent posts as JSON: the ad ID, the advertiser ID,
 * the app's package name, an elapsed time and an event type string. Gson writes each field under
 * its annotated key, such as adID and eventType. There are no getters, so an instance is built
 * once through the constructor and then only serialized, compared or printed.
 */
package co.evdetia.ads.sdk.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CpiEvent {
    @SerializedName(value = "adID")
    private final int adId;
    @SerializedName(value = "androidAdvertiserID")
    private final String androidAdvertiserId;
    @SerializedName(value = "packageName")
    private final String packageName;
    @SerializedName(value = "elapsedTime")
    private final long elapsedTime;
    @SerializedName(value = "eventType")
    private final String eventType;

    /**
     * The three string arguments must be non-null and fail at once otherwise; adId and elapsedTime
     * are primitives and accept any value, including 0 or negatives.
     */
    public CpiEvent(int adId, String androidAdvertiserID, String packageName, long elapsedTime, String event) {
        Intrinsics.checkNotNullParameter(androidAdvertiserID, "androidAdvertiserID");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(event, "event");
        this.adId = adId;
        this.androidAdvertiserId = androidAdvertiserID;
        this.packageName = packageName;
        this.elapsedTime = elapsedTime;
        this.eventType = event;
    }


    public int hashCode() {
        // Long.valueOf(elapsedTime).hashCode XORs the high and low 32 bits, so for example an
        // elapsed time of 5 adds just 5 before the final multiply by 31.
        return (((this.adId * 31 + (this.androidAdvertiserId != null ? this.androidAdvertiserId.hashCode() : 0)) * 31 + (this.packageName != null ? this.packageName.hashCode() : 0)) * 31 + Long.valueOf(this.elapsedTime).hashCode()) * 31 + (this.eventType != null ? this.eventType.hashCode() : 0);
    }

    public String toString() {

        // The elapsed time is printed under the label suggestedAt and the ad ID under addId, so
        // search logs for those names.
        return "CpiEvent(addId=" + this.adId + ", androidAdvertiserID=" + this.androidAdvertiserId + ", packageName=" + this.packageName + ", suggestedAt=" + this.elapsedTime + ", event=" + this.eventType + ")";
    }

    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof CpiEvent) {
                if (Intrinsics.compare(this.adId, ((CpiEvent)other).adId) != 0){
                    return false;
                }
                if (!Intrinsics.areEqual(this.androidAdvertiserId, ((CpiEvent)other).androidAdvertiserId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.packageName, ((CpiEvent)other).packageName)) {
                    return false;
                }
                if (Intrinsics.compare(this.elapsedTime, ((CpiEvent)other).elapsedTime) != 0)
                {
                    return false;
                }
                if (!Intrinsics.areEqual(this.eventType, ((CpiEvent)other).eventType)) {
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
