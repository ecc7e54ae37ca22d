/*
 * Checks Validation's input rules with fixed examples: national ids, mobile numbers, email,
 * passport ids, Persian text, password matching, and birth dates against today's date from
 * CalendarTool.
 */
package ir.solvaro.android.apro.Helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

    @Test
    public void nationalIdNeedsTenDigitsAndItsCheckDigit() {
        // The first nine digits are weighted 10 down to 2 and summed. For 0012345679 the sum is
        // 112, 112 mod 11 is 2, and the check digit is 11−2 = 9, so the same id ending in 8 fails.
        assertTrue(Validation.isValidNatId("0012345679"));
        assertFalse(Validation.isValidNatId("0012345678"));
        assertFalse(Validation.isValidNatId("001234567"));
        // 1111111111 passes that arithmetic (sum 54, remainder 10, check digit 1), so it is
        // rejected on some ground other than the check digit.
        assertFalse(Validation.isValidNatId("1111111111"));
        assertFalse(Validation.isValidNatId("00123456a9"));
        // remainder below 2: the check digit is the remainder itself
        assertTrue(Validation.isValidNatId("0100000010"));
    }

    @Test
    public void mobileCheckAnswersTrueForAWrongNumber() {
        // Like isPassportIdInvalid, this check gives false for a number it accepts, an 11-digit
        // number starting 09. A shorter number, another prefix or the +98 form gives true.
        assertFalse(Validation.isMobileValidation("09121234567"));
        assertFalse(Validation.isMobileValidation("09901234567"));
        assertTrue(Validation.isMobileValidation("0912123456"));
        assertTrue(Validation.isMobileValidation("08121234567"));
        assertTrue(Validation.isMobileValidation("+989121234567"));
    }

    @Test
    public void emailPassportAndPersianText() {
        assertTrue(Validation.isValidEmail("ali@mail.test"));
        assertFalse(Validation.isValidEmail("ali@"));
        assertFalse(Validation.isValidEmail(""));
        // isPassportIdInvalid answers true for an id that is NOT acceptable
        assertFalse(Validation.isPassportIdInvalid("K1234567"));
        assertTrue(Validation.isPassportIdInvalid("K123"));
        assertTrue(Validation.isPassportIdInvalid("K12345678901234567"));
        assertTrue(Validation.isPassportIdInvalid("ک۱۲۳۴۵۶۷"));
        assertTrue(Validation.textPersian("علی"));
        assertFalse(Validation.textPersian("Ali"));
        assertTrue(Validation.matchesPassword("secret1", "secret1"));
        assertFalse(Validation.matchesPassword("secret1", "Secret1"));
    }

    @Test
    public void birthDayMustLieBeforeToday() {
        CalendarTool today = new CalendarTool();
        int y = today.getIranianYear(), m = today.getIranianMonth(), d = today.getIranianDay();
        // The dates are built from today, so the test keeps working as time passes. Today itself
        // does not count as before today, so it fails in both calendars.
        assertTrue(Validation.isValidBirthDay(y - 30, 12, 29));
        assertFalse(Validation.isValidBirthDay(y, m, d));
        assertFalse(Validation.isValidBirthDay(y + 1, 1, 1));
        int gy = today.getGregorianYear(), gm = today.getGregorianMonth(), gd = today.getGregorianDay();
        assertTrue(Validation.isValidGregorianBirthDay(gy - 1, gm, gd));
        assertFalse(Validation.isValidGregorianBirthDay(gy, gm, gd));
        assertTrue(Validation.maxValidation(9, 9));
        assertFalse(Validation.minValidation(10, 9));
    }
}
