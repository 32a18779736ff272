/*
 * Rewrites digits one char at a time in either direction and turns HTML into plain text. Every
 * method gives null for null.
 */
package co.evdetia.androidcommon.phone;

import android.text.Html;

/**
 * Converts digits between English and Persian forms for input and display.
 */
public class HtmlUtils {
    /**
     * Indexed by digit value, so PERSIAN_DIGITS[c - '0'] gives the Persian form of c.
     */
    private static final char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    public static String toPersianDigits(String text) {
        if (text == null)
            return null;
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Only ASCII 0 to 9 change; letters, signs and digits already in another script pass
            // through as they are.
            builder.append(c >= '0' && c <= '9' ? PERSIAN_DIGITS[c - '0'] : c);
        }
        return builder.toString();
    }

    /**
     * Persian (U+06F0..U+06F9) and Arabic-Indic (U+0660..U+0669) digits become English digits.
     */
    public static String toEnglishDigits(String text) {
        if (text == null)
            return null;
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Subtracting the first char of the range gives the digit value, e.g. the char at
            // offset 3 in either range becomes '3'.
            if (c >= '۰' && c <= '۹')
                builder.append((char) ('0' + (c - '۰')));
            else if (c >= '٠' && c <= '٩')
                builder.append((char) ('0' + (c - '٠')));
            else
                builder.append(c);
        }
        return builder.toString();
    }

    public static String parse(String html) {
        if (html == null)
            return null;
        // fromHtml drops tags and resolves entities; toString keeps only the text, without the
        // styling spans.
        return Html.fromHtml(html).toString();
    }
}
