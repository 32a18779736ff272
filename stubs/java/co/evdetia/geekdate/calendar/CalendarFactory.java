// Stands in for the maker's date library (co.evdetia.geekdate), which no registry serves: only
// formatMillis, which the app calls, writing the instant as a Persian (solar hijri) calendar date.
package co.evdetia.geekdate.calendar;

import java.util.Calendar;

public class CalendarFactory {

    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /**
     * The day of the given milliseconds in the device's time zone as "day month year" of the
     * Persian calendar, e.g. 2018-03-21 gives "1 فروردین 1397".
     */
    public static String formatMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int[] date = toPersian(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        return date[2] + " " + MONTHS[date[1] - 1] + " " + date[0];
    }

    /** Year, month (1-12) and day of the Persian calendar for a Gregorian date. */
    private static int[] toPersian(int year, int month, int day) {
        final int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // Days counted from a fixed origin, with the leap day of this year only once March began.
        int leapYear = month > 2 ? year + 1 : year;
        long days = 355666 + 365L * year + (leapYear + 3) / 4 - (leapYear + 99) / 100
                + (leapYear + 399) / 400 + day + daysBeforeMonth[month - 1];
        // 12053 days make 33 Persian years; 1461 days make 4.
        int persianYear = -1595 + 33 * (int) (days / 12053);
        days %= 12053;
        persianYear += 4 * (int) (days / 1461);
        days %= 1461;
        if (days > 365) {
            persianYear += (int) ((days - 1) / 365);
            days = (days - 1) % 365;
        }
        // The first six months have 31 days, the next five 30 and the last 29 or 30.
        int persianMonth = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int persianDay = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new int[]{persianYear, persianMonth, persianDay};
    }
}
