/*
 * Holds the fields of one media item and flattens them into a Parcel so it can travel in intents
 * and bundles. The parcel constructor must read exactly in the order writeToParcel writes: three
 * strings, then width and height. Reordering only one side mixes up the fields.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaDetails implements Parcelable {
    public String quality;
    public String url;
    public String thumbnail;
    public int width;
    public int height;

    /**
     * Protected, so only CREATOR and subclasses build one from a parcel.
     */
    protected MediaDetails(Parcel in) {
        quality = in.readString();
        url = in.readString();
        thumbnail = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Parcelable finds this field by the name CREATOR.
     */
    public static final Creator<MediaDetails> CREATOR = new Creator<MediaDetails>() {
        @Override
        public MediaDetails createFromParcel(Parcel in) {
            return new MediaDetails(in);
        }

        @Override
        public MediaDetails[] newArray(int size) {
            return new MediaDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quality);
        dest.writeString(url);
        dest.writeString(thumbnail);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
