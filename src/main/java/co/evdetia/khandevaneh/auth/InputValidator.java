/*
 * Each check puts typed text into one form, English digits and trimmed ends, then returns it or
 * throws a ValidationException subclass that names the field, so callers can catch each field on
 * its own. Mobile numbers go through PhoneNormalizer; the others use HtmlUtils.toEnglishDigits and
 * regexes. The date checks follow the solar calendar: validateDay needs the month to choose the
 * month's length, and validateYear works out the current solar year from the Gregorian one.
 */
package co.evdetia.khandevaneh.auth;

import co.evdetia.androidcommon.phone.HtmlUtils;
import co.evdetia.androidcommon.phone.PhoneNormalizer;
import co.evdetia.androidcommon.validation.ValidationException;

import java.util.Calendar;

/**
 * Checks what the user types in the sign-in and profile forms. Each check returns the value with
 * English digits, or throws its own exception.
 */
public class InputValidator {

    /**
     * A mobile number in any of the forms PhoneNormalizer knows comes back as 09xxxxxxxxx. Input
     * that is not a number at all (an e-mail address) throws without the invalid-format mark.
     */
    public static String validateMobileNumber(String number) throws MobileNumberException {
        String normalized = PhoneNormalizer.normalize(number, true);
        // 09 followed by nine more digits, eleven in all.
        if (normalized.matches("09\\d{9}"))
            return normalized;
        // invalidFormat is true when the normalised text is only digits with an optional leading
        // +, e.g. a number that is too short, and false for text such as an e-mail address.
        throw new MobileNumberException(normalized.matches("\\+?\\d+"));
    }

    public static String validateVerificationCode(String code) throws VerificationCodeException {
        // For null, toEnglishDigits gives null and trim throws NullPointerException instead of the
        // validation exception; the same holds for the other digit checks.
        code = HtmlUtils.toEnglishDigits(code).trim();
        // Four to six digits.
        if (code.matches("\\d{4,6}"))
            return code;
        throw new VerificationCodeException();
    }

    /**
     * Ten digits whose last one is the check digit of the other nine.
     */
    public static String validateNationalId(String nationalId) throws NationalIdException {
        nationalId = HtmlUtils.toEnglishDigits(nationalId).trim();
        // Ten equal digits are refused even when they pass the checksum, e.g. 1111111111 gives sum
        // 54, remainder 10 and check 1, which would be accepted.
        if (!nationalId.matches("\\d{10}") || nationalId.matches("(\\d)\\1{9}"))
            throw new NationalIdException();
        int sum = 0;
        // The first nine digits are weighted from 10 down to 2.
        for (int i = 0; i < 9; i++)
            sum += (nationalId.charAt(i) - '0') * (10 - i);
        int remainder = sum % 11;
        int check = nationalId.charAt(9) - '0';
        // A remainder below 2 must equal the check digit; any other remainder needs 11 minus it,
        // e.g. remainder 7 needs check 4.
        if ((remainder < 2 && check == remainder) || (remainder >= 2 && check == 11 - remainder))
            return nationalId;
        throw new NationalIdException();
    }

    /**
     * The first six months have 31 days and the rest 30; an unknown month (0) allows 31.
     */
    public static String validateDay(String day, int month) throws DayException {
        day = HtmlUtils.toEnglishDigits(day).trim();
        // One or two digits, so "05" passes and is returned as typed, leading zero included.
        if (!day.matches("\\d{1,2}"))
            throw new DayException();
        int value = Integer.parseInt(day);
        // Day 31 passes for month 6 and fails for month 7; months 7 to 12 cap at 30.
        if (value < 1 || value > (month > 6 ? 30 : 31))
            throw new DayException();
        return day;
    }

    /**
     * A solar year from 1300 up to the current one.
     */
    public static String validateYear(String year) throws YearException {
        year = HtmlUtils.toEnglishDigits(year).trim();
        if (!year.matches("\\d{4}"))
            throw new YearException();
        int value = Integer.parseInt(year);
        // The upper bound is the Gregorian year minus 621, e.g. 2000 gives 1379.
        if (value < 1300 || value > Calendar.getInstance().get(Calendar.YEAR) - 621)
            throw new YearException();
        return year;
    }

    /**
     * Letters and the spaces between them, at least two letters.
     */
    public static String validateName(String name) throws NameException {
        // Only the ends are trimmed; runs of spaces inside are kept as typed.
        name = name.trim();
        int letters = 0;
        for (char c : name.toCharArray()) {
            if (Character.isLetter(c))
                letters++;
            else if (c != ' ' && c != '\u200c')
                throw new NameException();
        }
        // Only letters are counted, so "a b" passes and a single letter fails.
        if (letters < 2)
            throw new NameException();
        return name;
    }

    public static class MobileNumberException extends ValidationException {
        /**
         * Whether the rejected text looked like a number, digits with an optional +.
         */
        private final boolean invalidFormat;

        MobileNumberException(boolean invalidFormat) {
            super("invalid mobile number");
            this.invalidFormat = invalidFormat;
        }

        public boolean isInvalidFormat() {
            return invalidFormat;
        }
    }

    public static class VerificationCodeException extends ValidationException {
        VerificationCodeException() {
            super("invalid verification code");
        }

        /**
         * Always true: every rejected code counts as a format error.
         */
        public boolean isInvalidFormat() {
            return true;
        }
    }

    public static class NationalIdException extends ValidationException {
        NationalIdException() {
            super("invalid national id");
        }
    }

    public static class DayException extends ValidationException {
        DayException() {
            super("invalid day");
        }
    }

    public static class YearException extends ValidationException {
        YearException() {
            super("invalid year");
        }
    }

    public static class NameException extends ValidationException {
        NameException() {
            super("invalid name");
        }
    }
}
