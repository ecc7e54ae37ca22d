/*
 * Collects a train search (origin and destination stations, a departure date, an optional return
 * date, passenger counts and compartment type) and opens the results page with the filled request.
 * Clicks open city search pages, Persian date pickers and a passenger dialog. Each of these
 * answers through a callback field that stores the choice in this fragment's state and updates the
 * button text. The search button checks the choices in a fixed order and builds the
 * SearchTrainRequest only when all are set. Picking a new origin clears the destination, and
 * picking a new departure clears the return date, so later choices must follow earlier ones.
 */
package ir.solvaro.android.apro.Services.Train;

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
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Cities;
import ir.solvaro.android.apro.Services.Search.Adapter.SearchCitiesAdapter;
import ir.solvaro.android.apro.Services.Search.SearchFragment;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.SearchTrainRequest;
import ir.solvaro.android.apro.general.CustomDialogsTrain;
import ir.solvaro.android.apro.general.Model.PassengerDialogDetail;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FirstPageOfTrainFragment extends Fragment {

    private TextView swapArrow, backDateTextView;
    private Button originCity, destinationCity, wentDate, backDate, typeAndNumberOfPassenger, search;
    private RadioGroup radioGroup;
    /**
     * Starts true, so a round trip with a required return date is assumed until the one-way radio
     * button is checked.
     */
    private Boolean checkBack = true;
    /**
     * One request object is reused for every search; each successful search overwrites its fields,
     * and a one-way search sets its return date to null.
     */
    private SearchTrainRequest searchTrainRequest = new SearchTrainRequest();
    private Cities originStation, destinationStation;
    /**
     * Becomes true once a departure date is picked; until then the return-date button only shows a
     * toast instead of a picker.
     */
    private boolean check = false;
    /**
     * Shared by both date dialogs, which reset it each time they are built and pass it as the
     * dialog's minimum date.
     */
    private PersianCalendar initDate = new PersianCalendar();
    private PersianCalendar now = new PersianCalendar();
    /**
     * A zero day means no date chosen yet, which the search click tests for departure and return.
     * Months are stored one-based.
     */
    private int DepartureYear = 0;
    private int DepartureMonth = 0;
    private int DepartureDay = 0;
    private int ArrivalYear = 0;
    private int ArrivalMonth = 0;
    private int ArrivalDay = 0;
    /**
     * Stays null until the passenger dialog answers, and the search is refused while it is null.
     */
    private PassengerDialogDetail passengerDialog;

    public FirstPageOfTrainFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_page_of_train, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts a FirstPageOnTop event on the default EventBus every time this fragment stops.
        EventBus.getDefault().post(new FirstPageOnTop());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        manageOnDate();
        manageOnClick(view);
        // A city search that the system recreated over this page gets its callback again; the
        // destination search is the one added with the "destination" tag.
        for (Fragment fragment : getFragmentManager().getFragments())
            if (fragment instanceof SearchFragment)
                ((SearchFragment) fragment).setCallback("destination".equals(fragment.getTag()) ? destination : origin);
    }

    private void findViews(View v) {
        originCity = v.findViewById(R.id.origin_country);
        destinationCity = v.findViewById(R.id.destination_country);
        wentDate = v.findViewById(R.id.went_date);
        backDate = v.findViewById(R.id.back_date);
        typeAndNumberOfPassenger = v.findViewById(R.id.type_and_number_of_passenger);
        search = v.findViewById(R.id.search);
        radioGroup = v.findViewById(R.id.radio_group);
        backDateTextView = v.findViewById(R.id.back_date_textView);
        swapArrow = v.findViewById(R.id.swap_arrow);
    }

    private void manageOnClick(View view) {
        typeAndNumberOfPassenger.setOnClickListener(v -> new CustomDialogsTrain().getPassengerDialogTrain(getActivity(), passPassengerCountAndClass));
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Compares the checked button's text with the one_way string; any other button counts
            // as a round trip, which shows the return date again and makes it required.
            RadioButton radioButton = view.findViewById(checkedId);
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
            // Swaps only when both stations are set; otherwise the click does nothing.
            if (originStation != null && destinationStation != null) {
                Cities temp1 = originStation;
                Cities temp2 = destinationStation;
                originStation = temp2;
                destinationStation = temp1;
                originCity.setText(originStation.getName());
                destinationCity.setText(destinationStation.getName());
            }
        });
        originCity.setOnClickListener(v -> {
            // The search page is added over this one with a back-stack entry, so the back press in
            // the origin callback returns here. The origin search gets no station, while the
            // destination search below is given the current originStation.
            SearchFragment searchFragment = new SearchFragment();
            searchFragment.newInstanceTrain(getResources().getString(R.string.train_raja), origin, null);
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, searchFragment).addToBackStack(null).commit();
        });
        destinationCity.setOnClickListener(v -> {
            SearchFragment searchFragment = new SearchFragment();
            searchFragment.newInstanceTrain(getResources().getString(R.string.train_raja), destination, originStation);
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, searchFragment, "destination").addToBackStack(null).commit();
        });
        search.setOnClickListener(v -> {
            // Checks run in this order: origin, destination, departure date, return date (round
            // trip only), passengers. The first missing choice shows a toast and stops the search.
            if (originStation == null) {
                Toast.makeText(getActivity(), "ابتدا شهر مبدأ را انتخاب کنید", Toast.LENGTH_SHORT).show();
            } else if (destinationStation == null) {
                Toast.makeText(getActivity(), "ابتدا شهر مقصد را انتخاب کنید", Toast.LENGTH_SHORT).show();
            } else if (DepartureDay == 0) {
                Toast.makeText(getActivity(), "ابتدا تاریخ رفت را انتخاب کنید", Toast.LENGTH_SHORT).show();
            } else if (ArrivalDay == 0 && checkBack) {
                Toast.makeText(getActivity(), "ابتدا تاریخ برگشت را انتخاب کنید", Toast.LENGTH_SHORT).show();
            } else if (passengerDialog == null) {
                Toast.makeText(getActivity(), "ابتدا نوع و تعداد مسافران را انتخاب کنید", Toast.LENGTH_SHORT).show();
            } else {
                // Builds the date from the year's digits followed by month and day, each passed
                // through ConvertOneDigitToTwo; a departure stored as 1402, 3, 5 becomes "1402"
                // followed by the converted 3 and 5.
                searchTrainRequest.setDateFrom(String.valueOf(DepartureYear) + GeneralUtility.ConvertOneDigitToTwo(DepartureMonth) + GeneralUtility.ConvertOneDigitToTwo(DepartureDay));
                searchTrainRequest.setAdultCount(passengerDialog.getAdult());
                searchTrainRequest.setChildrenCount(passengerDialog.getChild());
                searchTrainRequest.setFrom(originStation.getId());
                searchTrainRequest.setOriginCity(originStation.getName());
                searchTrainRequest.setDestination(destinationStation.getId());
                searchTrainRequest.setDestinationCity(destinationStation.getName());
                if (checkBack) {
                    searchTrainRequest.setDateTo(String.valueOf(ArrivalYear) + GeneralUtility.ConvertOneDigitToTwo(ArrivalMonth) + GeneralUtility.ConvertOneDigitToTwo(ArrivalDay));
                } else {
                    searchTrainRequest.setDateTo(null);
                }
                // Type "4" sends exclusive compartment "0", gender "3" and the normal label. Types
                // "1" to "3" send exclusive compartment "1", reuse the type as gender, and get the
                // label chosen by the switch.
                if (passengerDialog.getType().equals("4")) {
                    searchTrainRequest.setExclusiveCompartment("0");
                    searchTrainRequest.setGender("3");
                    searchTrainRequest.setTypeOfCope("عادی");
                } else {
                    searchTrainRequest.setExclusiveCompartment("1");
                    searchTrainRequest.setGender(passengerDialog.getType());
                    switch (passengerDialog.getType()) {
                        case "1":
                            searchTrainRequest.setTypeOfCope("ویژه برادران");
                            break;
                        case "2":
                            searchTrainRequest.setTypeOfCope("ویژه خواهران");
                            break;
                        case "3":
                            searchTrainRequest.setTypeOfCope("عادی");
                            break;
                    }
                }

                searchTrainRequest.setInfantCount(passengerDialog.getInfant());

                // The results page is added on top with a back-stack entry, so going back returns
                // to this filled-in form.
                AvailableTrainFragment availableTrainFragment = new AvailableTrainFragment();
                availableTrainFragment.newInstanceOneWayTrain(searchTrainRequest);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, availableTrainFragment).addToBackStack(null).commit();
            }
        });
    }

    private void manageOnDate() {
        wentDate.setOnClickListener(view -> {
            // The picker is shown through the activity's platform FragmentManager with the tag
            // "dpd".
            checkInDialog().show(Objects.requireNonNull(getActivity()).getFragmentManager(), "dpd");
            checkInDialog();
        });
        backDate.setOnClickListener(view -> {
            if (check) {
                checkOutDialog().show(Objects.requireNonNull(getActivity()).getFragmentManager(), "dpd");
                checkOutDialog();
            } else {
                Toast.makeText(getActivity(), "ابتدا تاریخ ورود را مشخص کنید", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private DatePickerDialog checkInDialog() {
        // Each build resets initDate to today plus one day, which becomes the minimum, so the
        // earliest departure offered is tomorrow.
        initDate.setPersianDate(now.getPersianYear(), now.getPersianMonth(), now.getPersianDay() + 1);
        DatePickerDialog datePickerDialogBottom =
                DatePickerDialog.newInstance(
                        (view, year, monthOfYear, dayOfMonth) -> {
                            DepartureYear = year;
                            // The picker reports zero-based months, so adding one stores month
                            // index 2 as month 3.
                            DepartureMonth = monthOfYear + 1;
                            DepartureDay = dayOfMonth;
                            // A new departure clears the stored return date and its label, so the
                            // return has to be picked again after the departure.
                            backDate.setText(getResources().getText(R.string.check_out));
                            ArrivalYear = 0;
                            ArrivalMonth = 0;
                            ArrivalDay = 0;
                            wentDate.setText(GeneralUtility.PersianNumber(DepartureYear + "/" + DepartureMonth + "/" + DepartureDay));
                            // Moves initDate to the day after the chosen departure.
                            initDate.setPersianDate(DepartureYear, DepartureMonth, DepartureDay + 1);
                            check = true;
                        },
                        initDate.getPersianYear(),
                        initDate.getPersianMonth(),
                        initDate.getPersianDay()
                );
        datePickerDialogBottom.setMinDate(initDate);
        return datePickerDialogBottom;
    }

    private DatePickerDialog checkOutDialog() {
        // The stored one-based month is turned back into the picker's zero-based form. A departure
        // of 1402, 3, 5 opens the picker on year 1402, month index 2, day 6, the day after
        // departure.
        initDate.setPersianDate(DepartureYear, DepartureMonth - 1, DepartureDay + 1);
        DatePickerDialog datePickerDialogBottom =
                DatePickerDialog.newInstance(
                        (view, year, monthOfYear, dayOfMonth) -> {
                            ArrivalYear = year;
                            ArrivalMonth = monthOfYear + 1;
                            ArrivalDay = dayOfMonth;
                            // Shows the picked return date on the return button, with the digits
                            // passed through PersianNumber.
                            backDate.setText(GeneralUtility.PersianNumber(ArrivalYear + "/" + ArrivalMonth + "/" + ArrivalDay));
                            initDate.setPersianDate(ArrivalYear, ArrivalMonth, ArrivalDay + 1);
                            check = true;
                        },
                        DepartureYear,
                        DepartureMonth - 1,
                        DepartureDay + 1);
        datePickerDialogBottom.setMinDate(initDate);
        return datePickerDialogBottom;
    }

    @SuppressLint("SetTextI18n")
    private InterfaceForPassData.PassPassengerCountAndClass passPassengerCountAndClass = passengerDialog -> {
        // Keeps the dialog's result so the search click reads the counts and type from it later.
        FirstPageOfTrainFragment.this.passengerDialog = passengerDialog;
        String type;
        // Picks the label: "3" is normal, "1" only men, "2" only women, and "4" or any other value
        // the exclusive compartment.
        switch (passengerDialog.getType()) {
            case "3":
                type = getResources().getString(R.string.normal_passenger);
                break;
            case "1":
                type = getResources().getString(R.string.only_men);
                break;
            case "2":
                type = getResources().getString(R.string.only_women);
                break;
            case "4":
                type = getResources().getString(R.string.exclusive_compartment);
                break;
            default:
                type = getResources().getString(R.string.exclusive_compartment);
                break;
        }
        // The counts come as strings and are parsed to ints; adult "2", child "1" and infant "0"
        // total 3, shown as "3 نفر - " followed by the label.
        int totalPassenger = Integer.valueOf(passengerDialog.getAdult()) + Integer.valueOf(passengerDialog.getChild()) + Integer.valueOf(passengerDialog.getInfant());
        typeAndNumberOfPassenger.setText(totalPassenger + " نفر - " + type);
    };

    private SearchCitiesAdapter.sendCities origin = originStation -> {
        // A null city is ignored. Otherwise the back press closes the search page before the
        // choice is stored and shown.
        if (originStation != null) {
            Objects.requireNonNull(getActivity()).onBackPressed();
            FirstPageOfTrainFragment.this.originStation = originStation;
            originCity.setText(originStation.getName());
            destinationCity.setText(getResources().getString(R.string.destination));
            // Clears the destination, so it must be picked again, and its search then receives the
            // new origin.
            destinationStation = null;
        }
    };

    private SearchCitiesAdapter.sendCities destination = destinationStation -> {
        // A null city is ignored. Otherwise the search page is closed and only the destination
        // changes; the origin is left as it was.
        if (destinationStation != null) {
            Objects.requireNonNull(getActivity()).onBackPressed();
            FirstPageOfTrainFragment.this.destinationStation = destinationStation;
            destinationCity.setText(destinationStation.getName());
        }
    };
}
