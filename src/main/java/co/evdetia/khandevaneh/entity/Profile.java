/*
 * Holds a user's profile as exchanged with the server, and can be built from form input. The
 * constructor turns the digits of the phone number and national ID into English digits before they
 * are stored. The birthday is kept as a plain year-month-day string that the two birthday helpers
 * build. The nested Month and Gender enums map stored keys and numbers to string resources, so
 * that screens can turn the names the user sees back into values.
 */
package co.evdetia.khandevaneh.entity;

import android.content.Context;
import android.net.Uri;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.storage.FileUtils;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Result;

import java.io.File;

public class Profile extends Result {
    /**
     * Starts at -1, which marks a profile that has not yet been given a server id.
     */
    public int id = -1;
    public String phoneNumber;
    public String firstName;
    public String lastName;
    public String birthday;
    public String city;
    public String gender;
    public String imageUrl;
    /**
     * Being transient, the picked image file stays out of serialization; only imageUrl is carried
     * as data.
     */
    public transient File image;
    public String nationalID;
    public String disabilityDetails;
    public boolean hasDisability;

    public Profile(String phoneNumber, String firstName, String lastName, String nationalID, String gender, String birthday, String city, boolean hasDisability, String disabilityDetails) {
        // A null phone number or national ID is left null and not normalized, so those fields stay
        // unset rather than failing.
        if (phoneNumber != null)
            this.phoneNumber = HtmlUtils.toEnglishDigits(phoneNumber);
        this.firstName = firstName;
        this.lastName = lastName;
        if (nationalID != null)
            this.nationalID = HtmlUtils.toEnglishDigits(nationalID);
        this.gender = gender;
        this.birthday = birthday;
        this.city = city;
        this.hasDisability = hasDisability;
        this.disabilityDetails = disabilityDetails;
    }

    /**
     * Nothing is zero-padded, so day 5, month 3, year 1999 gives "1999-3-5"; setBirthday builds
     * the same format.
     */
    public static String getBirthday(int day, int month, int year) {
        return year + "-" + month + "-" + day;
    }

    public void setBirthday(int day, int month, int year) {
        this.birthday = year + "-" + month + "-" + day;
    }

    /**
     * Resolves the content Uri to a File through FileUtils and keeps it only in the transient
     * image field.
     */
    public void setImage(Context context, Uri buildingImageUri) {
        image = FileUtils.getFile(context, buildingImageUri);
    }

    /**
     * The months are numbered 1 to 12 in declaration order, and each key equals its constant's
     * name.
     */
    public enum Month {
        FARVARDIN("FARVARDIN", R.string.month_farvardin, 1),
        ORDIBEHESHT("ORDIBEHESHT", R.string.month_ordibehesht, 2),
        KHORDAD("KHORDAD", R.string.month_khordad, 3),
        TIR("TIR", R.string.month_tir, 4),
        MORDAD("MORDAD", R.string.month_mordad, 5),
        SHAHRIVAR("SHAHRIVAR", R.string.month_shahrivar, 6),
        MEHR("MEHR", R.string.month_mehr, 7),
        ABAN("ABAN", R.string.month_aban, 8),
        AZAR("AZAR", R.string.month_azar, 9),
        DEY("DEY", R.string.month_dey, 10),
        BAHMAN("BAHMAN", R.string.month_bahman, 11),
        ESFAND("ESFAND", R.string.month_esfand, 12);

        public final String key;
        public final int number;
        public final int nameId;

        /**
         * The resource id comes before the month number here, the reverse of the field order.
         */
        Month(String key, int nameId, int number) {
            this.key = key;
            this.nameId = nameId;
            this.number = number;
        }

        /**
         * Compares each month's localized resource string exactly with the given name and returns
         * the first match's number, or 0 when no name matches, so the result depends on the
         * current locale.
         */
        public static int getMonthByName(Context context, String monthName) {
            int returnMonth = 0;
            for (Month monthEnum : Month.values()) {
                String name = context.getResources().getString(monthEnum.nameId);
                if (name.equals(monthName)) {
                    returnMonth = monthEnum.number;
                    break;
                }
            }
            return returnMonth;
        }

        /**
         * Returns the string resource id of the matching month, not a number, and 0 for any value
         * outside 1 to 12.
         */
        public static int getMonthByNumber(int monthNumber) {
            int returnId = 0;
            for (Month monthEnum : values()) {
                int number = monthEnum.number;
                if (number == monthNumber) {
                    returnId = monthEnum.nameId;
                    break;
                }
            }
            return returnId;
        }
    }

    public enum Gender {
        MALE("MALE", R.string.gender_male),
        FEMALE("FEMALE", R.string.gender_female);

        public final String key;
        public final int nameId;

        Gender(String key, int nameId) {
            this.key = key;
            this.nameId = nameId;
        }

        /**
         * Returns null when the key is null or unknown, so callers must handle a missing gender.
         */
        public static Gender getGenderByKey(String key) {
            for (Gender genderEnum : Gender.values()) {
                if (genderEnum.key.equals(key)) {
                    return genderEnum;
                }
            }
            return null;
        }
    }
}
