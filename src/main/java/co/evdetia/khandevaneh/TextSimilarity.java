/*
 * Runs both texts through the same chain, normalizeText and then normalizePersian, before
 * comparing them, so spacing, Arabic letter forms and digit scripts don't count as differences.
 * isSimilar scores the pair by edit distance, computed with a single array row.
 */
package co.evdetia.khandevaneh;

/**
 * Normalises typed text for searches and compares typed answers with the accepted ones.
 */
public class TextSimilarity {

    /**
     * Trims the text and turns every run of white space, no-break spaces and zero-width
     * non-joiners into one space; null gives "".
     */
    public static String normalizeText(String text) {
        if (text == null) return "";
        // In Java, \s matches only ASCII white space, so the no-break space and the zero-width
        // non-joiner are listed separately.
        return text.replaceAll("[\\s\u00A0\u200C]+", " ").trim();
    }

    /**
     * normalizeText, with the Arabic letter forms of yeh, kaf, heh and alef written as the Persian
     * letters, harakat and tatweel dropped, Arabic and Persian digits as English digits, and lower
     * case.
     */
    public static String normalizePersian(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : normalizeText(text).toCharArray()) {
            if (c == '\u064A' || c == '\u0649') c = '\u06CC';
            else if (c == '\u0643') c = '\u06A9';
            else if (c == '\u0629') c = '\u0647';
            else if (c == '\u0623' || c == '\u0625' || c == '\u0622') c = '\u0627';
            else if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + c - '\u0660');
            else if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + c - '\u06F0');
            else if ((c >= '\u064B' && c <= '\u0652') || c == '\u0640') continue;
            out.append(c);
        }
        // Persian letters have no case, so this only folds Latin text.
        return out.toString().toLowerCase();
    }

    /**
     * True when 1 - (edit distance / length of the longer text) of the two normalised texts is at
     * least the threshold, e.g. one wrong letter in ten gives 0.9.
     */
    public static boolean isSimilar(String first, String second, double threshold) {
        String a = normalizePersian(first);
        String b = normalizePersian(second);
        int longer = Math.max(a.length(), b.length());
        // Two empty texts, or two texts of spaces only, count as similar whatever the threshold.
        if (longer == 0) return true;
        // "abc" against "abd": distance 1, longer 3, score 1 - 1/3 = 0.667, which passes 0.6 and
        // fails 0.7.
        return 1.0 - (double) editDistance(a, b) / longer >= threshold;
    }

    private static int editDistance(String a, String b) {
        // Only one row of the matrix is kept: after pass i, row[j] is the distance between the
        // first i chars of a and the first j chars of b.
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) row[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            // Holds the previous row's value at j-1, since that cell is overwritten before it is
            // needed.
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                // Insertion and deletion (left or above) cost 1; a substitution costs 0 when the
                // chars are equal and 1 when they differ.
                row[j] = Math.min(Math.min(row[j - 1], above) + 1,
                        diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diagonal = above;
            }
        }
        return row[b.length()];
    }
}
