/*
 * Collects one train passenger's first and last name, national id, birth date and food service
 * choices, then hands a filled Passengers object back to the page that opened the form. The caller
 * sets the callback, tag, service lists and type through newInstance, or through setCallback after
 * recreation, before the view exists. onViewCreated reloads the saved arguments, binds the
 * widgets, wires the submit button and fills the food spinners, in that order. On submit the
 * fields are checked one by one. The first failing field shows a toast, and only a fully valid
 * form reaches the callback.
 */
package ir.solvaro.android.apro.general.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.Helper.KeyboardUtilities;
import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.OptionalServices;
import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Passengers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetPassengerDetailTrainFragment extends Fragment {
    private EditText name, family, natId;
    private Spinner dayOfBirthday, monthOfBirthday, yearOfBirthday;
    private Spinner departureFoodServices, returnFoodServices;
    private Button submit;
    private ConstraintLayout backFoodConstraint;
    private View view;
    /**
     * tag is handed back untouched with the passenger, and type is copied into the Passengers
     * object as its type.
     */
    private String tag, type;
    /**
     * services feeds the departure spinner and must not be null; a null returnServices stands for
     * a one-way trip throughout the class.
     */
    private List<OptionalServices> services, returnServices;
    /**
     * The code and name lists are created once with the instance and refilled by manageOnSpinner
     * each time the view is built.
     */
    private List<Integer> serviceCode = new ArrayList<>();
    private List<Integer> backServiceCode = new ArrayList<>();
    private List<String> serviceName = new ArrayList<>();
    private List<String> backServiceName = new ArrayList<>();

    /**
     * This is not saved in the arguments, so a recreated fragment needs setCallback before the
     * submit button is used.
     */
    private InterfaceForPassData.PassPassengerDetailTrain passPassengerDetailTrain;

    /**
     * Must be called before the view is created, because manageOnSpinner reads services and
     * returnServices. A null returnServices marks a one-way trip: the return food row is hidden
     * and no return service is set. tag and view are passed back unchanged on submit. tag, type and
     * both service lists are kept in the arguments as well, so a fragment the system recreates
     * reads them back from there.
     */
    public void newInstance(InterfaceForPassData.PassPassengerDetailTrain passPassengerDetailTrain, String tag, List<OptionalServices> services, @Nullable List<OptionalServices> returnServices, String type, View view) {
        this.passPassengerDetailTrain = passPassengerDetailTrain;
        this.tag = tag;
        this.returnServices = returnServices;
        this.services = services;
        this.type = type;
        this.view = view;
        Bundle arguments = new Bundle();
        arguments.putString("tag", tag);
        arguments.putString("type", type);
        // The lists are wrapped in ArrayList because a List reference is not Serializable in
        // itself, while ArrayList is. The null case stays null, so the one-way marker survives
        // recreation.
        arguments.putSerializable("services", new ArrayList<>(services));
        arguments.putSerializable("returnServices", returnServices == null ? null : new ArrayList<>(returnServices));
        setArguments(arguments);
    }

    /**
     * The callback and the view live only in fields, so a fragment that the system recreated gets
     * them again from the page that opened it.
     */
    public void setCallback(InterfaceForPassData.PassPassengerDetailTrain passPassengerDetailTrain, View view) {
        this.passPassengerDetailTrain = passPassengerDetailTrain;
        this.view = view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.fragment_passenger_form_train, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument values replace the fields. After newInstance they match, and after
        // recreation they are the only source.
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            type = getArguments().getString("type");
            // These are unchecked casts: the bundle returns the ArrayLists stored by newInstance,
            // or null for returnServices.
            services = (List<OptionalServices>) getArguments().getSerializable("services");
            returnServices = (List<OptionalServices>) getArguments().getSerializable("returnServices");
        }
        // findViews has to run first, since both of the following methods use the widget fields it
        // sets.
        findViews(view);
        manageOnClick();
        manageOnSpinner();
    }

    private void findViews(View view) {
        name = view.findViewById(R.id.name_editText);
        family = view.findViewById(R.id.family_editText);
        natId = view.findViewById(R.id.nat_id);
        dayOfBirthday = view.findViewById(R.id.day);
        monthOfBirthday = view.findViewById(R.id.month);
        yearOfBirthday = view.findViewById(R.id.year);
        departureFoodServices = view.findViewById(R.id.departure_food_spinner);
        returnFoodServices = view.findViewById(R.id.back_food_spinner);
        submit = view.findViewById(R.id.submit);
        backFoodConstraint = view.findViewById(R.id.back_food_constraint);

        TextView nameStar = view.findViewById(R.id.textView1);
        TextView lastnameStar = view.findViewById(R.id.textView2);
        TextView nidStar = view.findViewById(R.id.textView3);
        TextView birthdayStar = view.findViewById(R.id.birthday_textview);
        TextView foodServiceStar = view.findViewById(R.id.departure_food_service);
        TextView returnFoodServiceStar = view.findViewById(R.id.back_food_service);
        GeneralUtility.SetStarToTextView(nameStar);
        GeneralUtility.SetStarToTextView(lastnameStar);
        GeneralUtility.SetStarToTextView(nidStar);
        GeneralUtility.SetStarToTextView(birthdayStar);
        GeneralUtility.SetStarToTextView(foodServiceStar);
        GeneralUtility.SetStarToTextView(returnFoodServiceStar);

    }

    /**
     * Each code list stays index-aligned with its name list, and index 0 holds a prompt paired
     * with code 0. A spinner position is therefore also the index into the code list, and position
     * 0 means nothing was chosen. For example, departure codes 5 and 7 give serviceCode [0, 5, 7].
     * The lists start empty, as the view may be created again on the same instance.
     */
    private void manageOnSpinner() {
        serviceName.clear();
        serviceCode.clear();
        backServiceName.clear();
        backServiceCode.clear();
        // Round trip: both spinners are filled and share the spinner_rtl item layout.
        if (returnServices != null) {
            serviceName.add(getResources().getString(R.string.select_going_food));
            serviceCode.add(0);

            backServiceName.add(getResources().getString(R.string.select_back_food));
            backServiceCode.add(0);

            // The order of the service list becomes the spinner order, shifted by one because of
            // the prompt.
            for (int i = 0; i < services.size(); i++) {
                serviceCode.add(services.get(i).getServiceTypeCode());
                serviceName.add(services.get(i).getServiceTypeName());
            }

            for (int i = 0; i < returnServices.size(); i++) {
                backServiceCode.add(returnServices.get(i).getServiceTypeCode());
                backServiceName.add(returnServices.get(i).getServiceTypeName());
            }

            ArrayAdapter<String> goingServices = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.spinner_rtl, serviceName);
            ArrayAdapter<String> backServices = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.spinner_rtl, backServiceName);
            departureFoodServices.setAdapter(goingServices);
            returnFoodServices.setAdapter(backServices);
        } else {
            // One-way trip: the return row is hidden and the return spinner gets no adapter. The
            // submit checks skip that spinner because returnServices is null.
            backFoodConstraint.setVisibility(View.GONE);

            serviceName.add(getResources().getString(R.string.select_going_food));
            serviceCode.add(0);

            for (int i = 0; i < services.size(); i++) {
                serviceCode.add(services.get(i).getServiceTypeCode());
                serviceName.add(services.get(i).getServiceTypeName());
            }
            // This branch uses the platform simple_spinner_dropdown_item layout, unlike the
            // round-trip branch.
            ArrayAdapter<String> goingServices = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), android.R.layout.simple_spinner_dropdown_item, serviceName);
            departureFoodServices.setAdapter(goingServices);
        }
    }

    private void manageOnClick() {
        submit.setOnClickListener(view -> {
            // The keyboard is hidden on every press, whether or not the form passes.
            KeyboardUtilities.hideKeyboard(getActivity());
            // Checks run in screen order and stop at the first failure, each with its own long
            // toast. name and family must pass Validation.textPersian, and natId must pass
            // Validation.isValidNatId.
            if (!Validation.textPersian(name.getText().toString())) {
                Toast.makeText(getActivity(), "نام را به فارسی وارد کنید", Toast.LENGTH_LONG).show();
            } else if (!Validation.textPersian(family.getText().toString())) {
                Toast.makeText(getActivity(), "نام خانوادگی را به فارسی وارد کنید", Toast.LENGTH_LONG).show();
            } else if (!Validation.isValidNatId(natId.getText().toString())) {
                Toast.makeText(getActivity(), "کد ملی صحیح وارد نشده است", Toast.LENGTH_LONG).show();
            } else if (dayOfBirthday.getSelectedItemPosition() == 0) {
                Toast.makeText(getActivity(), "روز تولد وارد نشده است", Toast.LENGTH_LONG).show();
            } else if (monthOfBirthday.getSelectedItemPosition() == 0) {
                Toast.makeText(getActivity(), "ماه تولد وارد نشده است", Toast.LENGTH_LONG).show();
            } else if (yearOfBirthday.getSelectedItemPosition() == 0) {
                Toast.makeText(getActivity(), "سال تولد وارد نشده است", Toast.LENGTH_LONG).show();
            } else if (departureFoodServices.getSelectedItemPosition() == 0) {
                Toast.makeText(getActivity(), "سرویس رفت انتخاب نشده است", Toast.LENGTH_LONG).show();
            } else if (returnFoodServices.getSelectedItemPosition() == 0 && returnServices != null) {
                Toast.makeText(getActivity(), "سرویس برگشت انتخاب نشده است", Toast.LENGTH_LONG).show();
            } else {
                Passengers passengers = new Passengers();
                // The birth date is year, month and day joined with no separator. Each part is
                // taken from the selected item text after GeneralUtility.EnglishNumber, and month
                // and day are also parsed with Integer.parseInt and passed through
                // ConvertOneDigitToTwo.
                String year = GeneralUtility.EnglishNumber(yearOfBirthday.getSelectedItem().toString());
                String month = GeneralUtility.ConvertOneDigitToTwo(Integer.parseInt(GeneralUtility.EnglishNumber(monthOfBirthday.getSelectedItem().toString())));
                String day = GeneralUtility.ConvertOneDigitToTwo(Integer.parseInt(GeneralUtility.EnglishNumber(dayOfBirthday.getSelectedItem().toString())));
                passengers.setBirthDate(year + month + day);
                passengers.setDocID(natId.getText().toString());
                passengers.setFirstname(name.getText().toString());
                passengers.setLastname(family.getText().toString());
                passengers.setType(type);
                // The spinner position indexes straight into serviceCode, and the checks above
                // have ruled out position 0. With serviceCode [0, 5, 7] and position 2, the going
                // service is 7.
                passengers.setGoingOptionalService(serviceCode.get(departureFoodServices.getSelectedItemPosition()));
                // The return service is left unset on one-way trips.
                if (returnServices != null)
                    passengers.setReturnOptionalService(backServiceCode.get(returnFoodServices.getSelectedItemPosition()));
                // this.view is the field set by newInstance or setCallback. The lambda's own view
                // parameter is the submit button and shadows it.
                passPassengerDetailTrain.passPassenger(passengers, tag, this.view);
            }
        });
    }

}
