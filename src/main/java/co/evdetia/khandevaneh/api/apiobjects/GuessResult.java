/*
 * Records whether the guess for one section was correct, made Parcelable so lists of results can
 * be passed between components.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class GuessResult implements Parcelable {

    public int sectionId;
    public boolean wasCorrect;

    public GuessResult(int id, boolean correct) {
        sectionId = id;
        wasCorrect = correct;
    }

    /**
     * Reads sectionId and then the correctness byte, the same order writeToParcel writes them; any
     * non-zero byte counts as true, so the pair round-trips exactly.
     */
    protected GuessResult(Parcel in) {
        sectionId = in.readInt();
        wasCorrect = in.readByte() != 0;
    }

    public static final Creator<GuessResult> CREATOR = new Creator<GuessResult>() {
        @Override
        public GuessResult createFromParcel(Parcel in) {
            return new GuessResult(in);
        }

        @Override
        public GuessResult[] newArray(int size) {
            return new GuessResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sectionId);
        dest.writeByte((byte) (wasCorrect ? 1 : 0));
    }
}
