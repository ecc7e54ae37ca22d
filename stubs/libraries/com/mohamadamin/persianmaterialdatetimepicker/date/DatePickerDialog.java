// Stand-in for DatePickerDialog of the persian-material-datetimepicker library (com.mohamadamin),
// which no registry serves: a small working replacement written from its callers. It shows a
// Persian month grid of its own; months are 0-based as in the original; the calendar arithmetic is
// handed on to ir.huri JalaliCalendar.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.huri.jcal.JalaliCalendar;

/**
 * A dialog showing one Persian month at a time: a header with the month and year between
 * previous/next buttons, then a Button per day whose text is the day in Persian digits. Days
 * before the min date are disabled. A tap on a day calls the listener at once (month 0-based) and
 * closes the dialog. Shown with the framework FragmentManager.
 */
public class DatePickerDialog extends DialogFragment {

    private static final String[] WEEK_DAYS = {"ش", "ی", "د", "س", "چ", "پ", "ج"};

    private OnDateSetListener listener;
    private PersianCalendar minDate;
    private int minYear = 1300;
    private int maxYear = 1500;
    // The month on screen, its month 1-based as JalaliCalendar counts.
    private JalaliCalendar shown;

    private LinearLayout root;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = callBack;
        // A day past the month's end (callers pass day + 1) opens on the month it falls in.
        PersianCalendar start = new PersianCalendar();
        start.setPersianDate(year, monthOfYear, dayOfMonth);
        dialog.shown = new JalaliCalendar(start.getPersianYear(), start.getPersianMonth() + 1, 1);
        return dialog;
    }

    public void setMinDate(PersianCalendar calendar) {
        minDate = calendar;
    }

    public void setYearRange(int startYear, int endYear) {
        minYear = startYear;
        maxYear = endYear;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        showMonth();
        return new AlertDialog.Builder(getActivity()).setView(root).create();
    }

    private void showMonth() {
        root.removeAllViews();

        LinearLayout header = new LinearLayout(getActivity());
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(getActivity());
        previous.setText("ماه قبل");
        TextView title = new TextView(getActivity());
        title.setText(persianDigits(shown.getMonthString() + " " + shown.getYear()));
        title.setGravity(Gravity.CENTER);
        Button next = new Button(getActivity());
        next.setText("ماه بعد");
        header.addView(previous);
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        root.addView(header);

        int shownKey = key(shown.getYear(), shown.getMonth(), 1);
        previous.setEnabled(shown.getYear() * 12 + shown.getMonth() > minYear * 12 + 1
                && (minDate == null || shownKey > key(minDate.getPersianYear(), minDate.getPersianMonth() + 1, 1)));
        next.setEnabled(shown.getYear() * 12 + shown.getMonth() < maxYear * 12 + 12);
        previous.setOnClickListener(v -> {
            shown = shown.getDateByDiff(-1);
            shown = new JalaliCalendar(shown.getYear(), shown.getMonth(), 1);
            showMonth();
        });
        next.setOnClickListener(v -> {
            shown = shown.getDateByDiff(shown.getMonthLength());
            showMonth();
        });

        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(7);
        for (String weekDay : WEEK_DAYS) {
            TextView name = new TextView(getActivity());
            name.setText(weekDay);
            name.setGravity(Gravity.CENTER);
            grid.addView(name, cell());
        }
        // getDayOfWeek counts Sunday as 1 and Saturday as 7; the Persian week starts on Saturday.
        for (int i = 0; i < shown.getDayOfWeek() % 7; i++) {
            grid.addView(new View(getActivity()), cell());
        }
        int min = minDate == null ? 0 : key(minDate.getPersianYear(), minDate.getPersianMonth() + 1, minDate.getPersianDay());
        for (int day = 1; day <= shown.getMonthLength(); day++) {
            final int year = shown.getYear();
            final int month = shown.getMonth();
            final int dayOfMonth = day;
            Button dayButton = new Button(getActivity());
            dayButton.setText(persianDigits(String.valueOf(day)));
            dayButton.setEnabled(key(year, month, day) >= min);
            dayButton.setOnClickListener(v -> {
                if (listener != null)
                    listener.onDateSet(this, year, month - 1, dayOfMonth);
                dismiss();
            });
            grid.addView(dayButton, cell());
        }
        root.addView(grid);
    }

    private GridLayout.LayoutParams cell() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        return params;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static String persianDigits(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray())
            builder.append(c >= '0' && c <= '9' ? (char) ('۰' + c - '0') : c);
        return builder.toString();
    }
}
