/*
 * Static input checks for forms: script detection, email, a ten-digit national ID checksum,
 * passport length, mobile numbers, birth dates against today, and simple bounds. The polarity is
 * mixed: isPassportIdInvalid and isMobileValidation return true for bad input, while the rest
 * return true for good input.
 */
package ir.solvaro.android.apro.Helper;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validation {

    /**
     * True as soon as one character lies in the Arabic block U+0600 to U+06FF or equals U+FB8A;
     * empty text gives false.
     */
    public static boolean textPersian(String textEntry) {
        for (int i = 0; i < Character.codePointCount(textEntry, 0, textEntry.length()); i++) {
            int c = textEntry.codePointAt(i);
            if ((c >= '\u0600' && c <= '\u06FF') || c == '\uFB8A') {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidEmail(String email) {

        // Null and empty strings are rejected before the platform email pattern is applied.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidNatId(String nationalId) {

        // In Java, \d matches only ASCII digits, so Persian digits are rejected here.
        if (!nationalId.matches("^\\d{10}$"))
            return false;

        // Ten identical digits are refused; "0000000000" would otherwise pass, since its sum and
        // remainder are both 0.
        if (nationalId.matches("^(.)\\1{9,}$"))
            return false;

        // Weights run from 10 down to 2 over the first nine digits, and the last digit is the
        // check digit. Example 1234567891: the sum is 210 and 210 % 11 = 1, which is below 2, so
        // the check digit must equal 1, and it does.
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (Character.getNumericValue(nationalId.charAt(i)) * (10 - i));
        }

        int sd = Integer.parseInt(String.valueOf(nationalId.charAt(9)));
        int rem = sum % 11;

        // A remainder of 0 or 1 is the check digit itself; otherwise the check digit is 11 minus
        // the remainder.
        if (rem < 2) {
            if (sd == rem) {
                return true;
            }
        } else if (rem >= 2) {
            if ((11 - rem) == sd) {
                return true;
            }
        }
        return false;
    }

    //returns true when the passport id is not acceptable
    public static boolean isPassportIdInvalid(String passportId) {
        // Invalid when any Arabic-block character is present or the length is outside 6 to 15.
        return textPersian(passportId) || passportId.length() <= 5 || passportId.length() >= 16;
    }

    //returns true when the number is not a valid mobile number
    public static boolean isMobileValidation(String phone) {

        // Together the ten patterns accept exactly "09" followed by nine more ASCII digits, eleven
        // in all: "09123456789" returns false and "9123456789" returns true.
        Pattern ptn91 = Pattern.compile("^[0][9][1][0-9]{8,8}$");
        Pattern ptn90 = Pattern.compile("^[0][9][0][0-9]{8,8}$");
        Pattern ptn92 = Pattern.compile("^[0][9][2][0-9]{8,8}$");
        Pattern ptn93 = Pattern.compile("^[0][9][3][0-9]{8,8}$");
        Pattern ptn94 = Pattern.compile("^[0][9][4][0-9]{8,8}$");
        Pattern ptn95 = Pattern.compile("^[0][9][5][0-9]{8,8}$");
        Pattern ptn96 = Pattern.compile("^[0][9][6][0-9]{8,8}$");
        Pattern ptn97 = Pattern.compile("^[0][9][7][0-9]{8,8}$");
        Pattern ptn98 = Pattern.compile("^[0][9][8][0-9]{8,8}$");
        Pattern ptn99 = Pattern.compile("^[0][9][9][0-9]{8,8}$");

        Matcher m91 = ptn91.matcher(phone);
        Matcher m90 = ptn90.matcher(phone);
        Matcher m92 = ptn92.matcher(phone);
        Matcher m93 = ptn93.matcher(phone);
        Matcher m94 = ptn94.matcher(phone);
        Matcher m95 = ptn95.matcher(phone);
        Matcher m96 = ptn96.matcher(phone);
        Matcher m97 = ptn97.matcher(phone);
        Matcher m98 = ptn98.matcher(phone);
        Matcher m99 = ptn99.matcher(phone);

        if (m91.matches())
            return false;
        if (m90.matches())
            return false;
        if (m92.matches())
            return false;
        if (m93.matches())
            return false;
        if (m94.matches())
            return false;
        if (m95.matches())
            return false;
        if (m96.matches())
            return false;
        if (m97.matches())
            return false;
        if (m98.matches())
            return false;
        return !m99.matches();
    }

    public static boolean matchesPassword(String password1, String password2) {
        // Case-sensitive exact comparison; a null first argument throws.
        return password1.equals(password2);
    }

    public static boolean isValidBirthDay(int y, int m, int d) {

        // Valid only for a date strictly before the Iranian date CalendarTool reports, comparing
        // year, then month, then day; today itself is rejected.
        CalendarTool tool = new CalendarTool();

        if (y < tool.getIranianYear()) {
            return true;
        } else if (y == tool.getIranianYear()) {
            if (m < tool.getIranianMonth()) {
                return true;
            } else if (m == tool.getIranianMonth()) {
                return !(d >= tool.getIranianDay());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isValidGregorianBirthDay(int y, int m, int d) {

        // Same rule against the Gregorian date; m must use the same month numbering that
        // CalendarTool returns.
        CalendarTool tool = new CalendarTool();

        if (y < tool.getGregorianYear()) {
            return true;
        } else if (y == tool.getGregorianYear()) {
            if (m < tool.getGregorianMonth()) {
                return true;
            } else if (m == tool.getGregorianMonth()) {
                return !(d >= tool.getGregorianDay());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean maxValidation(int number, int duration) {
        // Inclusive upper bound: true when duration does not exceed number, so equal values pass.
        return duration <= number;
    }

    public static boolean minValidation(int number, int duration) {
        // Inclusive lower bound: true when number does not exceed duration, so equal values pass
        // here too.
        return number <= duration;
    }


}
