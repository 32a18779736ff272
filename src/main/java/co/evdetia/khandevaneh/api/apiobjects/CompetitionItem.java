/*
 * Competition entry pairing a contest with its judgment plus two banner image strings, made
 * Parcelable so it can travel between Android components. The Parcel constructor and writeToParcel
 * must handle fields in the same order: contest, judgment, judgmentIsMain, listViewBanner,
 * backgroundBanner.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

import co.evdetia.khandevaneh.api.apiobjects.competition.contest.Contest;
import co.evdetia.khandevaneh.api.apiobjects.competition.contest.ContestJudgment;

public class CompetitionItem extends Result implements Parcelable {

    public Contest contest;
    public ContestJudgment judgment;
    public boolean judgmentIsMain;
    public String listViewBanner;
    public String backgroundBanner;

    protected CompetitionItem(Parcel in) {
        // Using each nested type's own class loader lets the Parcelable Contest and
        // ContestJudgment classes be found when unmarshalling.
        contest = in.readParcelable(Contest.class.getClassLoader());
        judgment = in.readParcelable(ContestJudgment.class.getClassLoader());
        // Booleans travel as one byte, written as 1 or 0 and read back as true for any non-zero
        // value.
        judgmentIsMain = in.readByte() != 0;
        listViewBanner = in.readString();
        backgroundBanner = in.readString();
    }

    public static final Creator<CompetitionItem> CREATOR = new Creator<CompetitionItem>() {
        @Override
        public CompetitionItem createFromParcel(Parcel in) {
            return new CompetitionItem(in);
        }

        @Override
        public CompetitionItem[] newArray(int size) {
            return new CompetitionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(contest, flags);
        dest.writeParcelable(judgment, flags);
        dest.writeByte((byte) (judgmentIsMain ? 1 : 0));
        dest.writeString(listViewBanner);
        dest.writeString(backgroundBanner);
    }
}
