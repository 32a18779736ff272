/*
 * Carries a competing group's id, name, member names and image, and lets Android pass it between
 * components as a Parcelable by writing and reading its four fields in one fixed order.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PantomimeCompetitor implements Parcelable {
    public int groupId;
    public String groupName;
    public List<String> members;
    public String image;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misaligns every later field.
     */
    protected PantomimeCompetitor(Parcel in) {
        groupId = in.readInt();
        groupName = in.readString();
        members = in.createStringArrayList();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupId);
        dest.writeString(groupName);
        dest.writeStringList(members);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PantomimeCompetitor> CREATOR = new Creator<PantomimeCompetitor>() {
        @Override
        public PantomimeCompetitor createFromParcel(Parcel in) {
            return new PantomimeCompetitor(in);
        }

        @Override
        public PantomimeCompetitor[] newArray(int size) {
            return new PantomimeCompetitor[size];
        }
    };
}
