/*
 * Immutable model of a rewarded video ad with a title, a description and a cta. Gson fills it from
 * the JSON keys named in the annotations, and it travels between Android components as a
 * Parcelable. A parcel is read back by position, so writeToParcel and the Parcel constructor must
 * keep the same order: title, description, cta. equals, hashCode and toString all use the three
 * fields as values.
 */
package co.evdetia.ads.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RewardedVideoItem implements Parcelable {
    @SerializedName("title")
    private final String title;
    @SerializedName("description")
    private final String description;
    @SerializedName("cta")
    private final RewardedVideoCta cta;
    /**
     * Android finds the Parcelable factory through this public static field named CREATOR, so
     * renaming it breaks unparcelling.
     */
    public static final RewardedVideoItemCreator CREATOR = new RewardedVideoItemCreator();

    public final RewardedVideoCta getCta() {
        return cta;
    }



    /**
     * Default parcelable boilerplate code
     * @param parcel incoming data
     */
    public RewardedVideoItem(Parcel parcel) {
        // arguments are evaluated left to right, so the parcel is read in order
        this(readString(parcel), readString(parcel), readCta(parcel));
    }

    /**
     * The null check happens through Intrinsics.checkExpressionValueIsNotNull, so a parcel that
     * carries a null string fails here instead of producing an item with a null title.
     */
    private static String readString(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        String value = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(value, "parcel.readString()");
        return value;
    }

    /**
     * The class loader from RewardedVideoCta is needed because the parcel is unmarshalled outside this
     * class. A missing cta fails the check.
     */
    private static RewardedVideoCta readCta(Parcel parcel) {
        Parcelable readParcelable = parcel.readParcelable(RewardedVideoCta.class.getClassLoader());
        Intrinsics.checkExpressionValueIsNotNull(readParcelable, "parcel.readParcelable(Re\u2026::class.java.classLoader)");
        return (RewardedVideoCta) readParcelable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Must stay in step with the Parcel constructor; swapping two writeString calls would swap
        // title and description on the way back.
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        // writeParcelable records the class name with the object, which readCta resolves through
        // the cta class loader. The flags pass through to the nested object.
        parcel.writeParcelable((Parcelable)this.cta, flags);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        block4 : {
            block3 : {
                // The same instance breaks to return true. Any field mismatch below breaks past it
                // to return false.
                if (this == o) break block3;
                if (!(o instanceof RewardedVideoItem)) {
                    return false;
                }
                RewardedVideoItem rewardedVideoItem = (RewardedVideoItem)o;
                if (!Intrinsics.areEqual(this.title, rewardedVideoItem.title) ||
                        !Intrinsics.areEqual(this.description, rewardedVideoItem.description) ||
                        !Intrinsics.areEqual(this.cta, rewardedVideoItem.cta)) break block4;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int titleHash = title != null ? title.hashCode() : 0;
        String description = this.description;
        int descriptionHash = description != null ? description.hashCode() : 0;
        RewardedVideoCta cta = this.cta;
        // Folded with 31, as in a data class: titles hashing 97, descriptions 98 and a cta hashing
        // 5 give (97*31+98)*31+5 = 96260. Null fields would count as 0.
        return (titleHash * 31 + descriptionHash) * 31 + (cta != null ? cta.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RewardedVideoItem(title=" + this.title + ", description=" + this.description + ", cta=" + this.cta + ")";
    }

    /**
     * Intrinsics.checkParameterIsNotNull rejects a null argument, so every instance keeps non-null fields.
     */
    public RewardedVideoItem(String title, String description, RewardedVideoCta cta) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(cta, "cta");
        this.title = title;
        this.description = description;
        this.cta = cta;
    }

    public static final class RewardedVideoItemCreator
            implements Parcelable.Creator<RewardedVideoItem> {
        /**
         * Private, so CREATOR stays the only instance.
         */
        private RewardedVideoItemCreator() {
        }

        @Override
        public RewardedVideoItem createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new RewardedVideoItem(parcel);
        }

        @Override
        public RewardedVideoItem[] newArray(int size) {
            // Returns an array filled with nulls, as the Parcelable.Creator contract expects.
            return new RewardedVideoItem[size];
        }

    }

}
