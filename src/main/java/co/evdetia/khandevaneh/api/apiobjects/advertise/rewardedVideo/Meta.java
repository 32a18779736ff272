/*
 * Holds a video url, a redirect url and an unlock timeout, and flattens them into a Parcel as two
 * strings and one int, in that order on both sides.
 */
package co.evdetia.khandevaneh.api.apiobjects.advertise.rewardedVideo;

import android.os.Parcel;
import android.os.Parcelable;

public class Meta implements Parcelable {
    public String videoUrl;
    public String redirectUrl;
    public int unlockTimeout;

    protected Meta(Parcel in) {
        videoUrl = in.readString();
        redirectUrl = in.readString();
        unlockTimeout = in.readInt();
    }

    public static final Creator<Meta> CREATOR = new Creator<Meta>() {
        @Override
        public Meta createFromParcel(Parcel in) {
            return new Meta(in);
        }

        @Override
        public Meta[] newArray(int size) {
            return new Meta[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
        dest.writeString(redirectUrl);
        dest.writeInt(unlockTimeout);
    }
}
