/*
 * Holds profile fields and flattens them into a Parcel. The parcel constructor reads in exactly
 * the order writeToParcel writes, four ints around three strings. Fields inherited from Result are
 * neither written nor read, so they do not survive a round trip.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileResponse extends Result implements Parcelable {
    public int id;
    public String firstName;
    public String lastName;
    public String imageUrl;
    public int trophyNumber;
    public int badgeNumber;
    public int coinNumber;
    public int unseenSystemMessages;

    protected ProfileResponse(Parcel in) {
        id = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        imageUrl = in.readString();
        trophyNumber = in.readInt();
        badgeNumber = in.readInt();
        coinNumber = in.readInt();
        unseenSystemMessages = in.readInt();
    }

    public static final Creator<ProfileResponse> CREATOR = new Creator<ProfileResponse>() {
        @Override
        public ProfileResponse createFromParcel(Parcel in) {
            return new ProfileResponse(in);
        }

        @Override
        public ProfileResponse[] newArray(int size) {
            return new ProfileResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the constructor above: id, the two names, image, then the four
        // counters.
        dest.writeInt(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(imageUrl);
        dest.writeInt(trophyNumber);
        dest.writeInt(badgeNumber);
        dest.writeInt(coinNumber);
        dest.writeInt(unseenSystemMessages);
    }
}
