package ir.solvaro.android.apro.Helper;

import java.util.GregorianCalendar;

import ir.huri.jcal.JalaliCalendar;

/**
 * One day in both the Iranian (Jalali) and the Gregorian calendar, today when created. Months are
 * 1-based in both. The conversion is JalaliCalendar's.
 */
public class CalendarTool {

    private JalaliCalendar iranian = new JalaliCalendar();
    private GregorianCalendar gregorian = iranian.toGregorian();

    public void setIranianDate(int year, int month, int day) {
        iranian = new JalaliCalendar(year, month, day);
        gregorian = iranian.toGregorian();
    }

    public int getIranianYear() {
        return iranian.getYear();
    }

    public int getIranianMonth() {
        return iranian.getMonth();
    }

    public int getIranianDay() {
        return iranian.getDay();
    }

    public int getGregorianYear() {
        return gregorian.get(GregorianCalendar.YEAR);
    }

    public int getGregorianMonth() {
        return gregorian.get(GregorianCalendar.MONTH) + 1;
    }

    public int getGregorianDay() {
        return gregorian.get(GregorianCalendar.DAY_OF_MONTH);
    }
}
