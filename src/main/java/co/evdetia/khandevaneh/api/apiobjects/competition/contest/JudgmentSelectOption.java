/*
 * Represents one selectable choice in a judgment, with an integer value, an image string and a
 * title. It is Parcelable, so lists of it can be written with writeTypedList and rebuilt through
 * CREATOR.
 */
package co.evdetia.khandevaneh.api.apiobjects.competition.contest;

import android.os.Parcel;
import android.os.Parcelable;

public class JudgmentSelectOption implements Parcelable {
    public int value;
    public String image;
    public String title;
    public JudgmentSelectOption() {
    }

    /**
     * Reads value, image, then title, which is exactly the order writeToParcel writes them;
     * CREATOR delegates here for each list element.
     */
    public JudgmentSelectOption(Parcel source) {
        value = source.readInt();
        image = source.readString();
        title = source.readString();
    }

    public static final Creator<JudgmentSelectOption> CREATOR = new Creator<JudgmentSelectOption>() {
        @Override
        public JudgmentSelectOption createFromParcel(Parcel source) {
            return new JudgmentSelectOption(source);
        }

        @Override
        public JudgmentSelectOption[] newArray(int size) {
            return new JudgmentSelectOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeString(image);
        dest.writeString(title);
    }
}
