/*
 * Immutable JSON body that AdService.sendRewardEvent posts for a rewarded-video event: the
 * rewarded item's ID, the advertiser ID, an elapsed time and an event type string, each written
 * under its annotated key. There are no getters; instances are built once and then serialized,
 * compared or logged.
 */
package co.evdetia.ads.sdk.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RewardEventRequest {
    @SerializedName(value = "rewardedID")
    private final String rewardedId;
    @SerializedName(value = "androidAdvertiserID")
    private final String androidAdvertiserId;
    @SerializedName(value = "elapsedTime")
    private final long elapsedTime;
    @SerializedName(value = "eventType")
    private final String eventType;

    /**
     * Every string argument is checked and a null fails at once, so a serialized request always
     * carries all three string keys.
     */
    public RewardEventRequest(String rewardedID, String androidAdvertiserID, long elapsedTime, String event) {
        Intrinsics.checkNotNullParameter(rewardedID, "rewardedID");
        Intrinsics.checkNotNullParameter(androidAdvertiserID, "androidAdvertiserID");
        Intrinsics.checkNotNullParameter(event, "event");
        this.rewardedId = rewardedID;
        this.androidAdvertiserId = androidAdvertiserID;
        this.elapsedTime = elapsedTime;
        this.eventType = event;
    }

    public int hashCode() {
        // Folds rewardedId, advertiser ID, the long hash of elapsedTime and eventType with
        // multiplier 31, the same fields equals compares.
        return (((this.rewardedId != null ? this.rewardedId.hashCode() : 0) * 31 + (this.androidAdvertiserId != null ? this.androidAdvertiserId.hashCode() : 0)) * 31 + Long.valueOf(this.elapsedTime).hashCode()) * 31 + (this.eventType != null ? this.eventType.hashCode() : 0);
    }

    public String toString() {
        // Prints under the name RewardedVideoEvent and labels elapsedTime as suggestedAt.
        return "RewardedVideoEvent(rewardedID=" + this.rewardedId + ", androidAdvertiserID=" + this.androidAdvertiserId + ", suggestedAt=" + this.elapsedTime + ", event=" + this.eventType + ")";
    }

    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof RewardEventRequest) {
                if (!Intrinsics.areEqual(this.rewardedId, ((RewardEventRequest)other).rewardedId))
                    return false;
                else {
                    if (!Intrinsics.areEqual(this.androidAdvertiserId, ((RewardEventRequest)other).androidAdvertiserId))
                        return false;

                    // elapsedTime is compared numerically; any nonzero result means the requests
                    // differ.
                    if (Intrinsics.compare(this.elapsedTime, ((RewardEventRequest)other).elapsedTime) != 0)
                        return false;

                    if (!Intrinsics.areEqual(this.eventType, ((RewardEventRequest)other).eventType))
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
