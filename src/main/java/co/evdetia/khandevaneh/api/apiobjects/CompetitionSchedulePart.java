/*
 * One section of a competition schedule, either a break or a guessable part with answers,
 * duration, score, status and the user's participation, made Parcelable for passing between
 * components. partStatus and userParticipation hold raw server strings; PartStatus maps the first
 * to a constant plus a display string resource, and UserParticipationStatus lists the keys to
 * compare the second against.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

import co.evdetia.khandevaneh.R;

import java.util.List;

public class CompetitionSchedulePart implements Parcelable {

    public boolean isBreak;
    public int id;
    /**
     * isOpen starts true when nothing assigns it; the Parcel constructor overwrites it with the
     * parcelled value.
     */
    public boolean isOpen = true;
    public List<String> answers;
    public int duration;
    public String partStatus;
    public int score;
    /**
     * Raw server key of the user's answer to this part; compare with UserParticipationStatus keys.
     */
    public String userParticipation;

    /**
     * Reads follow writeToParcel order: isBreak, id, isOpen, answers, duration, partStatus, score,
     * userParticipation.
     */
    protected CompetitionSchedulePart(Parcel in) {
        isBreak = in.readByte() != 0;
        id = in.readInt();
        isOpen = in.readByte() != 0;
        // answers comes back as a new list of strings, the counterpart of writeStringList in
        // writeToParcel.
        answers = in.createStringArrayList();
        duration = in.readInt();
        partStatus = in.readString();
        score = in.readInt();
        userParticipation = in.readString();
    }

    public static final Creator<CompetitionSchedulePart> CREATOR = new Creator<CompetitionSchedulePart>() {
        @Override
        public CompetitionSchedulePart createFromParcel(Parcel in) {
            return new CompetitionSchedulePart(in);
        }

        @Override
        public CompetitionSchedulePart[] newArray(int size) {
            return new CompetitionSchedulePart[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isBreak ? 1 : 0));
        dest.writeInt(id);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeStringList(answers);
        dest.writeInt(duration);
        dest.writeString(partStatus);
        dest.writeInt(score);
        dest.writeString(userParticipation);
    }

    public enum UserParticipationStatus {
        CORRECT_ANSWERED("CORRECT_ANSWERED"), WRONG_ANSWERED("WRONG_ANSWERED");

        public final String key;

        private UserParticipationStatus(String key) {
            this.key = key;
        }
    }

    public enum PartStatus {
        /**
         * nameId points at a string resource for showing the status, while key is the exact server
         * string that getByKey matches.
         */
        FINISHED("FINISHED", R.string.competitionPart_status_finished), RUNNING("RUNNING", R.string.competitionPart_status_running), NOT_STARTED("NOT_STARTED", R.string.competitionPart_status_notStarted);

        public final String key;
        public final int nameId;

        private PartStatus(String key, int nameId) {
            this.key = key;
            this.nameId = nameId;
        }

        /**
         * Returns the first constant whose key equals the argument, or null for an unknown key;
         * because equals is called on the argument, a null key throws NullPointerException, so a
         * null partStatus must be checked before calling.
         */
        public static PartStatus getByKey(final String key) {
            for (final PartStatus status : PartStatus.values()) {
                if (key.equals(status.key)) {
                    return status;
                }
            }

            return null;
        }
    }
}
