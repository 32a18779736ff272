/*
 * Describes one contest winner, with an id, ranking text, names and an image URL. It extends
 * Result and is Parcelable, so it can be stored in Contest's winners list and travel with it.
 */
package co.evdetia.khandevaneh.api.apiobjects.competition.contest;

import android.os.Parcel;
import android.os.Parcelable;

import co.evdetia.khandevaneh.api.apiobjects.Result;

public class Winner extends Result implements Parcelable {
    public int id;
    public String ranking;
    public String firstName;
    public String lastName;
    public String imageUrl;

    /**
     * This is the only constructor shown. The read order id, firstName, lastName, imageUrl,
     * ranking differs from the declaration order but matches writeToParcel, and that match is what
     * must be kept.
     */
    protected Winner(Parcel in) {
        id = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        imageUrl = in.readString();
        ranking = in.readString();
    }

    public static final Creator<Winner> CREATOR = new Creator<Winner>() {
        @Override
        public Winner createFromParcel(Parcel in) {
            return new Winner(in);
        }

        @Override
        public Winner[] newArray(int size) {
            return new Winner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(imageUrl);
        parcel.writeString(ranking);
    }
}
