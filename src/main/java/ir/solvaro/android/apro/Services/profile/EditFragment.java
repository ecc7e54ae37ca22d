/*
 * Shows a form filled from the profile cached in MySharedPreferences, checks the edited fields and
 * sends them to the server, then refreshes the cached profile and leaves the screen. onViewCreated
 * binds the views, fills them, and then wires the gender toggles and the submit button, in that
 * order. Submit builds an EditProfileRequest and hands it to EditProfileController with the stored
 * token. A successful edit calls getProfile, whose response is written back to the cache before
 * the activity's back action runs. checkGender is shared by the loader, the toggles and the submit
 * handler, and mWaitHandler holds the delayed profile retries.
 */
package ir.solvaro.android.apro.Services.profile;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.CalendarTool;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.data.AuthApi;
import ir.solvaro.android.apro.Services.Authentication.server.data.EditProfileController;
import ir.solvaro.android.apro.Services.Authentication.server.data.ProfileController;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.EditProfileRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.ProfileResponse;
import ir.solvaro.android.apro.Services.Authentication.server.model.detail.Information;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.huri.jcal.JalaliCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

public class EditFragment extends Fragment {

    private EditText nameFa, nameEn, familyFa, familyEn, natCode, cityOfBirthday, mobileNumber, passCode,
            email;
    private TextView man, woman;
    private Spinner day, month, year;
    private Button submit;
    /**
     * True means male. It starts true, so the form sends male unless the cached profile or a tap
     * on the woman label switches it.
     */
    private Boolean checkGender = true;
    /**
     * Carries only the 3 s profile retries, which onDestroyView clears.
     */
    private Handler mWaitHandler = new Handler();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_information, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run first, because manageData and the listener setup use the fields it
        // assigns.
        findViews(view);
        manageData();
        manageFragment();
        manageOnClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending retries so getProfile is not called again after the view is gone.
        mWaitHandler.removeCallbacksAndMessages(null);
    }

    private void findViews(View view) {
        nameFa = view.findViewById(R.id.name_editText);
        familyFa = view.findViewById(R.id.family_editText);
        nameEn = view.findViewById(R.id.name_latin);
        familyEn = view.findViewById(R.id.family_latin);
        natCode = view.findViewById(R.id.nat_id);
        cityOfBirthday = view.findViewById(R.id.birthday_city);
        email = view.findViewById(R.id.email);
        man = view.findViewById(R.id.man);
        woman = view.findViewById(R.id.woman);
        day = view.findViewById(R.id.day);
        month = view.findViewById(R.id.month);
        year = view.findViewById(R.id.year);
        mobileNumber = view.findViewById(R.id.mobile);
        passCode = view.findViewById(R.id.passport_id);
        submit = view.findViewById(R.id.submit);
    }


    /**
     * Copies the cached profile into the form. The account fields are always filled, but the Latin
     * names, national id, hometown, gender, birth date and passport are filled only when the
     * profile carries an Information part.
     */
    private void manageData() {
        ProfileResponse profileModel = MySharedPreferences.getInstance(getActivity()).getProfile();
        // Until the home page has cached the profile, the form starts empty.
        if (profileModel == null) return;
        nameFa.setText(profileModel.getFirstName());
        familyFa.setText(profileModel.getLastName());
        email.setText(profileModel.getEmail());
        email.setTextColor(getResources().getColor(R.color.darkGrey));
        // Email and mobile are shown greyed out and disabled, and the submit handler never reads
        // them, so they cannot be changed here.
        email.setEnabled(false);
        mobileNumber.setText(profileModel.getMobile());
        mobileNumber.setTextColor(getResources().getColor(R.color.darkGrey));
        mobileNumber.setEnabled(false);

        if (profileModel.getInformation() != null) {
            Information information = profileModel.getInformation();
            nameEn.setText(information.getFirstNameEn());
            familyEn.setText(information.getLastNameEn());
            natCode.setText(information.getNationalId());
            cityOfBirthday.setText(information.getHometown());
            // Only the exact value female switches the toggles and checkGender; any other value
            // keeps the male default.
            if (information.getGender().equals("female")) {
                woman.setBackground(getResources().getDrawable(R.drawable.circle_primary));
                man.setBackground(getResources().getDrawable(R.drawable.circle_grey));
                checkGender = false;
            }
            // The stored birth date is parsed as a Gregorian timestamp such as 1990-03-21
            // 00:00:00, and only its date part is used.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            // If the birth date is missing or fails to parse, the spinners stay on position 0,
            // "not chosen", so no birth date is sent.
            try {
                Date date = formatter.parse(information.getBirthDate());
                calendar.setTime(date);
                // Rebuilds a GregorianCalendar from year, month and day only, so the time of day
                // is dropped before conversion to the Jalali calendar.
                JalaliCalendar jalaliCalendar = new JalaliCalendar(new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
                // Day and month positions equal their numbers, because position 0 in each spinner
                // is the not-chosen entry.
                day.setSelection(jalaliCalendar.getDay());
                month.setSelection(jalaliCalendar.getMonth());
                // The year position is the Jalali year minus 1326, so a year of 1370 selects
                // position 44.
                year.setSelection(jalaliCalendar.getYear() - 1326);
            } catch (Exception e) {
                e.printStackTrace();
            }
            passCode.setText(information.getPassportNumber());
        }
    }

    /**
     * The two gender labels act as a pair: tapping one highlights it, greys the other and sets
     * checkGender to match.
     */
    private void manageFragment() {
        man.setOnClickListener(view -> {
            man.setBackground(getResources().getDrawable(R.drawable.circle_primary));
            woman.setBackground(getResources().getDrawable(R.drawable.circle_grey));
            checkGender = true;
        });
        woman.setOnClickListener(view -> {
            woman.setBackground(getResources().getDrawable(R.drawable.circle_primary));
            man.setBackground(getResources().getDrawable(R.drawable.circle_grey));
            checkGender = false;
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failing one with a toast. Empty
     * fields skip their check and are sent as empty strings. Latin names and hometown are rejected
     * when Validation.textPersian accepts them, and Persian names are rejected when it refuses
     * them. The national id and passport number use their own validators.
     */
    private void manageOnClick() {
        submit.setOnClickListener(view -> {
            if (!nameEn.getText().toString().equals("") && Validation.textPersian(nameEn.getText().toString())) {
                Toast.makeText(getActivity(), "نام لاتین را به انگلیسی وارد کنید", Toast.LENGTH_LONG).show();
            } else if (!familyEn.getText().toString().equals("") && Validation.textPersian(familyEn.getText().toString())) {
                Toast.makeText(getActivity(), "نام خانوادگی لاتین را به انگلیسی وارد کنید", Toast.LENGTH_LONG).show();
            } else if (!natCode.getText().toString().equals("") && !Validation.isValidNatId(natCode.getText().toString())) {
                Toast.makeText(getActivity(), "کد ملی را صحیح وارد کنید", Toast.LENGTH_LONG).show();
            } else if (!cityOfBirthday.getText().toString().equals("") && Validation.textPersian(cityOfBirthday.getText().toString())) {
                Toast.makeText(getActivity(), "شهر محل تولد را به لاتین وارد کنید", Toast.LENGTH_LONG).show();
            } else if (!nameFa.getText().toString().equals("") && !Validation.textPersian(nameFa.getText().toString())) {
                Toast.makeText(getActivity(), "نام فارسی را به فارسی وارد کنید", Toast.LENGTH_LONG).show();
            } else if (!familyFa.getText().toString().equals("") && !Validation.textPersian(familyFa.getText().toString())) {
                Toast.makeText(getActivity(), "نام خانوادگی فارسی را به فارسی وارد کنید", Toast.LENGTH_LONG).show();
            } else if (!passCode.getText().toString().equals("") && Validation.isPassportIdInvalid(passCode.getText().toString())) {
                Toast.makeText(getActivity(), "شماره پاسپورت را صحیح وارد کنید", Toast.LENGTH_LONG).show();
            } else {
                EditProfileRequest editProfileRequest = new EditProfileRequest();
                editProfileRequest.setFirstNameEn(nameEn.getText().toString());
                editProfileRequest.setLastNameEn(familyEn.getText().toString());
                editProfileRequest.setNationalId(natCode.getText().toString());
                editProfileRequest.setPassportNumber(passCode.getText().toString());
                editProfileRequest.setHometown(cityOfBirthday.getText().toString());
                editProfileRequest.setFirstName(nameFa.getText().toString());
                editProfileRequest.setLastName(familyFa.getText().toString());
                // A birth date is sent only when all three spinners are off position 0; if any is
                // left unchosen, the request carries no birth date.
                if (day.getSelectedItemPosition() != 0 && month.getSelectedItemPosition() != 0 && year.getSelectedItemPosition() != 0) {
                    editProfileRequest.setBirthDate(day.getSelectedItem().toString() + "-" + month.getSelectedItem().toString() + "-" + year.getSelectedItem().toString());
                    CalendarTool calendarTool = new CalendarTool();
                    calendarTool.setIranianDate(Integer.parseInt(GeneralUtility.EnglishNumber(year.getSelectedItem().toString())), Integer.parseInt(GeneralUtility.EnglishNumber(month.getSelectedItem().toString())), Integer.parseInt(GeneralUtility.EnglishNumber(day.getSelectedItem().toString())));
                    // The Jalali labels are made numeric with GeneralUtility.EnglishNumber and
                    // converted by CalendarTool. The Gregorian year, month and day are then joined
                    // with no separator, and this value replaces the one set just above.
                    editProfileRequest.setBirthDate(calendarTool.getGregorianYear() + GeneralUtility.ConvertOneDigitToTwo(calendarTool.getGregorianMonth()) + GeneralUtility.ConvertOneDigitToTwo(calendarTool.getGregorianDay()));
                }
                if (checkGender) {
                    editProfileRequest.setGender("male");
                } else {
                    editProfileRequest.setGender("female");
                }
                // Sends the request with the token stored in MySharedPreferences; the result
                // arrives on editProfileCallBack.
                new EditProfileController(editProfileCallBack).start(editProfileRequest, MySharedPreferences.getInstance(getActivity()).getToken());

            }
        });
    }

    /**
     * Fetches the current profile with the stored token. profileCallBack handles the reply and
     * schedules any retry.
     */
    private void getProfile() {
        new ProfileController(profileCallBack).start(MySharedPreferences.getInstance(getActivity()).getToken());
    }

    /**
     * A profile response is cached and then closes the screen. Failures and errors call getProfile
     * again after 3 s with no limit, so the screen stays open until a profile arrives.
     */
    private AuthApi.ProfileCallBack profileCallBack = new AuthApi.ProfileCallBack() {
        @Override
        public void onResponse(ProfileResponse profileResponse) {
            MySharedPreferences.getInstance(getActivity()).putProfile(profileResponse);
            // The profile is cached before the back action, so it is stored before the screen is
            // left.
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onFailure(String s) {
            // The isAdded check stops a retry from being scheduled once the fragment has left its
            // activity.
            if (!isAdded()) return;
            mWaitHandler.postDelayed(() -> getProfile(), 3000);
        }

        @Override
        public void onError(MessageError messageError) {
            if (!isAdded()) return;
            mWaitHandler.postDelayed(() -> getProfile(), 3000);
        }
    };

    /**
     * Only a successful edit goes on to refresh the profile. Failures and server errors show a
     * toast and leave the form open for another try.
     */
    private AuthApi.EditProfileCallBack editProfileCallBack = new AuthApi.EditProfileCallBack() {
        @Override
        public void onResponse(MessageResponse messageResponse) {
            // The refresh starts at once, and the server's message is shown while it runs.
            getProfile();
            Toast.makeText(getActivity(), messageResponse.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(String s) {
            // A failure is reported as no internet when GeneralUtility.IsInternetAvailable finds
            // the device offline, and otherwise as a server failure.
            if (!GeneralUtility.IsInternetAvailable(Objects.requireNonNull(getActivity()))) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.fail_server), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(MessageError messageError) {
            Toast.makeText(getActivity(), messageError.getMessage(), Toast.LENGTH_LONG).show();
        }
    };

}
