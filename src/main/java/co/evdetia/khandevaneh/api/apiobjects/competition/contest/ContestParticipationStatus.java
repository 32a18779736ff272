/*
 * Reports participation in a contest, along with a message and a judgment status string, on top of
 * Result's fields, and can be passed in a Parcel. writeToParcel and the Parcel constructor handle
 * hasParticipated, message and judgmentStatus in that order.
 */
package co.evdetia.khandevaneh.api.apiobjects.competition.contest;

import android.os.Parcel;
import android.os.Parcelable;

import co.evdetia.khandevaneh.api.apiobjects.Result;

public class ContestParticipationStatus extends Result implements Parcelable {
    public boolean hasParticipated;
    /**
     * Starts true, so an instance whose value is never assigned reports that payment is needed.
     */
    public boolean shouldPay=true;
    public String message;
    public String judgmentStatus;

    public ContestParticipationStatus() {
    }

    /**
     * Restores hasParticipated from one byte (non-zero means true), then the two strings, in the
     * same order that writeToParcel uses.
     */
    protected ContestParticipationStatus(Parcel in) {
        hasParticipated = in.readByte() != 0;
        message = in.readString();
        judgmentStatus = in.readString();
    }

    public static final Creator<ContestParticipationStatus> CREATOR = new Creator<ContestParticipationStatus>() {
        @Override
        public ContestParticipationStatus createFromParcel(Parcel in) {
            return new ContestParticipationStatus(in);
        }

        @Override
        public ContestParticipationStatus[] newArray(int size) {
            return new ContestParticipationStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (hasParticipated ? 1 : 0));
        parcel.writeString(message);
        parcel.writeString(judgmentStatus);
    }
}
