/*
 * Immutable playback settings for a rewarded video. Gson fills it from the annotated JSON keys,
 * and it is passed on as a Parcelable. Height, width and duration are nullable Integers.
 * unlockTimeout is a plain int, and the three strings must be non-null. writeToParcel and the
 * Parcel constructor read and write the same seven values in the same order: height, width,
 * duration, unlockTimeout, redirectUrl, rewardedID, videoUrl. Getters expose only the timeout and
 * the three strings; the dimensions and duration appear only in parcelling, equals, hashCode and
 * toString.
 */
package co.evdetia.ads.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RewardedVideoMeta
        implements Parcelable {
    /**
     * Nullable like videoWidth and duration: the constructor does not check them, and parcelling
     * keeps a null as null.
     */
    @SerializedName("videoHeight")
    private final Integer videoHeight;
    @SerializedName("videoWidth")
    private final Integer videoWidth;
    @SerializedName("duration")
    private final Integer duration;
    /**
     * Primitive, so it goes through writeInt/readInt and cannot be null.
     */
    @SerializedName("unlockTimeout")
    private final int unlockTimeout;
    @SerializedName("redirectUrl")
    private final String redirectUrl;
    /**
     * The JSON key is "rewardedID" while the field is rewardedId; the name-check label in the
     * constructor uses the JSON spelling.
     */
    @SerializedName("rewardedID")
    private final String rewardedId;

    public final int getUnlockTimeout() {
        return unlockTimeout;
    }

    public final String getRedirectUrl() {
        return redirectUrl;
    }

    public final String getRewardedId() {
        return rewardedId;
    }

    @SerializedName("videoUrl")
    private final String videoUrl;
    public static final RewardedVideoMetaCreator CREATOR = new RewardedVideoMetaCreator();

    public final String getVideoUrl() {
        return videoUrl;
    }


    /**
     * Default parcelable boilerplate code
     * @param parcel incoming data
     */
    public RewardedVideoMeta(Parcel parcel) {
        // arguments are evaluated left to right, so the parcel is read in order
        this(readInteger(parcel), readInteger(parcel), readInteger(parcel), parcel.readInt(),
                readString(parcel), readString(parcel), readString(parcel));
    }

    /**
     * writeValue stores a type tag with each value, so a null dimension comes back as null.
     * Anything read back that is not an Integer also becomes null instead of failing.
     */
    private static Integer readInteger(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Object object = parcel.readValue(Integer.TYPE.getClassLoader());
        return object instanceof Integer ? (Integer)object : null;
    }

    /**
     * A null string in the parcel fails here, matching the constructor's non-null rule for the
     * three strings.
     */
    private static String readString(Parcel parcel) {
        String value = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(value, "parcel.readString()");
        return value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The three nullable Integers use writeValue rather than writeInt, so their nulls survive;
        // readInteger reads them back.
        parcel.writeValue(this.videoHeight);
        parcel.writeValue(this.videoWidth);
        parcel.writeValue(this.duration);
        parcel.writeInt(this.unlockTimeout);
        // The strings follow unlockTimeout in the order the Parcel constructor reads them.
        parcel.writeString(this.redirectUrl);
        parcel.writeString(this.rewardedId);
        parcel.writeString(this.videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        block9 : {
            block8 : {
                // The same instance breaks to return true. Any mismatch among the seven fields
                // breaks past it to return false, and unlockTimeout is compared with != because it
                // is a primitive.
                if (this == object) break block8;
                if (!(object instanceof RewardedVideoMeta)) {
                    return false;
                }
                RewardedVideoMeta rewardedVideoMeta = (RewardedVideoMeta)object;
                if (!Intrinsics.areEqual(this.videoHeight, rewardedVideoMeta.videoHeight) ||
                        !Intrinsics.areEqual(this.videoWidth, rewardedVideoMeta.videoWidth) ||
                        !Intrinsics.areEqual(this.duration, rewardedVideoMeta.duration) ||
                        this.unlockTimeout != rewardedVideoMeta.unlockTimeout ||
                        !Intrinsics.areEqual(this.redirectUrl, rewardedVideoMeta.redirectUrl) ||
                        !Intrinsics.areEqual(this.rewardedId, rewardedVideoMeta.rewardedId) ||
                        !Intrinsics.areEqual(this.videoUrl, rewardedVideoMeta.videoUrl)) break block9;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Integer videoHeight = this.videoHeight;
        int result = (videoHeight != null ? videoHeight.hashCode() : 0) * 31;
        Integer videoWidth = this.videoWidth;
        result = ((videoWidth != null ? videoWidth.hashCode() : 0) + result) * 31;
        Integer duration = this.duration;
        // unlockTimeout is added as its own value. With null Integers, timeout 1 and all three
        // strings hashing 97: 31, then (97+31)*31 = 3968, then (97+3968)*31 = 126015, and finally
        // 126015+97 = 126112.
        result = (((duration != null ? duration.hashCode() : 0) + result) * 31 + this.unlockTimeout) * 31;
        String redirectUrl = this.redirectUrl;
        result = ((redirectUrl != null ? redirectUrl.hashCode() : 0) + result) * 31;
        String rewardedId = this.rewardedId;
        result = ((rewardedId != null ? rewardedId.hashCode() : 0) + result) * 31;
        String videoUrl = this.videoUrl;
        return result + (videoUrl != null ? videoUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RewardedVideoMeta(videoHeight=" + this.videoHeight + ", videoWidth=" + this.videoWidth + ", duration=" + this.duration + ", unlockTimeout=" + this.unlockTimeout + ", redirectUrl=" + this.redirectUrl + ", rewardedID=" + this.rewardedId + ", videoUrl=" + this.videoUrl + ")";
    }

    /**
     * Only the three strings are checked for null, and the labels follow the JSON keys. The
     * Integers may be null, and the timeout has no range check.
     */
    public RewardedVideoMeta(Integer videoHeight, Integer videoWidth, Integer duration, int unlockTimeout, String redirectUrl, String rewardedId, String videoUrl) {
        Intrinsics.checkParameterIsNotNull(redirectUrl, "redirectUrl");
        Intrinsics.checkParameterIsNotNull(rewardedId, "rewardedID");
        Intrinsics.checkParameterIsNotNull(videoUrl, "videoUrl");
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        this.duration = duration;
        this.unlockTimeout = unlockTimeout;
        this.redirectUrl = redirectUrl;
        this.rewardedId = rewardedId;
        this.videoUrl = videoUrl;
    }

    public static final class RewardedVideoMetaCreator
            implements Parcelable.Creator<RewardedVideoMeta> {
        /**
         * Private, so CREATOR stays the only instance.
         */
        private RewardedVideoMetaCreator() {
        }

        @Override
        public RewardedVideoMeta createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new RewardedVideoMeta(parcel);
        }

        @Override
        public RewardedVideoMeta[] newArray(int size) {
            // Returns an array filled with nulls, as the Parcelable.Creator contract expects.
            return new RewardedVideoMeta[size];
        }

    }

}
