/*
 * Static helpers shared across the app's screens: they convert digits between ASCII and Persian
 * forms, format prices, turn server date-time strings into Jalali dates and clock times, and
 * toggle a progress bar and submit button around network calls. Most date and time methods pad
 * through ConvertOneDigitToTwo and finish in PersianNumber, so their output uses Persian digits.
 * The airport and leg helpers reshape server lists before display. loadProgress, stopProgress,
 * OnFailure and OnError form one cycle: loadProgress runs before a request, and one of the others
 * runs when it ends.
 */
package ir.solvaro.android.apro.Helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.CitiesFlight;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Legs;
import ir.solvaro.android.apro.general.Model.AirlineDetail;
import ir.huri.jcal.JalaliCalendar;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class GeneralUtility {

    /**
     * Request code passed to requestPermissions; the activity's permission result callback
     * receives it to tell this request apart.
     */
    private static final int MY_PERMISSION_REQUEST = 120;

    /**
     * Indexed by digit value, so persianNumbers[7] is the Persian seven; both arrays must keep
     * this 0 to 9 order.
     */
    private static String[] persianNumbers = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
    private static String[] englishNumbers = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    //Convert english number to persian number
    public static String PersianNumber(String strNumber) {
        //empty input
        if (strNumber.length() == 0)
            return "";
        //empty string builder
        StringBuilder stringBuilder = new StringBuilder("");
        //loops in all characters
        for (int i = 0, limit = strNumber.length(); i < limit; i++) {
            // Only ASCII digits and the Arabic decimal separator are mapped, and a period or
            // letters pass through, so "12.5" becomes "۱۲.۵". A null input fails on length() with
            // NullPointerException.
            char ch = strNumber.charAt(i);
            //character is number
            if ('0' <= ch && ch <= '9') {
                //convert character to integer
                int index = Integer.parseInt(String.valueOf(ch));
                //append equivalent persian number exist in persian numbers array
                stringBuilder.append(persianNumbers[index]);
            }
            //character is ٫ (arabic decimal separator)
            else if (ch == 1643) {
                //convert ٫ to ،
                stringBuilder.append((char) 1548);
            } else {
                //appended is as is
                stringBuilder.append(ch);
            }
        }
        return stringBuilder.toString();
    }

    //Convert persian number to english number
    public static String EnglishNumber(String strNumber) {
        //empty input
        if (strNumber.length() == 0)
            return "";
        //empty string builder
        StringBuilder stringBuilder = new StringBuilder("");
        //loops in all characters
        for (int i = 0, limit = strNumber.length(); i < limit; i++) {
            // Integer.parseInt accepts any Unicode decimal digit, so a Persian digit such as ۵
            // parses to 5 and indexes englishNumbers directly.
            char ch = strNumber.charAt(i);
            //character is persian number
            if ('۰' <= ch && ch <= '۹') {
                //convert character to integer
                int index = Integer.parseInt(String.valueOf(ch));
                //append equivalent english number exist in english numbers array
                stringBuilder.append(englishNumbers[index]);
            }
            //character is ، (arabic comma)
            else if (ch == 1548) {
                //convert ، to ٫
                stringBuilder.append((char) 1643);
            } else {
                //appended is as is
                stringBuilder.append(ch);
            }
        }
        return stringBuilder.toString();
    }

    //Capital only first letter and lower other letters
    public static String CapitalFirstLetter(String Name) {
        // Example: "tEHRAN" becomes "Tehran". An empty string throws
        // StringIndexOutOfBoundsException from substring(0, 1).
        return Name.substring(0, 1).toUpperCase() + Name.substring(1).toLowerCase();
    }

    //Convert a price and add digit comma
    public static String ConvertPrice(Double number) {
        // The pattern has no fraction part, so the value is rounded to a whole number (HALF_EVEN
        // by default) and grouped by thousands: 1234567.0 gives "1,234,567 ریال". The digits and
        // separator come from the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
        return decimalFormat.format(number) + " " + "ریال";
    }

    //Set red star to end of textview
    public static void SetStarToTextView(TextView textView) {
        String text = textView.getText().toString();
        SpannableStringBuilder str = new SpannableStringBuilder(text + " " + "*" + " ");
        // The span starts at the old text length, so only the appended " * " turns red and the
        // original label keeps its color.
        str.setSpan(new ForegroundColorSpan(Color.RED), text.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(str);
    }

    /**
     * Pads to at least two digits: 5 gives "05" and 123 stays "123". EnglishNumber turns any
     * Persian digits the default-locale formatter produces back into ASCII, so callers can combine
     * the result before converting it once more.
     */
    public static String ConvertOneDigitToTwo(int number) {
        DecimalFormat format = new DecimalFormat("00");
        return EnglishNumber(format.format(number));
    }

    /**
     * The code is uppercased for the string resource and lowercased for the drawable, since both
     * are looked up by name. "7J" is renamed because a resource name cannot begin with a digit.
     */
    public static AirlineDetail GetAirlineDetail(Context context, String data) {
        data = data.toUpperCase();
        if (data.equals("7J")) {
            data = "X7J";
        }
        // getIdentifier returns 0 when no resource has that name.
        int id = context.getResources().getIdentifier(data, "string", context.getPackageName());
        int drawable = context.getResources().getIdentifier(data.toLowerCase(), "drawable", context.getPackageName());
        try {
            // A missing string or a missing drawable makes the lookup with id 0 throw
            // Resources.NotFoundException. The fallback then shows the raw code with the generic
            // flight icon.
            return new AirlineDetail(context.getString(id), context.getDrawable(drawable));
        } catch (Resources.NotFoundException exception) {
            return new AirlineDetail(data, context.getDrawable(R.drawable.ic_flight));
        }

    }

    public static String ConvertStringToDate(String date)  {
        // Expects "yyyy-MM-dd HH:mm:ss". If parsing fails, the exception is only printed and the
        // calendar keeps the current time, so today's date is returned instead of an error.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only year, month and day are carried over, and the time is dropped. Calendar.MONTH is
        // zero-based, which is what the GregorianCalendar constructor expects. The year is not
        // padded, while the month and day are.
        JalaliCalendar model = new JalaliCalendar(new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        return PersianNumber(model.getYear() + "/" + ConvertOneDigitToTwo(model.getMonth()) + "/" + ConvertOneDigitToTwo(model.getDay()));
    }

    public static String ConvertStringToTime(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: "2020-03-20 09:05:00" gives "۰۹:۰۵", and the seconds are dropped.
        return PersianNumber(ConvertOneDigitToTwo(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + ConvertOneDigitToTwo(calendar.get(Calendar.MINUTE)));
    }

    public static String ConvertStandardDateToDate(String date) {
        // Same as ConvertStringToDate, but for the form with a literal T. parse(String) stops
        // after the pattern, so trailing text such as fractional seconds is ignored rather than
        // rejected.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        JalaliCalendar model = new JalaliCalendar(new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        return PersianNumber(model.getYear() + "/" + ConvertOneDigitToTwo(model.getMonth()) + "/" + ConvertOneDigitToTwo(model.getDay()));
    }

    public static String ConvertStandardDateToTime(String date) {
        // Like ConvertStringToTime, but for the T-separated form; a parse failure yields the
        // current hour and minute.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return PersianNumber(ConvertOneDigitToTwo(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + ConvertOneDigitToTwo(calendar.get(Calendar.MINUTE)));
    }

    public static void GetStoragePermission(Activity activity) {
        // requireNonNull fails fast on a null activity. The request is only made when write access
        // is not yet granted, and its outcome arrives later in the activity's permission result
        // callback with MY_PERMISSION_REQUEST.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(activity), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST);
        }
    }

    public static String CalculateTimeDuration(String timeDepart,String timeArrival){
        // Both inputs are "HH:mm" clock times with no date, so a flight that crosses midnight is
        // handled by the wrap below, and the result always stays under 24 hours. An unparsable
        // input leaves that calendar at the current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        Calendar start = Calendar.getInstance();
        try {
            start.setTime(simpleDateFormat.parse(timeDepart));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        Calendar end = Calendar.getInstance();
        try {
            end.setTime(simpleDateFormat1.parse(timeArrival));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int depH = start.get(Calendar.HOUR_OF_DAY);
        int depM = start.get(Calendar.MINUTE);

        int arrH = end.get(Calendar.HOUR_OF_DAY);
        int arrM = end.get(Calendar.MINUTE);

        // Borrows an hour when the arrival minutes are smaller. This must come before the wrap
        // check, because borrowing can drop arrH below depH: 10:30 to 10:10 gives arrH 9 and later
        // 23:40.
        if (arrM < depM) {
            arrM += 60;
            arrH -= 1;
        }
        int resH = arrH - depH;
        int resM = arrM - depM;
        // An arrival hour earlier than the departure hour means the next day, so 24 is added.
        // Example 22:50 to 01:10: borrowing gives 0 h 70 min and resM 20, then arrH becomes 24 and
        // resH 2, giving "۰۲:۲۰".
        if (arrH < depH) {
            arrH += 24;
            resH = arrH - depH;

        }
        String time=ConvertOneDigitToTwo(resH)+":"+ ConvertOneDigitToTwo(resM);
        return PersianNumber(time);

    }

    /**
     * Regroups airports by city code and puts a synthetic "all airports" entry before each city's
     * group. Cities keep their order of first appearance, and airports keep their original order.
     * The input list is emptied as a side effect. Example: A1, B1, A2 (cities A, B, A) becomes
     * All-A, A1, A2, All-B, B1; a city with one airport still gets its entry.
     */
    public static List<CitiesFlight> SetAllAirportToList(List<CitiesFlight> data) {
        List<CitiesFlight> safeList = new ArrayList<>();
        while (data.size() != 0) {
            // Kept before remove(0), because afterwards data.get(0) points at the next item.
            CitiesFlight cities = data.get(0);
            CitiesFlight flight = new CitiesFlight();
            flight.setCityCode(data.get(0).getCityCode());
            flight.setAirportCode("ALLAIRPORT");
            flight.setAirportName("تمام فرودگاه ها");
            flight.setAirportNameEn("All Airport");
            flight.setName(data.get(0).getName());
            flight.setNameEn(data.get(0).getNameEn());
            safeList.add(flight);
            safeList.add(data.get(0));
            data.remove(0);
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getCityCode().equals(cities.getCityCode())) {
                    safeList.add(data.get(j));
                    data.remove(j);
                    // Steps back so the element that remove shifted into slot j is not skipped.
                    j -= 1;
                }

            }
        }
        return safeList;
    }

    public static List<Legs> GetDepartureLegs(List<Legs> legs){
        List<Legs> data=new ArrayList<>();
        for (int i=0;i<legs.size();i++){
            // Keeps legs whose direction is "0"; GetArrivalLegs keeps "1", so a leg with any other
            // value lands in neither list. A null direction throws.
            if (legs.get(i).getDirection().equals("0")){
                data.add(legs.get(i));
            }
        }
        return data;
    }

    public static List<Legs> GetArrivalLegs(List<Legs> legs){
        List<Legs> data=new ArrayList<>();
        for (int i=0;i<legs.size();i++){
            if (legs.get(i).getDirection().equals("1")){
                data.add(legs.get(i));
            }
        }
        return data;
    }

    public static boolean IsInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the connected state of the active network is checked, not whether any server
        // answers. getActiveNetworkInfo gives null when there is no network at all.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void loadProgress(Activity activity, ProgressBar progressBar, Button button) {
        // When offline, only a toast is shown and the button stays enabled. The keyboard is hidden
        // in both cases.
        if (!IsInternetAvailable(activity)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            button.setBackground(activity.getResources().getDrawable(R.drawable.grey_background_full_rounded));
            button.setEnabled(false);
            // The label is cleared while the spinner shows, which is why stopProgress takes the
            // title to put back.
            button.setText("");
        }
        KeyboardUtilities.hideKeyboard(activity);
    }

    public static void stopProgress(Activity activity, ProgressBar progressBar, Button button, String title) {
        // Undoes loadProgress: hides the bar, restores the accent background and label, and
        // re-enables the button.
        progressBar.setVisibility(View.GONE);
        button.setBackground(activity.getResources().getDrawable(R.drawable.accent_background_full_rounded));
        button.setText(title);
        button.setEnabled(true);
    }

    public static void OnFailure(Activity activity, @Nullable ProgressBar progressBar, @Nullable Button button, @Nullable String title) {
        // The message depends on connectivity at the moment of failure: no connection gives
        // no_internet, otherwise fail_server.
        if (!IsInternetAvailable(Objects.requireNonNull(activity))) {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.fail_server), Toast.LENGTH_LONG).show();
        }
        // The UI is reset only when a progress bar is passed; the button and title then go to
        // stopProgress as they are.
        if (progressBar != null) {
            stopProgress(activity, progressBar, button, title);
        }
    }

    public static void OnError(Activity activity, @Nullable ProgressBar progressBar, @Nullable Button button, @Nullable String title, @Nullable String error) {
        // With a null error nothing happens, including no reset, so a visible progress bar stays
        // on screen.
        if (error != null) {
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            if (progressBar != null) {
                stopProgress(activity, progressBar, button, title);
            }
        }
    }

}
