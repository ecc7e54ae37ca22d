/*
 * Checks GeneralUtility's helpers with fixed inputs and exact expected strings or sizes. It covers
 * digit conversion between ASCII and Persian, price and padding formats, Jalali dates and times,
 * flight duration, airport grouping and leg splitting.
 */
package ir.solvaro.android.apro.Helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.CitiesFlight;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Legs;

@RunWith(RobolectricTestRunner.class)
public class GeneralUtilityTest {

    @Test
    public void digitsConvertBothWaysWithTheDecimalSeparator() {
        assertEquals("۱۴۰۵/۰۱/۰۲ ab", GeneralUtility.PersianNumber("1405/01/02 ab"));
        assertEquals("1405/01/02 ab", GeneralUtility.EnglishNumber("۱۴۰۵/۰۱/۰۲ ab"));
        // U+066B in the ASCII-digit text and the separator in the Persian text map to each other
        // in both directions, together with the digits.
        assertEquals("۱،۵", GeneralUtility.PersianNumber("1\u066B5"));
        assertEquals("1\u066B5", GeneralUtility.EnglishNumber("۱،۵"));
        assertEquals("", GeneralUtility.PersianNumber(""));
    }

    @Test
    public void pricesAreGroupedAndRounded() {
        // 1234567.6 rounds up to 1234568, is grouped in threes with commas and gets the currency
        // suffix. Zero still prints its digit.
        assertEquals("1,234,568 ریال", GeneralUtility.ConvertPrice(1234567.6));
        assertEquals("0 ریال", GeneralUtility.ConvertPrice(0.0));
        assertEquals("05", GeneralUtility.ConvertOneDigitToTwo(5));
        assertEquals("123", GeneralUtility.ConvertOneDigitToTwo(123));
    }

    @Test
    public void datesAndTimesAreShownInTheJalaliCalendar() {
        // The space-separated and the T-separated input formats each have their own converter.
        // Both give the date in the Jalali calendar and the time in Persian digits.
        assertEquals("۱۴۰۵/۰۱/۰۱", GeneralUtility.ConvertStringToDate("2026-03-21 08:05:00"));
        assertEquals("۰۸:۰۵", GeneralUtility.ConvertStringToTime("2026-03-21 08:05:00"));
        assertEquals("۱۳۹۸/۱۰/۱۵", GeneralUtility.ConvertStandardDateToDate("2020-01-05T14:30:00"));
        assertEquals("۱۴:۳۰", GeneralUtility.ConvertStandardDateToTime("2020-01-05T14:30:00"));
    }

    @Test
    public void flightDurationBorrowsAnHourAndCrossesMidnight() {
        // 23:50 to 01:10 crosses midnight: 10 minutes to 00:00 plus 70 after it gives 01:20. For
        // 10:30 to 13:15, 15 is below 30, so an hour is borrowed: 75−30 = 45 minutes and 12−10 = 2
        // hours.
        assertEquals("۰۱:۲۰", GeneralUtility.CalculateTimeDuration("23:50", "01:10"));
        assertEquals("۰۲:۴۵", GeneralUtility.CalculateTimeDuration("10:30", "13:15"));
        assertEquals("۰۰:۰۰", GeneralUtility.CalculateTimeDuration("07:00", "07:00"));
    }

    private static CitiesFlight airport(String city, String airport) {
        CitiesFlight c = new CitiesFlight();
        c.setCityCode(city);
        c.setAirportCode(airport);
        c.setName("شهر " + city);
        c.setNameEn(city);
        return c;
    }

    @Test
    public void airportsAreGroupedByCityBehindAnAllAirportsRow() {
        List<CitiesFlight> input = new ArrayList<>(Arrays.asList(
                airport("THR", "IKA"), airport("MHD", "MHD"), airport("THR", "THR")));
        // The input list ends up empty. Rows come out city by city in first-seen order, and each
        // city sits behind an ALLAIRPORT row that takes the first airport's name. Airports keep
        // their input order.
        List<CitiesFlight> out = GeneralUtility.SetAllAirportToList(input);
        StringBuilder codes = new StringBuilder();
        for (CitiesFlight c : out) codes.append(c.getCityCode()).append('/').append(c.getAirportCode()).append(' ');
        assertEquals("THR/ALLAIRPORT THR/IKA THR/THR MHD/ALLAIRPORT MHD/MHD ", codes.toString());
        assertEquals("شهر THR", out.get(0).getName());
        assertEquals(0, input.size());
    }

    @Test
    public void legsSplitIntoGoingAndReturn() {
        List<Legs> legs = new ArrayList<>();
        // Direction 0 counts as going and 1 as return. The 2 falls in neither list, so the sizes
        // are 2 and 1 out of 4 legs.
        for (String direction : new String[]{"0", "1", "0", "2"}) {
            Legs leg = new Legs();
            leg.setDirection(direction);
            legs.add(leg);
        }
        assertEquals(2, GeneralUtility.GetDepartureLegs(legs).size());
        assertEquals(1, GeneralUtility.GetArrivalLegs(legs).size());
        assertEquals("1", GeneralUtility.GetArrivalLegs(legs).get(0).getDirection());
    }
}
