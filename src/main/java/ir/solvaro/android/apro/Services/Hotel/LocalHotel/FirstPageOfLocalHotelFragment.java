/*
 * Collects a destination city and check-in and check-out dates in the Persian calendar, then opens
 * AvailableHotelFragment with a filled SearchHotelRequest. The city comes back from SearchFragment
 * through sendCities, and the dates come from DatePickerDialog callbacks that write the year,
 * month and day fields. A day field of zero means that date is not chosen yet, and the check flag
 * blocks the check-out picker until a check-in exists. Both pickers share initDate as their
 * earliest selectable date, so each dialog builder sets it first. Stopping the fragment posts
 * FirstPageOnTop on the default EventBus.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.solvaro.android.apro.EventBus.FirstPageOnTop;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Cities;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.SearchHotelRequest;
import ir.solvaro.android.apro.Services.Search.Adapter.SearchCitiesAdapter;
import ir.solvaro.android.apro.Services.Search.SearchFragment;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FirstPageOfLocalHotelFragment extends Fragment {

    private Button city, checkIn, checkOut, search;

    /**
     * Earliest date offered by the next picker; rewritten by both dialog builders and by their
     * callbacks.
     */
    private PersianCalendar initDate = new PersianCalendar();
    private PersianCalendar now = new PersianCalendar();
    /**
     * Becomes true once a check-in date is picked and gates the check-out button.
     */
    private boolean check = false;
    private Cities cities = null;

    private SearchHotelRequest searchHotelRequest = new SearchHotelRequest();

    /**
     * Months here are 1-based (the picker's zero-based month plus one), and zeros mean no date.
     */
    private int checkInYear = 0;
    private int checkInMonth = 0;
    private int checkInDay = 0;

    private int checkOutYear = 0;
    private int checkOutMonth = 0;
    private int checkOutDay = 0;

    private SearchCitiesAdapter.sendCities sendCities;

    public FirstPageOfLocalHotelFragment() {
        // Runs when a city is picked: the back press removes the SearchFragment added over this
        // page, then the choice is stored and shown. A null city is ignored.
        sendCities = city -> {
            if (city != null) {
                Objects.requireNonNull(getActivity()).onBackPressed();
                cities = city;
                this.city.setText(city.getName());
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_page_of_local_hotel, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Posted each time the fragment stops, so listeners on the default bus learn of it.
        EventBus.getDefault().post(new FirstPageOnTop());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        manageDate();
        manageOnClick();
        // A city search that the system recreated over this page gets its callback again.
        for (Fragment fragment : getFragmentManager().getFragments())
            if (fragment instanceof SearchFragment)
                ((SearchFragment) fragment).setCallback(sendCities);
    }

    private void findViews(View view) {
        city = view.findViewById(R.id.city);
        checkIn = view.findViewById(R.id.check_in);
        checkOut = view.findViewById(R.id.check_out);
        search = view.findViewById(R.id.submit);
    }

    private void manageOnClick() {

        city.setOnClickListener(v -> {

            SearchFragment searchFragment = new SearchFragment();
            // The callback is passed in directly, and onViewCreated attaches it again if the
            // search screen is recreated.
            searchFragment.newInstanceLocalHotel(getResources().getString(R.string.local_hotel), sendCities);

            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.services_frame, searchFragment)
                    .addToBackStack(null)
                    .commit();
        });

        search.setOnClickListener(v -> {
            // Checks run in the order city, check-in, check-out, and the first missing one gets
            // its own short toast; a day of 0 marks an unset date.
            if (cities == null)
                Toast.makeText(getActivity(), "ابتدا شهر مقصد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            else if (checkInDay == 0)
                Toast.makeText(getActivity(), "ابتدا تاریخ ورود را انتخاب کنید", Toast.LENGTH_SHORT).show();
            else if (checkOutDay == 0)
                Toast.makeText(getActivity(), "تاریخ خروج را انتخاب کنید", Toast.LENGTH_SHORT).show();
            else {
                // The one request object is refilled on each search and handed to the new
                // fragment.
                searchHotelRequest.setCity(cities.getId());
                // Dates are sent as year-month-day, with month and day passed through
                // GeneralUtility.ConvertOneDigitToTwo.
                searchHotelRequest.setCheckIn(checkInYear + "-" + GeneralUtility.ConvertOneDigitToTwo(checkInMonth) + "-" + GeneralUtility.ConvertOneDigitToTwo(checkInDay));
                searchHotelRequest.setCheckOut(checkOutYear + "-" + GeneralUtility.ConvertOneDigitToTwo(checkOutMonth) + "-" + GeneralUtility.ConvertOneDigitToTwo(checkOutDay));

                AvailableHotelFragment availableHotelFragment = new AvailableHotelFragment();
                availableHotelFragment.newInstance(searchHotelRequest);

                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                        .add(R.id.services_frame, availableHotelFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    private void manageDate() {

        checkIn.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = checkInDialog();
            // Shown through the activity's android.app FragmentManager under the tag dpd.
            datePickerDialog.show(Objects.requireNonNull(getActivity()).getFragmentManager(), "dpd");
            datePickerDialog = checkInDialog();
        });

        checkOut.setOnClickListener(v -> {
            // Until a check-in is picked, check stays false and only a toast appears.
            if (check) {
                DatePickerDialog datePickerDialog = checkOutDialog();
                datePickerDialog.show(Objects.requireNonNull(getActivity()).getFragmentManager(), "dpd");
                datePickerDialog = checkOutDialog();
            } else
                Toast.makeText(getActivity(), "ابتدا تاریخ ورود را مشخص کنید", Toast.LENGTH_SHORT).show();
        });
    }

    private DatePickerDialog checkInDialog() {
        // Both the first shown date and the minimum are the day after today, built from now.
        initDate.setPersianDate(now.getPersianYear(), now.getPersianMonth(), now.getPersianDay() + 1);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {

                    checkInYear = year;
                    // The picker's month is zero-based, so picking the third month gives
                    // monthOfYear 2 and checkInMonth 3.
                    checkInMonth = monthOfYear + 1;
                    checkInDay = dayOfMonth;

                    checkOut.setText(getResources().getText(R.string.check_out));

                    // A new check-in clears any earlier check-out, so the search button needs a
                    // check-out chosen after it.
                    checkOutDay = 0;
                    checkOutMonth = 0;
                    checkOutYear = 0;

                    checkIn.setText(GeneralUtility.PersianNumber(checkInYear + "/" + checkInMonth + "/" + checkInDay));

                    initDate.setPersianDate(checkInYear, checkInMonth, checkInDay + 1);
                    // Enables the check-out button.
                    check = true;

                }, initDate.getPersianYear(), initDate.getPersianMonth(), initDate.getPersianDay());

        datePickerDialog.setMinDate(initDate);

        return datePickerDialog;
    }

    private DatePickerDialog checkOutDialog() {
        // checkInMonth minus one turns the stored month back into the picker's zero-based form,
        // and the day after check-in becomes both the first shown date and the minimum. For
        // example, check-in 1402/3/10 gives month index 2 and day 11.
        initDate.setPersianDate(checkInYear, checkInMonth - 1, checkInDay + 1);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {

                    checkOutYear = year;
                    // Stored 1-based like the check-in month, for the request string and the
                    // button text.
                    checkOutMonth = monthOfYear + 1;
                    checkOutDay = dayOfMonth;

                    checkOut.setText(GeneralUtility.PersianNumber(checkOutYear + "/" + checkOutMonth + "/" + checkOutDay));

                    initDate.setPersianDate(checkOutYear, checkOutMonth, checkOutDay + 1);
                    check = true;

                }, checkInYear, checkInMonth - 1, checkInDay + 1);

        datePickerDialog.setMinDate(initDate);

        return datePickerDialog;
    }
}
