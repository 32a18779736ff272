/*
 * Schedule of a pantomime competition: its sections, start time and duration, NTP server, score
 * rules and competitor list, made Parcelable so it can be passed between Android components. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so any field
 * added or moved must change both methods together, or every later read lands on the wrong bytes.
 * Nested lists are rebuilt with the CREATOR of CompetitionSchedulePart and PantomimeCompetitor,
 * and each Score goes through readParcelable with Score's class loader.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CompetitionSchedule extends Result implements Parcelable {

    public int pantomimeId;
    public List<CompetitionSchedulePart> sections;
    public long startTime;
    public String NTPServer;
    public boolean getFromLocalServer;
    public boolean isPlain = false;
    public String statusMessage;
    public Score correctAnswerScore;
    public Score participationScore;
    public long duration;
    public long guessWinnerDuration;
    public Score guessWinnerScore;
    public List<PantomimeCompetitor> competitors;

    protected CompetitionSchedule(Parcel in) {
        pantomimeId = in.readInt();
        sections = in.createTypedArrayList(CompetitionSchedulePart.CREATOR);
        startTime = in.readLong();
        NTPServer = in.readString();
        // Flags are single bytes: 1 for true, 0 for false, and any non-zero byte reads back as
        // true.
        getFromLocalServer = in.readByte() != 0;
        isPlain = in.readByte() != 0;
        statusMessage = in.readString();
        correctAnswerScore = in.readParcelable(Score.class.getClassLoader());
        participationScore = in.readParcelable(Score.class.getClassLoader());
        duration = in.readLong();
        // guessWinnerScore is read before guessWinnerDuration, matching the write order below even
        // though the fields are declared the other way round.
        guessWinnerScore = in.readParcelable(Score.class.getClassLoader());
        guessWinnerDuration = in.readLong();
        competitors = in.createTypedArrayList(PantomimeCompetitor.CREATOR);
    }

    public static final Creator<CompetitionSchedule> CREATOR = new Creator<CompetitionSchedule>() {
        @Override
        public CompetitionSchedule createFromParcel(Parcel in) {
            return new CompetitionSchedule(in);
        }

        @Override
        public CompetitionSchedule[] newArray(int size) {
            return new CompetitionSchedule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pantomimeId);
        dest.writeTypedList(sections);
        dest.writeLong(startTime);
        dest.writeString(NTPServer);
        dest.writeByte((byte) (getFromLocalServer ? 1 : 0));
        dest.writeByte((byte) (isPlain ? 1 : 0));
        dest.writeString(statusMessage);
        dest.writeParcelable(correctAnswerScore, flags);
        dest.writeParcelable(participationScore, flags);
        dest.writeLong(duration);
        dest.writeParcelable(guessWinnerScore, flags);
        dest.writeLong(guessWinnerDuration);
        dest.writeTypedList(competitors);
    }
}
