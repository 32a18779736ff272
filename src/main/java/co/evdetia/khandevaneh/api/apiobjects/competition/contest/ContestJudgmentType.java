/*
 * Tells how a judgment is cast, using flags for voting, rating or choosing from a group, an
 * optional message, and a list of JudgmentSelectOption choices. It is Parcelable so it can travel
 * inside ContestJudgment. The options go out through writeTypedList and come back through
 * JudgmentSelectOption.CREATOR.
 */
package co.evdetia.khandevaneh.api.apiobjects.competition.contest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContestJudgmentType implements Parcelable {
    public List<JudgmentSelectOption> selectOptions;
    public boolean isVoting = false;
    public boolean isRating = false;
    public boolean isChooseFromGroup=false;
    public String message;

    public ContestJudgmentType() {
    }

    /**
     * The three flags are one byte each, read as isVoting, isRating, then isChooseFromGroup to
     * match writeToParcel; an option list written as null is restored as null.
     */
    protected ContestJudgmentType(Parcel in) {
        selectOptions = in.createTypedArrayList(JudgmentSelectOption.CREATOR);
        isVoting = in.readByte() != 0;
        isRating=in.readByte() !=0;
        isChooseFromGroup=in.readByte() !=0;
        message=in.readString();
    }

    public static final Creator<ContestJudgmentType> CREATOR = new Creator<ContestJudgmentType>() {
        @Override
        public ContestJudgmentType createFromParcel(Parcel in) {
            return new ContestJudgmentType(in);
        }

        @Override
        public ContestJudgmentType[] newArray(int size) {
            return new ContestJudgmentType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(selectOptions);
        dest.writeByte((byte) (isVoting ? 1 : 0));
        dest.writeByte((byte) (isRating ? 1 : 0));
        dest.writeByte((byte) (isChooseFromGroup ? 1 : 0));
        dest.writeString(message);
    }
}
