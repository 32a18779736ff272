/*
 * Describes one judgment round of a contest: its time window, random and waiting settings, and a
 * nested ContestJudgmentType for how entries are judged. It is Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and waiting_secs comes last on
 * both sides, after the nested type.
 */
package co.evdetia.khandevaneh.api.apiobjects.competition.contest;

import android.os.Parcel;
import android.os.Parcelable;

public class ContestJudgment implements Parcelable {
    public int judgmentID;
    public String title;
    public String description;
    public long judgmentDeadline;
    public long judgmentStart;
    public boolean isRandom = false;
    /**
     * These defaults only hold for objects built with the no-argument constructor; unparceling
     * overwrites both values from the stream.
     */
    public long waiting_secs = 0;
    public ContestJudgmentType judgmentType;
    public ContestJudgment() {
    }

    protected ContestJudgment(Parcel in) {
        judgmentID = in.readInt();
        title = in.readString();
        description = in.readString();
        judgmentDeadline = in.readLong();
        judgmentStart = in.readLong();
        isRandom = in.readByte() != 0;
        judgmentType = in.readParcelable(ContestJudgmentType.class.getClassLoader());
        // Read after judgmentType because writeToParcel writes it last; swapping either side would
        // misread the nested parcelable's bytes.
        waiting_secs = in.readLong();
    }

    public static final Creator<ContestJudgment> CREATOR = new Creator<ContestJudgment>() {
        @Override
        public ContestJudgment createFromParcel(Parcel in) {
            return new ContestJudgment(in);
        }

        @Override
        public ContestJudgment[] newArray(int size) {
            return new ContestJudgment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(judgmentID);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(judgmentDeadline);
        dest.writeLong(judgmentStart);
        dest.writeByte((byte) (isRandom ? 1 : 0));
        dest.writeParcelable(judgmentType, flags);
        dest.writeLong(waiting_secs);
    }
}
