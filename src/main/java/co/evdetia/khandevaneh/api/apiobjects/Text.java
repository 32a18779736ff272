/*
 * Holds an id, a title and a content string and flattens them into a Parcel, reading and writing
 * in the same order. Fields inherited from Result are not parcelled.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class Text extends Result implements Parcelable {
    public int id;
    public String title;
    public String content;

    protected Text(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<Text> CREATOR = new Creator<Text>() {
        @Override
        public Text createFromParcel(Parcel in) {
            return new Text(in);
        }

        @Override
        public Text[] newArray(int size) {
            return new Text[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
    }
}
