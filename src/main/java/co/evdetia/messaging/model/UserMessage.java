/*
 * A message record that DBFlow persists as a table row and that Android can pass between
 * components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them. databaseId is left out of both, so an unparceled copy has databaseId
 * 0.
 */
package co.evdetia.messaging.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserMessage extends BaseModel implements Parcelable {

    /**
     * Local row key assigned by the database on insert. It is 0 until then, which is how exists
     * treats the message as unsaved.
     */
    public transient int databaseId;
    public int id;
    public String title;
    public String text;
    public String type;
    public String category;
    public Long createdAt;

    public UserMessage() {}

    protected UserMessage(Parcel in) {
        id = in.readInt();
        title = in.readString();
        text = in.readString();
        type = in.readString();
        category = in.readString();
        createdAt = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(type);
        dest.writeString(category);
        // Writes createdAt as a nullable value, so a message with a null createdAt is still
        // written.
        dest.writeValue(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserMessage> CREATOR = new Creator<UserMessage>() {
        @Override
        public UserMessage createFromParcel(Parcel in) {
            return new UserMessage(in);
        }

        @Override
        public UserMessage[] newArray(int size) {
            return new UserMessage[size];
        }
    };
}
