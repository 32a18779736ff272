/*
 * Plain JUnit tests of InputValidator's static checks. Each validate method either returns
 * normalized text or throws its own nested exception type. Mobile numbers, verification codes,
 * national ids, days, years and names are each tried with accepted input and with input that must
 * be refused.
 */
package co.evdetia.khandevaneh.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class InputValidatorTest {

    @Test
    public void mobileNumbersAreNormalizedAndOtherInputIsToldApart() throws Exception {
        // The +98 prefix and the spaces give way to the leading 0 form. Persian digits without the
        // leading 0 end in the same result.
        assertEquals("09121234567", InputValidator.validateMobileNumber("+98 912 123 4567"));
        assertEquals("09121234567", InputValidator.validateMobileNumber("۹۱۲۱۲۳۴۵۶۷"));
        try {
            InputValidator.validateMobileNumber("0912123");
            fail();
        } catch (InputValidator.MobileNumberException e) {
            // Digits that are too few count as an invalid format.
            assertTrue(e.isInvalidFormat());
        }
        try {
            InputValidator.validateMobileNumber("sara@example.com");
            fail();
        } catch (InputValidator.MobileNumberException e) {
            // Input that is not a number at all gives isInvalidFormat false, so callers can tell a
            // mistyped number from other input.
            assertFalse(e.isInvalidFormat());
        }
    }

    @Test
    public void codesAndNationalIds() throws Exception {
        assertEquals("12345", InputValidator.validateVerificationCode("۱۲۳۴۵"));
        // The first refused id below differs from this one only in its last digit, so that digit
        // is checked against the others. A ten-digit id of one repeated digit and a three-digit id
        // are refused too.
        assertEquals("0012345679", InputValidator.validateNationalId("0012345679"));
        for (String bad : new String[]{"12a4", "12"}) {
            try {
                InputValidator.validateVerificationCode(bad);
                fail(bad);
            } catch (InputValidator.VerificationCodeException e) {
                assertTrue(e.isInvalidFormat());
            }
        }
        for (String bad : new String[]{"0012345678", "1111111111", "123"}) {
            try {
                InputValidator.validateNationalId(bad);
                fail(bad);
            } catch (InputValidator.NationalIdException expected) {
            }
        }
    }

    @Test
    public void daysFollowTheMonthYearsAndNames() throws Exception {
        // Day 31 is accepted for month 6 but refused for month 7 below, so the day's range depends
        // on the month.
        assertEquals("31", InputValidator.validateDay("31", 6));
        assertEquals("1370", InputValidator.validateYear("۱۳۷۰"));
        assertEquals("Sara Ahmadi", InputValidator.validateName(" Sara Ahmadi "));
        // Each row holds the kind, the value and, for days, the month number. The years 1299 and
        // 2990 lie outside the accepted range, and names of one letter or with a digit are
        // refused.
        String[][] bad = {{"day", "31", "7"}, {"day", "0", "1"}, {"year", "1299"}, {"year", "2990"},
                {"name", "S"}, {"name", "Sara2"}};
        for (String[] input : bad) {
            try {
                if (input[0].equals("day")) InputValidator.validateDay(input[1], Integer.parseInt(input[2]));
                else if (input[0].equals("year")) InputValidator.validateYear(input[1]);
                else InputValidator.validateName(input[1]);
                fail(input[1]);
            } catch (Exception expected) {
                // fail() throws an AssertionError, which is not an Exception and escapes this
                // catch. Any nested InputValidator exception passes, since its class name contains
                // "InputValidator".
                assertTrue(expected.getClass().getName().contains("InputValidator"));
            }
        }
    }
}
