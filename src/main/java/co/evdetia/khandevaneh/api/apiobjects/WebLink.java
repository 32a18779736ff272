/*
 * Holds a link's texts and its open-in-web-view flag and flattens them into a Parcel, with the
 * same order on both sides. The flag travels as one byte, since it is written with writeByte.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class WebLink implements Parcelable {
    public String title;
    public String url;
    public String image;
    public boolean openInWebView;

    protected WebLink(Parcel in) {
        title = in.readString();
        url = in.readString();
        image = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        openInWebView = in.readByte() != 0;
    }

    public static final Creator<WebLink> CREATOR = new Creator<WebLink>() {
        @Override
        public WebLink createFromParcel(Parcel in) {
            return new WebLink(in);
        }

        @Override
        public WebLink[] newArray(int size) {
            return new WebLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(image);
        dest.writeByte((byte) (openInWebView ? 1 : 0));
    }
}
