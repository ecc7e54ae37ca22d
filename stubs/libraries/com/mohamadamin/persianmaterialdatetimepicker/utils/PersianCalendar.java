// Stand-in for PersianCalendar of the persian-material-datetimepicker library (com.mohamadamin),
// which no registry serves: a small working replacement written from its callers. Months are
// 0-based as in the original; the calendar arithmetic is handed on to ir.huri JalaliCalendar.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import ir.huri.jcal.JalaliCalendar;

/**
 * A Persian (Jalali) date, today when created.
 */
public class PersianCalendar extends java.util.GregorianCalendar {

    private JalaliCalendar date = new JalaliCalendar();

    public int getPersianYear() {
        return date.getYear();
    }

    /**
     * Farvardin is 0, Esfand is 11.
     */
    public int getPersianMonth() {
        return date.getMonth() - 1;
    }

    public int getPersianDay() {
        return date.getDay();
    }

    /**
     * Months past Esfand carry into the next year and days past the month's end (or below 1) into
     * the next (previous) month, so setPersianDate(y, m, d + 1) is always the following day.
     */
    public void setPersianDate(int year, int month, int day) {
        JalaliCalendar first = new JalaliCalendar(year + Math.floorDiv(month, 12), Math.floorMod(month, 12) + 1, 1);
        date = first.getDateByDiff(day - 1);
    }
}
