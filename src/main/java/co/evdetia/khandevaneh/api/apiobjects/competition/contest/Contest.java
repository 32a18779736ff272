/*
 * Carries one contest's details (timing, cost, optional entry form, links and winners) and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two must always be changed together. Nested Media, Score and DynamicForm values travel as
 * Parcelables, links as a typed list and winners as a generic list.
 */
package co.evdetia.khandevaneh.api.apiobjects.competition.contest;

import android.os.Parcel;
import android.os.Parcelable;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;
import co.evdetia.khandevaneh.api.apiobjects.dynamic_form.DynamicForm;

import java.util.ArrayList;
import java.util.List;

public class Contest implements Parcelable {
    public int contestID;
    public Media media;
    public String title;
    public String description;
    public String participantsNum;
    public long startDate;
    public long endDate;
    public Score cost;
    public boolean codeRequired;
    public DynamicForm form;
    public List<WebLink> links;
    public List<Winner> winners;

    public Contest() {
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel;
     * adding a field to one side but not the other shifts every later value.
     */
    protected Contest(Parcel in) {
        contestID = in.readInt();
        media = in.readParcelable(Media.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        participantsNum = in.readString();
        startDate = in.readLong();
        endDate = in.readLong();
        cost = in.readParcelable(Score.class.getClassLoader());
        // The flag travels as a single byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        codeRequired = in.readByte() != 0;
        form = in.readParcelable(DynamicForm.class.getClassLoader());
        // Uses WebLink.CREATOR directly, mirroring writeTypedList, which stores no class names; a
        // list written as null comes back null.
        links = in.createTypedArrayList(WebLink.CREATOR);
        winners = new ArrayList<>();
        // writeList records each element's class, so the Winner class loader is passed to resolve
        // it; the list is created before filling, so winners is non-null after unparceling.
        in.readList(winners, Winner.class.getClassLoader());
    }

    public static final Creator<Contest> CREATOR = new Creator<Contest>() {
        @Override
        public Contest createFromParcel(Parcel in) {
            return new Contest(in);
        }

        @Override
        public Contest[] newArray(int size) {
            return new Contest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contestID);
        dest.writeParcelable(media, flags);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(participantsNum);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeParcelable(cost, flags);
        dest.writeByte((byte) (codeRequired ? 1 : 0));
        dest.writeParcelable(form, flags);
        dest.writeTypedList(links);
        dest.writeList(winners);
    }
}
