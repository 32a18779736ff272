/*
 * Carries a call-to-action's type, text, nested meta object and tracker strings, and passes them
 * through an Android Parcel.
 */
package co.evdetia.khandevaneh.api.apiobjects.advertise.rewardedVideo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CTA implements Parcelable {
    public String type;
    public String text;
    public Meta meta;
    public List<String> trackers;


    /**
     * Reads in write order; meta is rebuilt with Meta's class loader so the nested Parcelable
     * resolves, and trackers come back as a new list.
     */
    protected CTA(Parcel in) {
        type = in.readString();
        text = in.readString();
        meta = in.readParcelable(Meta.class.getClassLoader());
        trackers = in.createStringArrayList();
    }

    public static final Creator<CTA> CREATOR = new Creator<CTA>() {
        @Override
        public CTA createFromParcel(Parcel in) {
            return new CTA(in);
        }

        @Override
        public CTA[] newArray(int size) {
            return new CTA[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(text);
        // Passes the flags on so meta writes itself with the same context.
        parcel.writeParcelable(meta, i);
        parcel.writeStringList(trackers);
    }
}
