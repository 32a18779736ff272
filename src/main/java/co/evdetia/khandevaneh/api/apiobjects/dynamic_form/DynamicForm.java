/*
 * Describes a form to fill in: id, title, description, submit button text, the URL it is sent to,
 * and an ordered list of DynamicFormField definitions. It is Parcelable so a Contest can carry it.
 * writeToParcel and the Parcel constructor handle the scalar fields in the same order, then the
 * field list.
 */
package co.evdetia.khandevaneh.api.apiobjects.dynamic_form;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DynamicForm implements Parcelable {
    public List<Object> links = new ArrayList<>();
    public int formID;
    public String title, description;
    public String sendBtnTitle;
    public List<DynamicFormField> fields = new ArrayList<>();

    public String sendFormUrl;

    /**
     * sendFormUrl is read before sendBtnTitle to match writeToParcel rather than the declaration
     * order; fields is replaced by the typed list from the Parcel, which is null if null was
     * written.
     */
    protected DynamicForm(Parcel in) {
        formID = in.readInt();
        title = in.readString();
        description = in.readString();
        sendFormUrl = in.readString();
        sendBtnTitle = in.readString();
        fields = in.createTypedArrayList(DynamicFormField.CREATOR);
    }

    public static final Creator<DynamicForm> CREATOR = new Creator<DynamicForm>() {
        @Override
        public DynamicForm createFromParcel(Parcel in) {
            return new DynamicForm(in);
        }

        @Override
        public DynamicForm[] newArray(int size) {
            return new DynamicForm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(formID);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(sendFormUrl);
        dest.writeString(sendBtnTitle);
        dest.writeTypedList(fields);
    }
}
