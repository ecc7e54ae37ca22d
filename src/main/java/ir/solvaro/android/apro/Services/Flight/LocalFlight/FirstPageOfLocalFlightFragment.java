/*
 * Drives the local flight search form. Two buttons open a SearchFragment over services_frame, and
 * the chosen city comes back through the origin or destination callback. The date button opens a
 * Persian date picker, and the passenger button opens a dialog whose answer lands in
 * passPassengerCountAndClass. These callbacks fill fields that the search listener checks in a
 * fixed order; once all are set, it copies them into searchFlightRequest and adds
 * AvailableLocalFlightFragment on top. onViewCreated finds the views before attaching listeners to
 * them.
 */
package ir.solvaro.android.apro.Services.Flight.LocalFlight;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.CitiesFlight;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.SearchFlightRequest;
import ir.solvaro.android.apro.Services.Search.Adapter.SearchCitiesFlightAdapter;
import ir.solvaro.android.apro.Services.Search.SearchFragment;
import ir.solvaro.android.apro.general.CustomDialogs;
import ir.solvaro.android.apro.general.Model.PassengerDialogDetail;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FirstPageOfLocalFlightFragment extends Fragment {

    /**
     * Assigned once in findViews; every listener and callback below dereferences these, so none of
     * them may run before onViewCreated.
     */
    private Button originCity, destinationCity, departureDate, search, typeAndNumberOfPassenger;
    private TextView swapArrow;
    /**
     * Stays null until the passenger dialog reports back, and the search button refuses to proceed
     * while it is null.
     */
    private PassengerDialogDetail passengerDialogDetail;

    /**
     * Serves as both the initial selection and the minimum date of the picker; departureDateDialog
     * resets it from now before each build.
     */
    private PersianCalendar initDate = new PersianCalendar();
    /**
     * Captured when the fragment object is constructed, so the picker's earliest date is that day
     * rather than the day the dialog is opened.
     */
    private PersianCalendar now = new PersianCalendar();

    /**
     * Null means no city chosen; search and swap both test this, and picking a new origin sets the
     * destination back to null.
     */
    private CitiesFlight citiesFlightOrigin = null;
    private CitiesFlight citiesFlightDestination = null;

    /**
     * A single instance serves every search: each tap on search overwrites its fields and hands
     * the same object to the results page.
     */
    private SearchFlightRequest searchFlightRequest = new SearchFlightRequest();

    /**
     * Zero means no date has been picked, since a real day of month is at least 1; search tests
     * departureDay == 0 for that. The month is stored 1-based.
     */
    private int departureYear = 0;
    private int departureMonth = 0;
    private int departureDay = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_page_of_local_flight, container, false);
    }



    @Override
    public void onStop() {
        super.onStop();
        // Posted on every stop to the default EventBus, for whatever subscribes to FirstPageOnTop.
        EventBus.getDefault().post(new FirstPageOnTop());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);

        manageOnClick();

        manageDate();

        // A city search that the system recreated over this page gets its callback again; the
        // destination search is the one added with the "destination" tag.
        for (Fragment fragment : getFragmentManager().getFragments())
            if (fragment instanceof SearchFragment)
                ((SearchFragment) fragment).setCallback("destination".equals(fragment.getTag()) ? destination : origin);
    }


    private void findViews(View view) {
        originCity = view.findViewById(R.id.origin_city);
        destinationCity = view.findViewById(R.id.destination_city);
        departureDate = view.findViewById(R.id.went_date);
        search = view.findViewById(R.id.search);
        typeAndNumberOfPassenger = view.findViewById(R.id.type_and_number_of_passenger);
        swapArrow = view.findViewById(R.id.swap_arrow);
    }

    @SuppressLint("SetTextI18n")
    private void manageOnClick() {
        originCity.setOnClickListener(v -> {

            SearchFragment searchFragment = new SearchFragment();
            // The origin search gets no reference city, and its pick arrives through the origin
            // callback below.
            searchFragment.newInstanceLocalFlight(getResources().getString(R.string.local_flight), origin, null);

            // add rather than replace keeps this page alive underneath, and addToBackStack lets
            // the city callbacks close the overlay with onBackPressed.
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.services_frame, searchFragment)
                    .addToBackStack(null)
                    .commit();
        });

        destinationCity.setOnClickListener(v -> {

            SearchFragment searchFragment = new SearchFragment();
            // The current origin is passed along, and it is still null if no origin has been
            // chosen yet.
            searchFragment.newInstanceLocalFlight(getResources().getString(R.string.local_flight), destination, citiesFlightOrigin);

            // The "destination" tag must match the lookup in onViewCreated, or a recreated
            // destination search would be wired to the origin callback.
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.services_frame, searchFragment, "destination")
                    .addToBackStack(null)
                    .commit();
        });

        search.setOnClickListener(v -> {

            // The checks run in the order origin, destination, date, passengers. Only the first
            // missing item is toasted, and nothing is sent until all four are set.
            if (citiesFlightOrigin == null) {
                Toast.makeText(getActivity(), "شهر مبدأ را انتخاب کنید", Toast.LENGTH_SHORT).show();
            }
            else if (citiesFlightDestination == null) {
                Toast.makeText(getActivity(), "شهر مقصد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            }
            else if (departureDay == 0) {
                Toast.makeText(getActivity(), "تاریخ رفت را انتخاب کنید", Toast.LENGTH_SHORT).show();
            }
            else if (passengerDialogDetail == null) {
                Toast.makeText(getActivity(), "تعداد مسافرین و نوع پرواز خود را مشخص کنید", Toast.LENGTH_SHORT).show();
            }
            else {

                searchFlightRequest.setOrigin(citiesFlightOrigin.getCityCode());
                searchFlightRequest.setDestination(citiesFlightDestination.getCityCode());
                searchFlightRequest.setAdult(passengerDialogDetail.getAdult());
                searchFlightRequest.setChild(passengerDialogDetail.getChild());
                searchFlightRequest.setInfant(passengerDialogDetail.getInfant());
                // The depart value is the year followed by the month and the day, each passed
                // through GeneralUtility.ConvertOneDigitToTwo, with no separators. The month is
                // already 1-based from the date listener.
                searchFlightRequest.setDepart(String.valueOf(departureYear) + GeneralUtility.ConvertOneDigitToTwo(departureMonth) + GeneralUtility.ConvertOneDigitToTwo(departureDay));
                searchFlightRequest.setFlightClass(passengerDialogDetail.getType());
                searchFlightRequest.setOrgAllAirports("0");
                searchFlightRequest.setDesAllAirports("0");

                AvailableLocalFlightFragment availableLocalFlightFragment = new AvailableLocalFlightFragment();
                availableLocalFlightFragment.newInstanceLocalFlight(searchFlightRequest, getResources().getString(R.string.local_flight));

                // The results page is added above this one, so the filled fields are still here
                // when the user comes back.
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                        .add(R.id.services_frame, availableLocalFlightFragment)
                        .addToBackStack(null)
                        .commit();
            }

        });

        // Each tap builds a new dialog, and its answer comes back through
        // passPassengerCountAndClass rather than as a return value.
        typeAndNumberOfPassenger.setOnClickListener(v -> new CustomDialogs().getPassengerDialog(getActivity(), passPassengerCountAndClass, getResources().getString(R.string.local_flight)));

        swapArrow.setOnClickListener(v -> {
            // Swapping needs both cities; otherwise the tap is ignored and neither button changes.
            if (citiesFlightOrigin == null || citiesFlightDestination == null) {
                return;
            }

            CitiesFlight temp;
            temp = citiesFlightOrigin;
            citiesFlightOrigin = citiesFlightDestination;
            citiesFlightDestination = temp;

            // Both button texts are rewritten from the swapped objects, so the labels keep
            // matching the fields.
            originCity.setText(citiesFlightOrigin.getName());
            destinationCity.setText(citiesFlightDestination.getName());
        });

    }

    @SuppressLint("SetTextI18n")
    private InterfaceForPassData.PassPassengerCountAndClass passPassengerCountAndClass = passengerDialogDetail -> {

        // The lambda parameter shadows the field, hence the qualified this.
        FirstPageOfLocalFlightFragment.this.passengerDialogDetail = passengerDialogDetail;

        String type;
        // Only the exact string "economy" maps to the economy label; any other type, including a
        // different letter case, shows the business label.
        if (passengerDialogDetail.getType().equals("economy")) {
            type = getResources().getString(R.string.economy_class);
        }
        else {
            type = getResources().getString(R.string.business_class);
        }

        // The total is adult plus child plus infant; for example, 2, 1 and 0 give the text "3 نفر
        // - " followed by the class label.
        int count = Integer.valueOf(passengerDialogDetail.getAdult()) + Integer.valueOf(passengerDialogDetail.getChild()) + Integer.valueOf(passengerDialogDetail.getInfant());

        typeAndNumberOfPassenger.setText(count + " نفر - " + type);

    };

    private void manageDate() {
        departureDate.setOnClickListener(v -> {

            // The picker is shown through the activity's framework FragmentManager, and
            // requireNonNull throws if the fragment is no longer attached to an activity.
            departureDateDialog().show(Objects.requireNonNull(getActivity()).getFragmentManager(), "dpd");

        });

    }


    private DatePickerDialog departureDateDialog() {
        // Because initDate is reset from now on each build, the dialog opens on, and cannot go
        // before, the day the fragment was created.
        initDate.setPersianDate(now.getPersianYear(), now.getPersianMonth(), now.getPersianDay());

        DatePickerDialog.OnDateSetListener departureDateSetListener= (view, year, monthOfYear, dayOfMonth) -> {

            departureYear = year;
            // The picker reports a 0-based month, and adding 1 stores the calendar month; for
            // example, monthOfYear 0 is stored as 1.
            departureMonth = monthOfYear + 1;
            departureDay = dayOfMonth;

            // The label shows year/month/day through GeneralUtility.PersianNumber, without the
            // ConvertOneDigitToTwo step used for the depart value.
            departureDate.setText(GeneralUtility.PersianNumber(departureYear + "/" + departureMonth + "/" + departureDay));

            initDate.setPersianDate(departureYear, departureMonth, departureDay + 1);
        };

        DatePickerDialog datePickerDialog= DatePickerDialog.newInstance(departureDateSetListener, initDate.getPersianYear(), initDate.getPersianMonth(), initDate.getPersianDay());
        datePickerDialog.setMinDate(initDate);

        return datePickerDialog;
    }


    private SearchCitiesFlightAdapter.sendCities origin = citiesFlightOrigin -> {
        // A null city is ignored and leaves the search overlay open.
        if (citiesFlightOrigin != null) {
            // onBackPressed pops the SearchFragment that was added with addToBackStack, returning
            // to this page as the fields are updated.
            Objects.requireNonNull(getActivity()).onBackPressed();

            FirstPageOfLocalFlightFragment.this.citiesFlightOrigin = citiesFlightOrigin;
            originCity.setText(citiesFlightOrigin.getName());

            // The destination is cleared because the destination search is opened with the current
            // origin, so a destination picked against the previous origin is dropped.
            destinationCity.setText(getResources().getString(R.string.destination));
            FirstPageOfLocalFlightFragment.this.citiesFlightDestination = null;
        }
    };

    private SearchCitiesFlightAdapter.sendCities destination = citiesFlightDestination -> {
        if (citiesFlightDestination != null) {
            Objects.requireNonNull(getActivity()).onBackPressed();

            FirstPageOfLocalFlightFragment.this.citiesFlightDestination = citiesFlightDestination;
            destinationCity.setText(citiesFlightDestination.getName());
        }
    };

}
