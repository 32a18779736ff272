/*
 * Defines one input of a DynamicForm: its id, type string, label, text, whether it is required,
 * limits on duration, size, length and line count, a default value, a hint and select options. It
 * is Parcelable, and the constructor reads every field in the exact order writeToParcel writes
 * them. The nested FormFieldType enum maps a name string to a constant through getBynameId.
 */
package co.evdetia.khandevaneh.api.apiobjects.dynamic_form;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DynamicFormField implements Parcelable {
    public String id;
    public String fieldType;
    public String label;
    public String text;
    public boolean required;
    //File Fields
    public int maxDuration;
    public int maxSize;
    public int maxLength;
    public String defaultValue;
    public String hint;
    public int lines;
    public List<SelectFieldOption> options;

    /**
     * Twelve values are read: six strings, one byte for required, four ints and the option list.
     * Moving any read out of step with writeToParcel corrupts every value after it.
     */
    protected DynamicFormField(Parcel in) {
        this.id = in.readString();
        this.fieldType = in.readString();
        this.label = in.readString();
        this.text = in.readString();
        this.required = in.readByte() != 0;
        this.maxDuration = in.readInt();
        this.maxSize = in.readInt();
        this.maxLength = in.readInt();
        this.defaultValue = in.readString();
        this.hint = in.readString();
        this.lines = in.readInt();
        // The options are rebuilt with SelectFieldOption.CREATOR, mirroring writeTypedList; an
        // option list written as null stays null.
        this.options = in.createTypedArrayList(SelectFieldOption.CREATOR);
    }

    public static final Creator<DynamicFormField> CREATOR = new Creator<DynamicFormField>() {
        @Override
        public DynamicFormField createFromParcel(Parcel in) {
            return new DynamicFormField(in);
        }

        @Override
        public DynamicFormField[] newArray(int size) {
            return new DynamicFormField[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.fieldType);
        dest.writeString(this.label);
        dest.writeString(this.text);
        dest.writeByte((byte) (this.required ? 1 : 0));
        dest.writeInt(this.maxDuration);
        dest.writeInt(this.maxSize);
        dest.writeInt(this.maxLength);
        dest.writeString(this.defaultValue);
        dest.writeString(this.hint);
        dest.writeInt(this.lines);
        dest.writeTypedList(this.options);
    }

    /**
     * Each constant carries two strings: key, which equals the constant's own name, and nameId,
     * the string that getBynameId matches against.
     */
    public enum FormFieldType {
        CHECKBOX("CHECKBOX", "checkbox"),
        TEXTAREA("TEXTAREA", "textarea"),
        SELECT("SELECT", "select"),
        UPLOAD_VIDEO("UPLOAD_VIDEO", "video_field"),
        UPLOAD_PHOTO("UPLOAD_PHOTO", "photo_field"),
        RADIO_BUTTON("RADIO_BUTTON", "radio_button");

        public final String key;
        public final String nameId;

        FormFieldType(String key, String nameId) {
            this.key = key;
            this.nameId = nameId;
        }

        /**
         * Scans the constants in declaration order and returns the first whose nameId equals the
         * argument, so "video_field" yields UPLOAD_VIDEO. Matching is case-sensitive, an unmatched
         * string returns null, and a null argument throws NullPointerException because equals is
         * called on it.
         */
        public static FormFieldType getBynameId(String nameId) {
            for (FormFieldType formFieldType : FormFieldType.values()) {
                if (nameId.equals(formFieldType.nameId)) {
                    return formFieldType;
                }
            }
            return null;
        }
    }
}
