/*
 * Holds one option of a select form field, with its value string and whether it is preselected. It
 * is Parcelable so DynamicFormField can write its options as a typed list.
 */
package co.evdetia.khandevaneh.api.apiobjects.dynamic_form;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectFieldOption implements Parcelable {
    public String value;
    public boolean isDefault;

    /**
     * Reads value, then isDefault as a byte where non-zero means true, mirroring the order in
     * writeToParcel.
     */
    protected SelectFieldOption(Parcel in) {
        value = in.readString();
        isDefault = in.readByte() != 0;
    }

    public static final Creator<SelectFieldOption> CREATOR = new Creator<SelectFieldOption>() {
        @Override
        public SelectFieldOption createFromParcel(Parcel in) {
            return new SelectFieldOption(in);
        }

        @Override
        public SelectFieldOption[] newArray(int size) {
            return new SelectFieldOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }
}
