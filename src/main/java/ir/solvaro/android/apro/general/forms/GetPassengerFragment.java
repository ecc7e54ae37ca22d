/*
 * Collects one passenger's details in a form, checks them when the submit button is pressed, and
 * passes a filled Passenger to a callback. newInstance must run before the view is created; it
 * stores fragmentName, tag, type and the nationality list in fields and arguments. onViewCreated
 * reads these back from the arguments, binds views, sets up the form from fragmentName, wires
 * submit and fills both nationality spinners. On the local flight form, the nationality selection
 * sets the shared iran flag, and that flag decides which sections show, which calendar the birth
 * date spinners use and which checks submit runs. The international form always treats the
 * document as a passport and dates as Gregorian.
 */
package ir.solvaro.android.apro.general.forms;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import ir.solvaro.android.apro.Helper.CalendarTool;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.Helper.KeyboardUtilities;
import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Passenger;
import ir.solvaro.android.apro.general.Model.NationalityModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetPassengerFragment extends Fragment {
    /**
     * Section containers that are shown or hidden as whole groups, depending on form kind and
     * nationality.
     */
    private ConstraintLayout residentParent,persianNameConstraint,passportConstraint;
    /**
     * Not part of this fragment's layout; it is held only so that it can be handed back unchanged
     * to the callback on submit.
     */
    private View mainView;
    /**
     * Starts true and changes only in the local form's nationality listener, where list position 0
     * sets it to true and any other position sets it to false. The international submit path never
     * reads it.
     */
    private boolean iran = true;
    /**
     * Submit treats position 0 of each date spinner as "nothing chosen" and parses the other
     * entries' text as integers.
     */
    private Spinner dayOfBirthday, monthOfBirthday, yearOfBirthday, dayOfPassport, monthOfPassport, yearOfPassport
            , nationalitySpinner, residentSpinner, gender;
    private TextView titleText, nationalityCodeTextView, birthdayTextView,nationalityTextView
            ,residentTextView,nameTextView,familyTextView,nameEnTextView,familyEnTextView,genderTextView
            ,passportTextView;
    /**
     * Submit calls this without a null check once the input passes, so newInstance or setCallback
     * must set it first.
     */
    private InterfaceForPassData.PassPassengerDetail passPassengerDetail;
    /**
     * fragmentName is compared with the local and international flight string resources. Any other
     * value leaves the form with only its title set and makes submit do nothing. tag becomes the
     * title and is passed back to the callback; type is copied into the Passenger.
     */
    private String fragmentName, tag, type;
    private EditText name, family, englishName, englishFamily, nationalityCode;
    private Button submit;

    /**
     * Must be non-null by the time the view is created, because manageSpinner iterates it
     * directly.
     */
    private List<NationalityModel> nationalityModels;
    /**
     * Parallel lists: the name at an index and the code at the same index come from the same
     * NationalityModel.
     */
    private List<String> nationalityCountries = new ArrayList<>();
    private List<String> nationalityCountryCodes = new ArrayList<>();

    /**
     * Despite its name this is not a factory. It sets state on an existing instance, and it must
     * be called before the view is created, because onViewCreated reads fragmentName, tag, type
     * and nationalityModels. These four are kept in the arguments as well, so a fragment the
     * system recreates reads them back from there.
     */
    public void newInstance(InterfaceForPassData.PassPassengerDetail passPassengerDetail, String fragmentName, String tag, List<NationalityModel> nationalityModels, String type, View view) {
        this.fragmentName = fragmentName;
        this.passPassengerDetail = passPassengerDetail;
        this.tag = tag;
        this.type = type;
        this.nationalityModels = nationalityModels;
        this.mainView = view;
        // A fresh Bundle replaces any arguments set earlier. Fragment.setArguments throws
        // IllegalStateException if the fragment is already added and its state has been saved.
        Bundle arguments = new Bundle();
        arguments.putString("fragmentName", fragmentName);
        arguments.putString("tag", tag);
        arguments.putString("type", type);
        // Copied into an ArrayList because putSerializable needs a Serializable value. Later
        // changes to the caller's list therefore do not reach the arguments. The elements must be
        // Serializable as well for the arguments to be saved with the fragment state.
        arguments.putSerializable("nationalityModels", new ArrayList<>(nationalityModels));
        setArguments(arguments);
    }

    /**
     * The callback and the view live only in fields, so a fragment that the system recreated gets
     * them again from the page that opened it.
     */
    public void setCallback(InterfaceForPassData.PassPassengerDetail passPassengerDetail, View view) {
        // Does not touch the arguments, so it can be called on a recreated fragment without
        // resetting the other state.
        this.passPassengerDetail = passPassengerDetail;
        this.mainView = view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_get_information_passenger, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When newInstance was called on this instance, these reads give the same values as the
        // fields. They matter after recreation, when the fields start out null.
        if (getArguments() != null) {
            fragmentName = getArguments().getString("fragmentName");
            tag = getArguments().getString("tag");
            type = getArguments().getString("type");
            // Unchecked cast; it holds because newInstance stores an ArrayList of NationalityModel
            // under this key.
            nationalityModels = (List<NationalityModel>) getArguments().getSerializable("nationalityModels");
        }
        // Order matters. The views must be bound before anything uses them. manageFragment
        // attaches the nationality listener before manageSpinner gives that spinner an adapter. On
        // the local form the spinner then reports its initial position 0 after layout, and that
        // event fills the birth date spinners with the Jalali arrays.
        findViews(view);
        manageFragment();
        manageOnClick();
        manageSpinner();

        // The nationality code and birthday labels get this again in the nationality listener,
        // right after their text is replaced.
        GeneralUtility.SetStarToTextView(nationalityTextView);
        GeneralUtility.SetStarToTextView(residentTextView);
        GeneralUtility.SetStarToTextView(nameTextView);
        GeneralUtility.SetStarToTextView(familyTextView);
        GeneralUtility.SetStarToTextView(nameEnTextView);
        GeneralUtility.SetStarToTextView(familyEnTextView);
        GeneralUtility.SetStarToTextView(genderTextView);
        GeneralUtility.SetStarToTextView(passportTextView);
        GeneralUtility.SetStarToTextView(nationalityCodeTextView);
        GeneralUtility.SetStarToTextView(birthdayTextView);
    }


    /**
     * Every id must exist in fragment_get_information_passenger; a missing one leaves its field
     * null and fails at the first use.
     */
    private void findViews(View view) {
        titleText = view.findViewById(R.id.title_text);
        nationalityCodeTextView = view.findViewById(R.id.nationality_code_textview);
        birthdayTextView = view.findViewById(R.id.birthday_textview);
        residentParent = view.findViewById(R.id.resident_parent);
        persianNameConstraint=view.findViewById(R.id.persian_name_constraint);
        passportConstraint=view.findViewById(R.id.passport_constraint_parent);
        dayOfBirthday = view.findViewById(R.id.day);
        monthOfBirthday = view.findViewById(R.id.month);
        yearOfBirthday = view.findViewById(R.id.year);
        submit = view.findViewById(R.id.submit);
        nationalityTextView=view.findViewById(R.id.nationality_textview);
        residentTextView=view.findViewById(R.id.resident_textview);
        nameTextView=view.findViewById(R.id.name_textview);
        familyTextView=view.findViewById(R.id.family_textview);
        nameEnTextView=view.findViewById(R.id.english_name_textview);
        familyEnTextView=view.findViewById(R.id.english_family_textview);
        genderTextView=view.findViewById(R.id.gender);
        passportTextView=view.findViewById(R.id.passport_textview);

        name=view.findViewById(R.id.name);
        family=view.findViewById(R.id.family);
        englishName=view.findViewById(R.id.english_name);
        englishFamily=view.findViewById(R.id.english_family);
        nationalitySpinner=view.findViewById(R.id.nationality_spinner);
        residentSpinner=view.findViewById(R.id.resident_spinner);
        gender=view.findViewById(R.id.gender_spinner);
        nationalityCode=view.findViewById(R.id.nationality_code);
        dayOfBirthday = view.findViewById(R.id.day);
        monthOfBirthday = view.findViewById(R.id.month);
        yearOfBirthday = view.findViewById(R.id.year);
        dayOfPassport = view.findViewById(R.id.passport_day);
        monthOfPassport = view.findViewById(R.id.passport_month);
        yearOfPassport = view.findViewById(R.id.passport_year);
    }


    /**
     * Both nationality spinners share one adapter, so each spinner position is an index into
     * nationalityCountryCodes, and submit reads codes for both spinners that way.
     */
    private void manageSpinner() {
        // Countries and codes are filled in the same loop, so index i in one list matches index i
        // in the other. The submit handler relies on this when it maps a spinner position to a
        // code. They start empty, as the view may be created again on the same instance.
        nationalityCountries.clear();
        nationalityCountryCodes.clear();
        for (int i = 0; i < nationalityModels.size(); i++) {
            nationalityCountries.add(nationalityModels.get(i).getCountry_name_en());
            nationalityCountryCodes.add(nationalityModels.get(i).getCountry_code());
        }
        // requireNonNull throws if the fragment is not attached to an activity when the view is
        // set up.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()), android.R.layout.simple_spinner_dropdown_item, nationalityCountries);
        nationalitySpinner.setAdapter(arrayAdapter);
        residentSpinner.setAdapter(arrayAdapter);
    }


    /**
     * The international branch fixes the layout once: passport and resident sections shown,
     * Persian names hidden, Gregorian birth date arrays. The local branch hides the resident and
     * passport sections and leaves the rest to the nationality listener.
     */
    private void manageFragment() {
        titleText.setText(tag);
        if (fragmentName.equals(getResources().getString(R.string.international_flight))) {
            nationalityCodeTextView.setText(getResources().getString(R.string.passport_id));
            birthdayTextView.setText(getResources().getString(R.string.birthday_gregorian));
            persianNameConstraint.setVisibility(View.GONE);
            residentParent.setVisibility(View.VISIBLE);
            persianNameConstraint.setVisibility(View.GONE);
            passportConstraint.setVisibility(View.VISIBLE);
            birthdayTextView.setText(getResources().getString(R.string.birthday_gregorian));
            nationalityCodeTextView.setText(getResources().getString(R.string.passport_id));
            // Passport ids may contain letters, so the field switches to text input here.
            nationalityCode.setInputType(InputType.TYPE_CLASS_TEXT);
            ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(Objects.requireNonNull(getActivity())
                    , android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.day_gregory));
            ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(Objects.requireNonNull(getActivity())
                    , android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.month_gregory));
            ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<>(Objects.requireNonNull(getActivity())
                    , android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.year_gregory));
            dayOfBirthday.setAdapter(arrayAdapter1);
            monthOfBirthday.setAdapter(arrayAdapter2);
            yearOfBirthday.setAdapter(arrayAdapter3);
        } else if (fragmentName.equals(getResources().getString(R.string.local_flight))) {
            residentParent.setVisibility(View.GONE);
            passportConstraint.setVisibility(View.GONE);
            // Runs each time the nationality changes. Example: selecting position 0 sets iran to
            // true, shows the Persian name section and loads the day, month and year arrays.
            // Selecting position 3 sets iran to false, shows the passport and resident sections
            // and loads the Gregorian arrays. Each run sets new birth date adapters, so any birth
            // date chosen earlier goes back to the first entry.
            nationalitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        iran = true;
                        residentParent.setVisibility(View.GONE);
                        passportConstraint.setVisibility(View.GONE);
                        persianNameConstraint.setVisibility(View.VISIBLE);
                        nationalityCodeTextView.setText(getResources().getString(R.string.nat_id));
                        birthdayTextView.setText(getResources().getString(R.string.birthday_jalali));
                        nationalityCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // DigitsKeyListener limits typed characters to ASCII digits for the
                        // national id.
                        nationalityCode.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(Objects.requireNonNull(getActivity())
                                , android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.day));

                        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(Objects.requireNonNull(getActivity())
                                , android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.month));

                        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<>(Objects.requireNonNull(getActivity())
                                , android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.year));

                        dayOfBirthday.setAdapter(arrayAdapter1);
                        monthOfBirthday.setAdapter(arrayAdapter2);
                        yearOfBirthday.setAdapter(arrayAdapter3);
                    } else {
                        iran = false;
                        residentParent.setVisibility(View.VISIBLE);
                        persianNameConstraint.setVisibility(View.GONE);
                        passportConstraint.setVisibility(View.VISIBLE);
                        birthdayTextView.setText(getResources().getString(R.string.birthday_gregorian));
                        nationalityCodeTextView.setText(getResources().getString(R.string.passport_id));
                        nationalityCode.setInputType(InputType.TYPE_CLASS_TEXT);
                        // For passports the accepted characters widen to ASCII letters and digits.
                        nationalityCode.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(Objects.requireNonNull(getActivity())
                                , android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.day_gregory));
                        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(Objects.requireNonNull(getActivity())
                                , android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.month_gregory));
                        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<>(Objects.requireNonNull(getActivity())
                                , android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.year_gregory));
                        dayOfBirthday.setAdapter(arrayAdapter1);
                        monthOfBirthday.setAdapter(arrayAdapter2);
                        yearOfBirthday.setAdapter(arrayAdapter3);
                    }
                    // Re-applied because the setText calls above have just replaced these two
                    // labels' text.
                    GeneralUtility.SetStarToTextView(nationalityCodeTextView);
                    GeneralUtility.SetStarToTextView(birthdayTextView);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Each branch is a single if/else chain. The first failing check shows a long toast and ends
     * the click, and only the final else builds a Passenger. On the local form the checks run in
     * this order: Persian names (iran only), English names, national id or passport, birth date
     * choices and validity, then passport expiry (non-iran only).
     */
    private void manageOnClick() {
        submit.setOnClickListener(v -> {
            if (fragmentName.equals(getResources().getString(R.string.local_flight))) {
                // Hides the keyboard before any toast so the message is not covered.
                KeyboardUtilities.hideKeyboard(getActivity());
                // The Persian text checks apply only to domestic passengers; for other
                // nationalities those fields are hidden and not checked.
                if (!Validation.textPersian(name.getText().toString()) && iran) {
                    Toast.makeText(getActivity(), "نام را به فارسی وارد کنید", Toast.LENGTH_LONG).show();
                } else if (!Validation.textPersian(family.getText().toString()) && iran) {
                    Toast.makeText(getActivity(), "نام خانوادگی را به فارسی وارد کنید", Toast.LENGTH_LONG).show();
                } else if (!englishName.getText().toString().equals("") && !Validation.textPersian(englishName.getText().toString())) {
                    if (!englishFamily.getText().toString().equals("") && !Validation.textPersian(englishFamily.getText().toString())) {
                        // A national id is checked for domestic passengers and a passport id for
                        // the others. The iran test comes after each Validation call, so both
                        // calls run regardless.
                        if (!Validation.isValidNatId(nationalityCode.getText().toString()) && iran) {
                            Toast.makeText(getActivity(), "کد ملی صحیح وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (Validation.isPassportIdInvalid(nationalityCode.getText().toString()) && !iran) {
                            Toast.makeText(getActivity(), "شماره پاسپورت صحیح وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (dayOfBirthday.getSelectedItemPosition() == 0) {
                            Toast.makeText(getActivity(), "روز تولد وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (monthOfBirthday.getSelectedItemPosition() == 0) {
                            Toast.makeText(getActivity(), "ماه تولد وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (yearOfBirthday.getSelectedItemPosition() == 0) {
                            Toast.makeText(getActivity(), "سال تولد وارد نشده است", Toast.LENGTH_LONG).show();
                        }
                        else if (!Validation.isValidBirthDay(Integer.parseInt(GeneralUtility.EnglishNumber(yearOfBirthday.getSelectedItem().toString())),
                                Integer.parseInt(GeneralUtility.EnglishNumber(monthOfBirthday.getSelectedItem().toString())),
                                Integer.parseInt(GeneralUtility.EnglishNumber(dayOfBirthday.getSelectedItem().toString()))) && iran) {
                            Toast.makeText(getActivity(), "تاریخ تولد صحیح وارد نشده است", Toast.LENGTH_LONG).show();
                        }
                        else if (!Validation.isValidGregorianBirthDay(Integer.parseInt(GeneralUtility.EnglishNumber(yearOfBirthday.getSelectedItem().toString())),
                                Integer.parseInt(GeneralUtility.EnglishNumber(monthOfBirthday.getSelectedItem().toString())),
                                Integer.parseInt(GeneralUtility.EnglishNumber(dayOfBirthday.getSelectedItem().toString()))) && ! iran) {
                            Toast.makeText(getActivity(), "تاریخ تولد صحیح وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (dayOfPassport.getSelectedItemPosition() == 0 && !iran) {
                            Toast.makeText(getActivity(), "روز انقضا پاسپورت وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (monthOfPassport.getSelectedItemPosition() == 0 && ! iran) {
                            Toast.makeText(getActivity(), "ماه انقضا پاسپورت وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (yearOfPassport.getSelectedItemPosition() == 0 && !iran) {
                            Toast.makeText(getActivity(), "سال انقضا پاسپورت وارد نشده است", Toast.LENGTH_LONG).show();
                        } else {
                            Passenger passenger = new Passenger();
                            if (iran) {
                                // For domestic passengers the Jalali selection is converted with
                                // CalendarTool, and the stored birth date uses the converted
                                // Gregorian values.
                                CalendarTool calendarTool = new CalendarTool();
                                calendarTool.setIranianDate(Integer.parseInt(GeneralUtility.EnglishNumber(yearOfBirthday.getSelectedItem().toString()))
                                        , Integer.parseInt(GeneralUtility.EnglishNumber(monthOfBirthday.getSelectedItem().toString()))
                                        , Integer.parseInt(GeneralUtility.EnglishNumber(dayOfBirthday.getSelectedItem().toString())));

                                // The date is built with no separators: year, then
                                // ConvertOneDigitToTwo of the month, then of the day. The non-iran
                                // path and the passport expiry use the same layout.
                                String date = calendarTool.getGregorianYear()
                                        + GeneralUtility.ConvertOneDigitToTwo(calendarTool.getGregorianMonth())
                                        + GeneralUtility.ConvertOneDigitToTwo(calendarTool.getGregorianDay());
                                passenger.setBirthDate(date);
                            } else {
                                // Here the Gregorian items are used as they are; the year text
                                // goes in directly and only the month and day go through parseInt.
                                String date=yearOfBirthday.getSelectedItem().toString()+
                                        GeneralUtility.ConvertOneDigitToTwo(Integer.parseInt(monthOfBirthday.getSelectedItem().toString()))+
                                        GeneralUtility.ConvertOneDigitToTwo(Integer.parseInt(dayOfBirthday.getSelectedItem().toString()));
                                passenger.setBirthDate(date);
                            }

                            // docID holds a national id or a passport number, depending on iran.
                            passenger.setDocID(nationalityCode.getText().toString());
                            passenger.setPersianFirstname(name.getText().toString());
                            passenger.setPersianLastname(family.getText().toString());
                            passenger.setEnglishFirstname(englishName.getText().toString());
                            passenger.setEnglishLastname(englishFamily.getText().toString());
                            // Citizen comes from the resident spinner even when its section is
                            // hidden for domestic passengers. In that case it holds whatever
                            // position that spinner last had.
                            passenger.setCitizen(nationalityCountryCodes.get(residentSpinner.getSelectedItemPosition()));
                            passenger.setNationality(nationalityCountryCodes.get(nationalitySpinner.getSelectedItemPosition()));
                            passenger.setType(type);

                            if(iran){
                                // "i" marks a national id document and "p" marks a passport; the
                                // international branch always uses "p".
                                passenger.setDocType("i");
                                // national ID documents get a fixed expiration date
                                passenger.setPassportExpirationDate("20201012");
                            }
                            else {
                                passenger.setDocType("p");
                                String expireDate= yearOfPassport.getSelectedItem().toString() +
                                        GeneralUtility.ConvertOneDigitToTwo(Integer.parseInt(monthOfPassport.getSelectedItem().toString())) +
                                        GeneralUtility.ConvertOneDigitToTwo(Integer.parseInt(dayOfPassport.getSelectedItem().toString()));
                                passenger.setPassportExpirationDate(expireDate);
                            }

                            // Position 0 of the gender spinner gives "m" and any other position
                            // gives "f".
                            if (gender.getSelectedItemPosition() == 0) {
                                passenger.setGender("m");
                            } else {
                                passenger.setGender("f");
                            }
                            // The same tag and view given to newInstance or setCallback are handed
                            // back with the passenger.
                            passPassengerDetail.passPassenger(passenger, tag,mainView);
                        }
                    } else {
                        Toast.makeText(getActivity(), "نام خانوادگی لاتین را به انگلیسی وارد کنید", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "نام لاتین را به انگلیسی وارد کنید", Toast.LENGTH_LONG).show();
                }
            } else if (fragmentName.equals(getResources().getString(R.string.international_flight))) {
                KeyboardUtilities.hideKeyboard(getActivity());
                if (!englishName.getText().toString().equals("") && !Validation.textPersian(englishName.getText().toString())) {
                    if (!englishFamily.getText().toString().equals("") && !Validation.textPersian(englishFamily.getText().toString())) {

                        // Unlike the local branch, the passport id is checked without any
                        // nationality condition.
                        if (Validation.isPassportIdInvalid(nationalityCode.getText().toString())) {
                            Toast.makeText(getActivity(), "شماره پاسپورت صحیح وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (dayOfBirthday.getSelectedItemPosition() == 0) {
                            Toast.makeText(getActivity(), "روز تولد وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (monthOfBirthday.getSelectedItemPosition() == 0) {
                            Toast.makeText(getActivity(), "ماه تولد وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (yearOfBirthday.getSelectedItemPosition() == 0) {
                            Toast.makeText(getActivity(), "سال تولد وارد نشده است", Toast.LENGTH_LONG).show();
                        }
                        else if (!Validation.isValidGregorianBirthDay(Integer.parseInt(GeneralUtility.EnglishNumber(yearOfBirthday.getSelectedItem().toString())),
                                Integer.parseInt(GeneralUtility.EnglishNumber(monthOfBirthday.getSelectedItem().toString())),
                                Integer.parseInt(GeneralUtility.EnglishNumber(dayOfBirthday.getSelectedItem().toString())))) {
                            Toast.makeText(getActivity(), "تاریخ تولد صحیح وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (dayOfPassport.getSelectedItemPosition() == 0) {
                            Toast.makeText(getActivity(), "روز انقضا پاسپورت وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (monthOfPassport.getSelectedItemPosition() == 0) {
                            Toast.makeText(getActivity(), "ماه انقضا پاسپورت وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (yearOfPassport.getSelectedItemPosition() == 0) {
                            Toast.makeText(getActivity(), "سال انقضا پاسپورت وارد نشده است", Toast.LENGTH_LONG).show();
                        } else {
                            Passenger passenger = new Passenger();

                            String date=yearOfBirthday.getSelectedItem().toString()+
                                    GeneralUtility.ConvertOneDigitToTwo(Integer.parseInt(monthOfBirthday.getSelectedItem().toString()))+
                                    GeneralUtility.ConvertOneDigitToTwo(Integer.parseInt(dayOfBirthday.getSelectedItem().toString()));
                            passenger.setBirthDate(date);

                            passenger.setDocID(nationalityCode.getText().toString());
                            // The Persian name fields are hidden on this form, so whatever text
                            // they hold, usually empty, is copied as is.
                            passenger.setPersianFirstname(name.getText().toString());
                            passenger.setPersianLastname(family.getText().toString());
                            passenger.setEnglishFirstname(englishName.getText().toString());
                            passenger.setEnglishLastname(englishFamily.getText().toString());
                            // Both codes are looked up by spinner position in the parallel code
                            // list, as on the local form.
                            passenger.setCitizen(nationalityCountryCodes.get(residentSpinner.getSelectedItemPosition()));
                            passenger.setNationality(nationalityCountryCodes.get(nationalitySpinner.getSelectedItemPosition()));
                            passenger.setType(type);
                            passenger.setDocType("p");

                            // Same year, month, day layout as the birth date; the expiry is
                            // required on this form.
                            String expireDate= yearOfPassport.getSelectedItem().toString() +
                                    GeneralUtility.ConvertOneDigitToTwo(Integer.parseInt(monthOfPassport.getSelectedItem().toString())) +
                                    GeneralUtility.ConvertOneDigitToTwo(Integer.parseInt(dayOfPassport.getSelectedItem().toString()));
                            passenger.setPassportExpirationDate(expireDate);

                            if (gender.getSelectedItemPosition() == 0) {
                                passenger.setGender("m");
                            } else {
                                passenger.setGender("f");
                            }

                            // Reached only after every check above has passed.
                            passPassengerDetail.passPassenger(passenger, tag, mainView);
                        }
                    } else {
                        Toast.makeText(getActivity(), "نام خانوادگی لاتین را به انگلیسی وارد کنید", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "نام لاتین را به انگلیسی وارد کنید", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
