package co.evdetia.khandevaneh;

/**
 * Text helpers for searching Persian text typed by the user.
 */
public class TextSimilarity {

    /**
     * Gives the Arabic forms of yeh and kaf their Persian letters, so a query typed with an Arabic
     * keyboard matches names written in Persian.
     */
    public static String normalizePersian(String text) {
        return text.replace('\u064A', '\u06CC').replace('\u0649', '\u06CC').replace('\u0643', '\u06A9');
    }
}
