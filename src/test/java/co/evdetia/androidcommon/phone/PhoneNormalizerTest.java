/*
 * Checks that normalize strips the country prefix in its +98, 0098 and 98 forms, reads Persian
 * digits, keeps other numbers as given and turns null into an empty string, and that HtmlUtils
 * converts digits both ways.
 */
package co.evdetia.androidcommon.phone;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneNormalizerTest {
    @Test
    public void everyIranianPrefixGivesTheSameNumber() {
        assertEquals("9121234567", PhoneNormalizer.normalize("+98 912 123 4567", false));
        assertEquals("9121234567", PhoneNormalizer.normalize("00989121234567", false));
        assertEquals("9121234567", PhoneNormalizer.normalize("989121234567", false));
        // The flag decides the leading zero: true gives it whether or not the input had one.
        assertEquals("09121234567", PhoneNormalizer.normalize("09121234567", true));
        assertEquals("09121234567", PhoneNormalizer.normalize("9121234567", true));
    }

    @Test
    public void persianDigitsAreReadAndOtherNumbersKeptAsGiven() {
        assertEquals("09121234567", PhoneNormalizer.normalize("۰۹۱۲۱۲۳۴۵۶۷", true));
        assertEquals("12345", PhoneNormalizer.normalize("12345", true));
        assertEquals("", PhoneNormalizer.normalize(null, true));
    }

    @Test
    public void digitsConvertBothWays() {
        assertEquals("سال ۱۴۰۳", HtmlUtils.toPersianDigits("سال 1403"));
        // Both the Persian and the Arabic-Indic digits come back as ASCII digits, and the hyphen
        // is kept.
        assertEquals("1403-0123", HtmlUtils.toEnglishDigits("۱۴۰۳-٠١٢٣"));
    }
}
