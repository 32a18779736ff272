/*
 * Holds one image url and flattens it into a Parcel as a single string, read back by the protected
 * constructor through CREATOR.
 */
package co.evdetia.khandevaneh.api.apiobjects.advertise.nativeBanner;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public String imageUrl;

    protected Image(Parcel in) {
        imageUrl = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
    }
}
