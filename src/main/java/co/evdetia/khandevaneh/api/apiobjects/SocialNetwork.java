/*
 * Holds a social link's icon URL, title and target link, and moves them through an Android Parcel
 * as three strings in a fixed order.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialNetwork implements Parcelable {
    public String iconUrl;
    public String title;
    public String link;

    /**
     * Must read iconUrl, title and link in the same order writeToParcel writes them, or the values
     * swap.
     */
    protected SocialNetwork(Parcel in) {
        iconUrl = in.readString();
        title = in.readString();
        link = in.readString();
    }

    public static final Creator<SocialNetwork> CREATOR = new Creator<SocialNetwork>() {
        @Override
        public SocialNetwork createFromParcel(Parcel in) {
            return new SocialNetwork(in);
        }

        @Override
        public SocialNetwork[] newArray(int size) {
            return new SocialNetwork[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
        dest.writeString(title);
        dest.writeString(link);
    }
}
