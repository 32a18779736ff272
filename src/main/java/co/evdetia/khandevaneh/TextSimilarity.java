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

    /**
     * True when the trimmed, lower-cased, normalised texts are close enough: 1 - edit distance / longer length
     * reaches the threshold.
     */
    public static boolean isSimilar(String first, String second, double threshold) {
        String a = normalizePersian(first.trim().toLowerCase());
        String b = normalizePersian(second.trim().toLowerCase());
        int longer = Math.max(a.length(), b.length());
        if (longer == 0) return true;
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) previous[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return 1.0 - (double) previous[b.length()] / longer >= threshold;
    }
}
