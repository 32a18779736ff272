/*
 * Call-to-action model for a rewarded-video item that Gson fills from JSON and that can also
 * travel through an Android Parcel. writeToParcel flattens the text, the nested RewardedVideoMeta,
 * the type and the tracker list in that fixed order. The Parcel constructor, reached through the
 * static CREATOR, reads them back in the same order. Only meta is exposed; the other fields serve
 * equality, printing and parceling.
 */
package co.evdetia.ads.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoCta implements Parcelable {
    @SerializedName(value = "text")
    private final String text;
    @SerializedName(value = "meta")
    private final RewardedVideoMeta meta;
    @SerializedName(value = "type")
    private final String type;
    @SerializedName(value = "trackers")
    private final List<String> trackers;


    public final RewardedVideoMeta getMeta() {
        return this.meta;
    }

    /**
     * Rejects any null argument, so an instance built here always has all four fields set.
     */
    public RewardedVideoCta(String text, RewardedVideoMeta meta, String type, List<String> trackers) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(trackers, "trackers");
        this.text = text;
        this.meta = meta;
        this.type = type;
        this.trackers = trackers;
    }

    public int hashCode() {
        int result = (this.text != null ? this.text.hashCode() : 0) * 31;
        RewardedVideoMeta meta = this.meta;

        int withMeta = (result + (meta != null ? meta.hashCode() : 0)) * 31;
        int withType = (withMeta + (this.type != null ? this.type.hashCode() : 0)) * 31;
        return withType + (this.trackers != null ? this.trackers.hashCode() : 0);
    }

    public String toString() {
        return "RewardedVideoCta(text=" + this.text + ", meta=" + this.meta + ", type=" + this.type + ", trackers=" + this.trackers + ")";
    }

    public boolean equals(Object other) {

        if (this != other) {
            if (other instanceof RewardedVideoCta) {
                if (!Intrinsics.areEqual(this.text, ((RewardedVideoCta)other).text))
                    return false;
                else {
                    if (!Intrinsics.areEqual(this.meta, ((RewardedVideoCta)other).meta))
                        return false;

                    if (!Intrinsics.areEqual(this.type, ((RewardedVideoCta)other).type))
                        return false;

                    if (!Intrinsics.areEqual(this.trackers, ((RewardedVideoCta)other).trackers))
                        return false;
                }
            } else {
                return false;
            }
        }
        return true;

    }

    /**
     * Returns 0 because the flattened data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order is the contract the Parcel constructor reads back; reordering, adding
        // or removing a field on one side only shifts every later read and corrupts the rebuilt
        // object.
        parcel.writeString(this.text);
        // writeParcelable records meta's class name with its data so readParcelable can rebuild
        // it; the cast requires RewardedVideoMeta to implement Parcelable.
        parcel.writeParcelable((Parcelable)this.meta, flags);
        parcel.writeString(this.type);
        parcel.writeStringList(this.trackers);
    }

    public static final class Creator implements Parcelable.Creator<RewardedVideoCta> {

        public RewardedVideoCta createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new RewardedVideoCta(parcel);
        }

        public RewardedVideoCta[] newArray(int size) {
            return new RewardedVideoCta[size];
        }
    }
    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so its name and type must stay as they are.
     */
    public static final Creator CREATOR = new Creator();

    public RewardedVideoCta(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String value = parcel.readString();
        // Each value read is checked, so a null string, meta or list in the parcel fails here
        // instead of leaving a half-filled object.
        Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()");
        this.text = value;
        // RewardedVideoMeta's class loader is passed so the class named in the parcel can be
        // resolved.
        Parcelable metaParcelable = parcel.readParcelable(RewardedVideoMeta.class.getClassLoader());
        Intrinsics.checkNotNullExpressionValue(metaParcelable, "parcel.readParcelable(Re\u2026::class.java.classLoader)");
        this.meta = (RewardedVideoMeta)metaParcelable;
        value = parcel.readString();
        Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()");
        this.type = value;
        ArrayList<String> trackerList = parcel.createStringArrayList();
        Intrinsics.checkNotNullExpressionValue(trackerList, "parcel.createStringArrayList()");
        this.trackers = trackerList;
    }
}
