/*
 * Collects an international hotel search (guest nationality, destination city, check-in and
 * check-out dates, and one to three rooms) and sends it through SearchRequest. Nationality and
 * city are picked on an InhtSearchFragment laid over this page, which reports back through the
 * setNationality and setCity callbacks; the room adapter reports its rooms through updateRoom.
 * Both date pickers share initDate as their lower bound: the check-in dialog sets it two days
 * after now, and a valid check-in moves it to the next day for check-out. For this reason check-in
 * must come first, and the check flag enforces it. Submit validates the collected values and only
 * calls the API when validation returns an empty string.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.solvaro.android.apro.EventBus.FirstPageOnTop;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.adapter.DestinationCityAdapter;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.adapter.NationalityAdapter;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.adapter.RoomChoiceAdapter;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.Room;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.http.SearchRequest;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstPageOfInternationalHotelFragment extends Fragment {
    private Button inBtn, outBtn, natBtn, cityBtn, roomAdd, roomSub, submit;
    private RecyclerView roomList;
    private TextView roomCountView;
    /**
     * Sent as the nationality code. It starts as "IR" to match the default name that onCreateView
     * puts on natBtn, and only setNationality replaces it.
     */
    private String natCode = "IR";
    /**
     * Stays 0 until setCity stores the code of a chosen city.
     */
    private int cityCode;
    /**
     * Replaced as a whole each time updateRoom runs; empty until the adapter first reports.
     */
    private ArrayList<Room> rooms = new ArrayList<>();
    private RoomChoiceAdapter roomListAdapter;
    /**
     * The add and subtract buttons keep this between 1 and 3.
     */
    private int roomCount = 1;
    /**
     * Lower bound shared by both date dialogs. Each dialog overwrites it when it is built and
     * again after a valid pick.
     */
    private PersianCalendar initDate = new PersianCalendar();
    /**
     * Created together with the fragment and never refreshed, so the two-day floor counts from
     * when the fragment was made, not from when a dialog opens.
     */
    private PersianCalendar now = new PersianCalendar();
    /**
     * Becomes true after an accepted date and gates the check-out button. Nothing in this class
     * sets it back to false.
     */
    private boolean check = false;
    /**
     * Dates in zero-padded year-month-day form, such as 1402-05-12. They stay null until picked,
     * and sendSearchRequest leaves that case to validate.
     */
    private String checkIn;
    private String checkOut;
    /**
     * Months in these fields are one-based: the picker's zero-based monthOfYear plus one.
     */
    private int checkInYear = 0;
    private int checkInMonth = 0;
    private int checkInDay = 0;
    private int checkOutYear = 0;
    private int checkOutMonth = 0;
    private int checkOutDay = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_first_page_of_international_hotel, container, false);
        natBtn = view.findViewById(R.id.nationality);
        cityBtn = view.findViewById(R.id.city_name);
        inBtn = view.findViewById(R.id.check_in);
        outBtn = view.findViewById(R.id.check_out);
        roomAdd = view.findViewById(R.id.room_add);
        roomSub = view.findViewById(R.id.room_sub);
        roomCountView = view.findViewById(R.id.room_num);
        roomList = view.findViewById(R.id.room_list);
        submit = view.findViewById(R.id.submit);
        roomCountView.setText(Integer.toString(roomCount));
        natBtn.setText("ایران");
        // The adapter starts with roomCount rooms and receives updateRoom, which is already
        // assigned because field initializers run before onCreateView.
        roomListAdapter = new RoomChoiceAdapter(roomCount, updateRoom, getActivity());
        buttonOnClicks();
        roomList.setAdapter(roomListAdapter);
        roomList.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    private void buttonOnClicks() {

        // Opens the search page over this one. Picking an entry there runs setNationality, which
        // pops the page again.
        natBtn.setOnClickListener(view -> {
            changePage(InhtSearchFragment.newInstance(getResources().getString(R.string.international_client_nationality),
                    setNationality));
        });

        cityBtn.setOnClickListener(view -> {
            changePage(InhtSearchFragment.newInstance(getResources().getString(R.string.international_city_search),
                    setCity));
        });

        inBtn.setOnClickListener(view -> {
            DatePickerDialog dpd = checkInDialog();
            // Both ends of the year range are the current Persian year, so only dates in this year
            // can be picked.
            dpd.setYearRange(new PersianCalendar().getPersianYear(), new PersianCalendar().getPersianYear());
            dpd.show(Objects.requireNonNull(getActivity()).getFragmentManager(), "dpd");
            checkInDialog();
        });

        outBtn.setOnClickListener(view -> {
            // The check-out floor is derived from the check-in fields, so this button only opens a
            // picker once a check-in has been accepted.
            if (check) {
                DatePickerDialog dpd = checkOutDialog();
                dpd.setYearRange(new PersianCalendar().getPersianYear(), new PersianCalendar().getPersianYear());
                dpd.show(Objects.requireNonNull(getActivity()).getFragmentManager(), "dpd");
                checkOutDialog();
            } else {
                Toast.makeText(getActivity(), "ابندا تاریخ ورود را مشخص کنید", Toast.LENGTH_SHORT).show();
            }
        });


        roomAdd.setOnClickListener(view -> {
            // Caps the count at three rooms. The adapter and the counter label are updated
            // together so both show the same count.
            if (roomCount < 3) {
                roomCount++;
                Log.i("search", Integer.toString(roomCount));
                roomListAdapter.setRoomCount(roomCount);
                roomCountView.setText(Integer.toString(roomCount));
            }
        });


        roomSub.setOnClickListener(view -> {
            // Keeps the count at one room or more, mirroring the add button's cap.
            if (roomCount > 1) {
                roomCount--;
                Log.i("search", Integer.toString(roomCount));
                roomListAdapter.setRoomCount(roomCount);
                roomCountView.setText(Integer.toString(roomCount));
            }
        });

        submit.setOnClickListener(view -> {
            sendSearchRequest();

        });

    }


    private void changePage(Fragment fragment) {
        // Uses add, not replace, so this page and its view stay underneath. addToBackStack lets a
        // back press, including the onBackPressed in the pick callbacks, remove the search page
        // again. The four animations are enter, exit, pop-enter and pop-exit, in that order.
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left,
                R.anim.left_to_right,
                R.anim.slide_out,
                R.anim.slide_in)
                .add(R.id.services_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * A null pick is ignored and leaves the search page open. Otherwise the page is popped first,
     * then the code and the displayed name are stored.
     */
    private NationalityAdapter.NationalityInit setNationality = nationality -> {
        if (nationality != null) {
            Objects.requireNonNull(getActivity()).onBackPressed();
            natCode = nationality.getCode();
            natBtn.setText(nationality.getName());
        }
    };

    /**
     * Works like setNationality but for the destination; the int code replaces cityCode.
     */
    private DestinationCityAdapter.CityInterface setCity = city -> {
        if (city != null) {
            Objects.requireNonNull(getActivity()).onBackPressed();
            cityCode = city.getCode();
            cityBtn.setText(city.getName());
        }
    };

    /**
     * Stores the list reference the adapter passes in; nothing here makes a copy of it.
     */
    private RoomChoiceAdapter.RoomInterface updateRoom = rooms -> this.rooms = rooms;


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new FirstPageOnTop());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A search page that the system recreated over this page gets its callbacks again here,
        // before its own view is created.
        for (Fragment fragment : getFragmentManager().getFragments())
            if (fragment instanceof InhtSearchFragment)
                ((InhtSearchFragment) fragment).setCallbacks(setNationality, setCity);
    }

    /**
     * Builds, but does not show, the check-in picker. Example: if now is day 10 of a month,
     * initDate becomes day 12, the picker opens on day 13, and setMinDate makes day 12 the
     * earliest selectable date. The listener then checks the pick against initDate once more.
     */
    private DatePickerDialog checkInDialog() {

        initDate.setPersianDate(now.getPersianYear(), now.getPersianMonth(), now.getPersianDay() + 2);
        DatePickerDialog dpd = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            checkInYear = year;
            checkInMonth = monthOfYear + 1;
            checkInDay = dayOfMonth;
            // A later month is accepted outright. In the same month the day must be at least the
            // floor day. Anything else shows a toast. Both months compared here count from zero.
            if (monthOfYear > initDate.getPersianMonth()) {

                inBtn.setText(GeneralUtility.PersianNumber(checkInYear + "/" + checkInMonth + "/" + checkInDay));
                // Example: year 1402, picker month 4 and day 12 give the label 1402/5/12 and
                // checkIn "1402-05-12".
                checkIn = checkInYear + "-" + String.format("%02d", checkInMonth) + "-" + String.format("%02d", checkInDay);
                // Moves the floor to the day after check-in and sets check, so the check-out
                // dialog can now open.
                initDate.setPersianDate(checkInYear, checkInMonth, checkInDay + 1);
                Log.i("search", "" + initDate.getGregorianChange());
                check = true;

            } else if (monthOfYear == initDate.getPersianMonth()) {
                if (checkInDay < initDate.getPersianDay()) {
                    Toast.makeText(getActivity(), "حداقل تاریخ ورود مجاز از ۴۸ ساعت اینده به بعد است", Toast.LENGTH_LONG).show();
                    // Calling checkInDialog() here resets initDate to two days after now; the
                    // dialog it returns is not shown.
                    checkInDialog();
                } else {

                    inBtn.setText(GeneralUtility.PersianNumber(checkInYear + "/" + checkInMonth + "/" + checkInDay));
                    checkIn = checkInYear + "-" + String.format("%02d", checkInMonth) + "-" + String.format("%02d", checkInDay);
                    initDate.setPersianDate(checkInYear, checkInMonth, checkInDay + 1);
                    Log.i("search", "" + initDate.getGregorianChange());
                    check = true;

                }
            } else {
                Toast.makeText(getActivity(), "حداقل تاریخ ورود مجاز از ۴۸ ساعت اینده به بعد است", Toast.LENGTH_LONG).show();
                checkInDialog();
            }


        }, initDate.getPersianYear(), initDate.getPersianMonth(), initDate.getPersianDay() + 1);
        dpd.setMinDate(initDate);
        return dpd;
    }

    /**
     * Builds the check-out picker from the stored check-in fields, so it relies on a check-in
     * having been accepted first.
     */
    private DatePickerDialog checkOutDialog() {


        // Converts the stored one-based month back to the picker's zero-based index and sets the
        // floor to the day after check-in. For example, check-in 1402/5/12 gives month index 4 and
        // day 13, and the picker also opens on that day.
        initDate.setPersianDate(checkInYear, checkInMonth - 1, checkInDay + 1);
        DatePickerDialog dpd = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            checkOutYear = year;
            checkOutMonth = monthOfYear + 1;
            checkOutDay = dayOfMonth;
            if (monthOfYear > initDate.getPersianMonth()) {

                outBtn.setText(GeneralUtility.PersianNumber(checkOutYear + "/" + checkOutMonth + "/" + checkOutDay));
                // After a valid pick the floor moves past check-out, and checkOut gets the same
                // zero-padded form as checkIn.
                initDate.setPersianDate(checkOutYear, checkOutMonth, checkOutDay + 1);
                checkOut = checkOutYear + "-" + String.format("%02d", checkOutMonth) + "-" + String.format("%02d", checkOutDay);
                check = true;

            } else if (monthOfYear == initDate.getPersianMonth()) {
                if (checkOutDay < initDate.getPersianDay()) {
                    Toast.makeText(getActivity(), "حداقل تاریخ خروج مجاز از ۲۴ ساعت بعد از ورود به بعد است", Toast.LENGTH_LONG).show();
                    // Both error branches call checkInDialog(), which resets initDate to two days
                    // after now.
                    checkInDialog();
                } else {

                    outBtn.setText(GeneralUtility.PersianNumber(checkOutYear + "/" + checkOutMonth + "/" + checkOutDay));
                    initDate.setPersianDate(checkOutYear, checkOutMonth, checkOutDay + 1);
                    checkOut = checkOutYear + "-" + String.format("%02d", checkOutMonth) + "-" + String.format("%02d", checkOutDay);
                    check = true;

                }
            } else {
                Toast.makeText(getActivity(), "حداقل تاریخ خروج مجاز از ۲۴ ساعت بعد از ورود به بعد است", Toast.LENGTH_LONG).show();
                checkInDialog();
            }

        }, checkInYear, checkInMonth - 1, checkInDay + 1);
        dpd.setMinDate(initDate);
        return dpd;
    }

    private void sendSearchRequest() {
        SearchRequest searchRequest = new SearchRequest();
        // An empty result means the inputs passed. Any other result returns from here without
        // building JSON or calling the API.
        String result = searchRequest.validate(natCode, checkIn, checkOut, cityCode, rooms);
        if (result.equals("")) {
            JSONObject jsonObject = null;
            try {
                // A JSONException leaves jsonObject null, so the null branch below logs "null"
                // instead of calling the API.
                jsonObject = searchRequest.toJson(natCode, checkIn, checkOut, cityCode, rooms);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                Log.i("search", jsonObject.toString());
                // The request gets this fragment's context, which is null once the fragment is
                // detached.
                searchRequest.apiCall(getContext(), jsonObject);
            } else {
                Log.i("search", "null");
            }
        }
    }
}
