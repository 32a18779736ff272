/*
 * Plain JVM tests of TextSimilarity: normalization of Persian and general text, and isSimilar
 * against a threshold. Scores above the threshold are accepted and scores below it are refused.
 */
package co.evdetia.khandevaneh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextSimilarityTest {

    @Test
    public void persianTextIsNormalisedForSearch() {
        // Arabic yeh and kaf, a zero-width non-joiner, harakat and Persian digits
        assertEquals("کتاب می رود 12", TextSimilarity.normalizePersian("  كتاب مي\u200Cرَود  ۱۲ "));
        assertEquals("a b", TextSimilarity.normalizeText(" a \n\u00A0 b "));
        // null gives an empty string, not an exception.
        assertEquals("", TextSimilarity.normalizeText(null));
    }

    @Test
    public void answersAreSimilarFromTheThresholdOn() {
        // The two words differ only in the Arabic against the Persian kaf, so after normalization
        // they match fully.
        assertTrue(TextSimilarity.isSimilar("کتابخانه", "كتابخانه", 0.85));
        // one wrong letter in ten: 0.9
        assertTrue(TextSimilarity.isSimilar("Khandevane", "khandevana", 0.85));
        // The same pair is refused at 0.95. The score is 0.9 only if the capital K does not count
        // as a difference, so case is ignored.
        assertFalse(TextSimilarity.isSimilar("Khandevane", "khandevana", 0.95));
        // two wrong letters in eight: 0.75
        assertFalse(TextSimilarity.isSimilar("pantomim", "pantamin", 0.85));
    }
}
