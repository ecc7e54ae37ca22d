/*
 * A search form for international flights. The user picks origin and destination cities through a
 * SearchFragment stacked over this page, picks dates from Persian date pickers, and picks
 * passengers and class from a dialog. Each choice reaches the page through a callback and is kept
 * in fields. The search button checks those fields in a fixed order, copies them into one reusable
 * SearchFlightRequest, and stacks a results fragment: the international list for round trips and
 * the local-flight list for one-way trips. The departure date must be picked before the return
 * date, and picking a new origin clears the destination.
 */
package ir.solvaro.android.apro.Services.Flight.InternationalFlight;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.solvaro.android.apro.EventBus.FirstPageOnTop;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.LocalFlight.AvailableLocalFlightFragment;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.CitiesFlight;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.SearchFlightRequest;
import ir.solvaro.android.apro.Services.Search.Adapter.SearchCitiesFlightAdapter;
import ir.solvaro.android.apro.Services.Search.SearchFragment;
import ir.solvaro.android.apro.general.CustomDialogs;
import ir.solvaro.android.apro.general.Model.PassengerDialogDetail;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FirstPageOfInternationalFlightFragment extends Fragment {
    private Button originCountry,destinationCountry, wentDate, backDate, typeAndNumberOfPassenger, search;
    private RadioGroup radioGroup;
    private TextView backDateTextView;
    private TextView swapArrow;
    /**
     * True means round trip, so a return date is required. It starts true and only the radio group
     * changes it.
     */
    private Boolean checkBack = true;
    /**
     * One request object serves every search. Each search overwrites its fields, and the return
     * date is set to null for one-way trips so an earlier value does not carry over.
     */
    private SearchFlightRequest searchFlightRequest = new SearchFlightRequest();
    private boolean departurePicked = false;
    private PersianCalendar initDate = new PersianCalendar();
    private PersianCalendar now = new PersianCalendar();
    /**
     * Zero means not picked yet, and the search check relies on this. Months are stored one-based.
     */
    private int departureYear = 0, departureMonth = 0, departureDay = 0, arrivalYear = 0, arrivalMonth = 0, arrivalDay = 0;
    private CitiesFlight originCities,destinationCities;
    private PassengerDialogDetail passengerDialogDetail;

    @SuppressLint("SetTextI18n")
    private InterfaceForPassData.PassPassengerCountAndClass passPassengerCountAndClass = passengerDialogDetail -> {
        this.passengerDialogDetail = passengerDialogDetail;
        String type;
        if (passengerDialogDetail.getType().equals("economy")) {
            type = getResources().getString(R.string.economy_class);
        } else {
            type = getResources().getString(R.string.business_class);
        }
        // The counts arrive as strings, and Integer.valueOf throws on text that is not a number.
        // For example, "2", "1" and "0" give 3.
        int count = Integer.valueOf(passengerDialogDetail.getAdult()) + Integer.valueOf(passengerDialogDetail.getChild()) + Integer.valueOf(passengerDialogDetail.getInfant());
        typeAndNumberOfPassenger.setText(count + " نفر" + " - " + type);
    };


    @SuppressLint("SetTextI18n")
    private SearchCitiesFlightAdapter.sendCities origin = originCities -> {
        this.originCities = originCities;
        originCountry.setText(originCities.getNameEn() + " - " + originCities.getAirportNameEn());
        destinationCountry.setText(getResources().getString(R.string.destination_city));
        destinationCities = null;
        Objects.requireNonNull(getActivity()).onBackPressed();
    };

    @SuppressLint("SetTextI18n")
    private SearchCitiesFlightAdapter.sendCities destination = destinationCities -> {
        this.destinationCities = destinationCities;
        destinationCountry.setText(destinationCities.getNameEn() + " - " + destinationCities.getAirportNameEn());
        Objects.requireNonNull(getActivity()).onBackPressed();
    };

    public FirstPageOfInternationalFlightFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_page_of_international_flight, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each time this page stops, a FirstPageOnTop event is posted on the default EventBus for
        // whatever subscribes to it.
        EventBus.getDefault().post(new FirstPageOnTop());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the listeners are set, because manageOnClick and manageOnDate
        // use these fields.
        findViews(view);
        manageOnClick(view);
        manageOnDate();
        // A city search that the system recreated over this page gets its callback again; the
        // destination search is the one added with the "destination" tag.
        for (Fragment fragment : getFragmentManager().getFragments())
            if (fragment instanceof SearchFragment)
                ((SearchFragment) fragment).setCallback("destination".equals(fragment.getTag()) ? destination : origin);
    }

    private void findViews(View view) {

        originCountry = view.findViewById(R.id.origin_country);
        destinationCountry = view.findViewById(R.id.destination_country);
        wentDate = view.findViewById(R.id.went_date);
        backDate = view.findViewById(R.id.back_date);
        typeAndNumberOfPassenger = view.findViewById(R.id.type_and_number_of_passenger);
        search = view.findViewById(R.id.search);
        radioGroup = view.findViewById(R.id.radio_group);
        backDateTextView = view.findViewById(R.id.back_date_textView);
        swapArrow = view.findViewById(R.id.swap_arrow);
    }

    @SuppressWarnings("Convert2Lambda")
    @SuppressLint("SetTextI18n")
    private void manageOnClick(View view) {
        // Opens the passenger dialog with passPassengerCountAndClass as its callback.
        typeAndNumberOfPassenger.setOnClickListener(v -> new CustomDialogs().getPassengerDialog(getActivity(), passPassengerCountAndClass, getResources().getString(R.string.international_flight)));
        originCountry.setOnClickListener(v -> {
            SearchFragment searchFragment = new SearchFragment();
            searchFragment.newInstanceLocalFlight(getResources().getString(R.string.international_flight), origin, null);
            // The search page is added over this one, not in place of it, and is put on the back
            // stack. The back press in the city callbacks therefore returns to this page with its
            // fields intact.
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, searchFragment).addToBackStack(null).commit();
        });
        destinationCountry.setOnClickListener(v -> {
            SearchFragment searchFragment = new SearchFragment();
            searchFragment.newInstanceLocalFlight(getResources().getString(R.string.international_flight), destination, originCities);
            // The "destination" tag lets onViewCreated tell the two searches apart when it hands
            // out callbacks again.
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, searchFragment, "destination").addToBackStack(null).commit();
        });
        typeAndNumberOfPassenger.setOnClickListener(v -> new CustomDialogs().getPassengerDialog(getActivity(), passPassengerCountAndClass, getResources().getString(R.string.international_flight)));
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = view.findViewById(checkedId);
            // The checked button's text is compared with the one-way label; any other button
            // counts as a round trip.
            if (radioButton.getText().equals(getResources().getString(R.string.one_way))) {
                backDate.setVisibility(View.GONE);
                backDateTextView.setVisibility(View.GONE);
                checkBack = false;
            } else {
                backDateTextView.setVisibility(View.VISIBLE);
                backDate.setVisibility(View.VISIBLE);
                checkBack = true;
            }
        });
        swapArrow.setOnClickListener(v -> {
            // Swapping only happens when both cities are set; otherwise the tap does nothing.
            if (originCities != null && destinationCities != null) {
                CitiesFlight citiesFlightForNewOrigin = destinationCities;
                CitiesFlight citiesFlightForNewDestination = originCities;
                this.originCities = citiesFlightForNewOrigin;
                this.destinationCities = citiesFlightForNewDestination;
                originCountry.setText(this.originCities.getNameEn() + " - " + this.originCities.getAirportNameEn());
                destinationCountry.setText(this.destinationCities.getNameEn() + " - " + this.destinationCities.getAirportNameEn());
            }
        });
        search.setOnClickListener(v -> {
            // The else-if chain stops at the first missing choice, so only one toast shows per
            // tap. The return date is required only while checkBack is true.
            boolean check = true;
            if (originCities == null) {
                check = false;
                Toast.makeText(getActivity(), "ابتدا شهر مبدأ را انتخاب کنید", Toast.LENGTH_SHORT).show();
            } else if (destinationCities == null) {
                check = false;
                Toast.makeText(getActivity(), "ابتدا شهر مقصد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            } else if (departureDay == 0) {
                check = false;
                Toast.makeText(getActivity(), "ابتدا تاریخ رفت را انتخاب کنید", Toast.LENGTH_SHORT).show();
            } else if (arrivalDay == 0 && checkBack) {
                check = false;
                Toast.makeText(getActivity(), "ابتدا تاریخ برگشت را انتخاب کنید", Toast.LENGTH_SHORT).show();
            } else if (passengerDialogDetail == null) {
                check = false;
                Toast.makeText(getActivity(), "ابتدا تعداد مسافران و نوع پرواز را انتخاب کنید", Toast.LENGTH_SHORT).show();
            }
            if (check) {
                // The date string is the year followed by the month and day, each passed through
                // GeneralUtility.ConvertOneDigitToTwo.
                searchFlightRequest.setDepart(String.valueOf(departureYear) + GeneralUtility.ConvertOneDigitToTwo(departureMonth) + GeneralUtility.ConvertOneDigitToTwo(departureDay));
                if (checkBack) {
                    searchFlightRequest.setArrive(String.valueOf(arrivalYear) + GeneralUtility.ConvertOneDigitToTwo(arrivalMonth) + GeneralUtility.ConvertOneDigitToTwo(arrivalDay));
                } else {
                    searchFlightRequest.setArrive(null);
                }
                searchFlightRequest.setAdult(passengerDialogDetail.getAdult());
                searchFlightRequest.setChild(passengerDialogDetail.getChild());
                searchFlightRequest.setInfant(passengerDialogDetail.getInfant());
                searchFlightRequest.setFlightClass(passengerDialogDetail.getType());
                // A city whose airport code is "ALLAIRPORT" is sent by its city code with the
                // all-airports flag "1". Otherwise the airport code is sent with the flag "0".
                if (originCities.getAirportCode().equals("ALLAIRPORT")) {
                    searchFlightRequest.setOrgAllAirports("1");
                    searchFlightRequest.setOrigin(originCities.getCityCode());
                } else {
                    searchFlightRequest.setOrgAllAirports("0");
                    searchFlightRequest.setOrigin(originCities.getAirportCode());
                }
                if (destinationCities.getAirportCode().equals("ALLAIRPORT")) {
                    searchFlightRequest.setDesAllAirports("1");
                    searchFlightRequest.setDestination(destinationCities.getCityCode());
                } else {
                    searchFlightRequest.setDesAllAirports("0");
                    searchFlightRequest.setDestination(destinationCities.getAirportCode());
                }
                // Round trips open the international results page. One-way trips open the
                // local-flight results page, labelled with the international flight string.
                if (checkBack) {
                    AvailableInternationalFlightFragment availableInternationalFlightFragment = new AvailableInternationalFlightFragment();
                    availableInternationalFlightFragment.newInstanceInternationalFlight(searchFlightRequest);
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, availableInternationalFlightFragment).addToBackStack(null).commit();
                } else {
                    AvailableLocalFlightFragment availableLocalFlightFragment = new AvailableLocalFlightFragment();
                    availableLocalFlightFragment.newInstanceLocalFlight(searchFlightRequest, getResources().getString(R.string.international_flight));
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, availableLocalFlightFragment).addToBackStack(null).commit();
                }
            }
        });
    }

    private void manageOnDate() {
        wentDate.setOnClickListener(v -> {
            DatePickerDialog dpd = checkInDialog();
            // The picker is shown through the activity's platform fragment manager rather than
            // this fragment's.
            dpd.show(Objects.requireNonNull(getActivity()).getFragmentManager(), "dpd");
            checkInDialog();
        });
        backDate.setOnClickListener(v -> {
            // The return picker opens only once a departure date exists; before that a toast asks
            // for it first.
            if (departurePicked) {
                DatePickerDialog dpd = checkOutDialog();
                dpd.show(Objects.requireNonNull(getActivity()).getFragmentManager(), "dpd");
                checkOutDialog();
            } else {
                Toast.makeText(getActivity(), "ابتدا تاریخ ورود را مشخص کنید", Toast.LENGTH_SHORT).show();
            }

        });
    }

    private DatePickerDialog checkInDialog() {
        // initDate is reset to today each time the picker opens. The dialog then opens on the day
        // after today, with initDate as its minimum.
        initDate.setPersianDate(now.getPersianYear(), now.getPersianMonth(), now.getPersianDay());
        DatePickerDialog dp = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            departureYear = year;
            // The picker's month is zero-based, so a picked seventh month arrives as 6 and is
            // stored as 7.
            departureMonth = monthOfYear + 1;
            departureDay = dayOfMonth;
            backDate.setText(getResources().getText(R.string.check_out));
            // A new departure date clears the return date and its button text, so the return date
            // must be picked again after the departure date.
            arrivalDay = 0;
            arrivalMonth = 0;
            arrivalYear = 0;
            wentDate.setText(GeneralUtility.PersianNumber(departureYear + "/" + departureMonth + "/" + departureDay));
            initDate.setPersianDate(departureYear, departureMonth, departureDay + 1);
            // Unlocks the return-date button in manageOnDate.
            departurePicked = true;
        }, initDate.getPersianYear(), initDate.getPersianMonth(), initDate.getPersianDay() + 1);
        dp.setMinDate(initDate);
        return dp;
    }

    private DatePickerDialog checkOutDialog() {
        // The stored one-based month is turned back into the picker's zero-based month. The dialog
        // opens on the day after departure, and that day is its minimum date.
        initDate.setPersianDate(departureYear, departureMonth - 1, departureDay + 1);
        DatePickerDialog dp = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            arrivalYear = year;
            arrivalMonth = monthOfYear + 1;
            arrivalDay = dayOfMonth;
            backDate.setText(GeneralUtility.PersianNumber(arrivalYear + "/" + arrivalMonth + "/" + arrivalDay));
            // After a return date is picked, initDate moves to the day after it. departurePicked
            // is set to true again, a value it already held.
            initDate.setPersianDate(arrivalYear, arrivalMonth, arrivalDay + 1);
            departurePicked = true;
        }, departureYear, departureMonth - 1, departureDay + 1);
        dp.setMinDate(initDate);
        return dp;
    }

}
