/*
 * Collects the booking contact (mobile number and email) and one passenger form per traveller for
 * a chosen fare, then hands a booking request to the payment step. newInstance stores the fare and
 * form name and also writes them into the arguments; onViewCreated reads them back, finds the
 * views and builds one button per adult, child and baby from the fare's quantities. Each button
 * opens a GetPassengerFragment over services_frame, which reports back through the shared
 * passPassengerDetail callback; that callback records the passenger, closes the form and marks the
 * button. When the recorded count reaches the sum of the three quantities, a payment button is
 * added that checks the contact fields and opens DepositFragment.
 */
package ir.solvaro.android.apro.Services.Flight.LocalFlight;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.Helper.KeyboardUtilities;
import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Passenger;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.BookRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.GetFareResponse;
import ir.solvaro.android.apro.general.DepositFragment;
import ir.solvaro.android.apro.general.forms.GetPassengerFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CustomerInformationFragment extends Fragment {

    /**
     * Restored from the arguments' JSON in onViewCreated; its three quantity strings decide how
     * many forms are built and when payment appears.
     */
    private GetFareResponse getFareResponse;
    private EditText mobileNumber;
    private EditText email;
    private LinearLayout linearLayout;
    private TextView emailText;
    private TextView mobileText;
    /**
     * Grows by one each time a passenger form reports back; it is what the payment request sends,
     * in the order the forms were completed.
     */
    private List<Passenger> passengerList = new ArrayList<>();
    /**
     * Passed unchanged to every passenger form this page opens.
     */
    private String fragmentName;

    public CustomerInformationFragment() {
    }

    /**
     * Must be called before the view is created, because manageButton reads getFareResponse and
     * every form uses fragmentName. The payment step names the service "Flight", the name
     * DepositFragment matches. Both are kept in the arguments too (the fare as its JSON), so a
     * recreated fragment shows the same forms again.
     */
    public void newInstance(GetFareResponse getFareResponse, String fragmentName) {
        this.getFareResponse = getFareResponse;
        this.fragmentName = fragmentName;
        Bundle args = new Bundle();
        // Gson serialises the fare to a string here, and onViewCreated deserialises the same key,
        // so both keys must stay in step.
        args.putString("getFareResponse", new Gson().toJson(getFareResponse));
        args.putString("fragmentName", fragmentName);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_buyer_information, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, the fields keep whatever newInstance set directly; if neither ran,
        // manageButton fails on a null fare.
        if (getArguments() != null) {
            getFareResponse = new Gson().fromJson(getArguments().getString("getFareResponse"), GetFareResponse.class);
            fragmentName = getArguments().getString("fragmentName");
        }
        findViews(view);
        // Runs after findViews because it fills linearLayout and stars the two labels found there.
        manageButton(view);
        // A passenger form that the system recreated over this page gets its callback and this
        // page's view again.
        for (Fragment fragment : getFragmentManager().getFragments())
            if (fragment instanceof GetPassengerFragment)
                ((GetPassengerFragment) fragment).setCallback(passPassengerDetail, view);
    }

    private void findViews(View view) {

        mobileNumber = view.findViewById(R.id.mobile_number);
        email = view.findViewById(R.id.email);
        emailText = view.findViewById(R.id.email_textView);
        mobileText = view.findViewById(R.id.mobile_textView);
        linearLayout = view.findViewById(R.id.buyer_information_layout);

    }

    /**
     * Builds the passenger buttons in three passes, all adults first, then children, then babies,
     * each numbered from 1. The quantities come from strings through Integer.valueOf, so a
     * non-numeric value throws NumberFormatException before any button is added; a zero quantity
     * just skips its pass.
     */
    private void manageButton(View view) {

        GeneralUtility.SetStarToTextView(mobileText);
        GeneralUtility.SetStarToTextView(emailText);

        final int adultQuantity = Integer.valueOf(getFareResponse.getFare().getFare().getAdult().getQuantity());
        final int childrenQuantity = Integer.valueOf(getFareResponse.getFare().getFare().getChildren().getQuantity());
        final int babyQuantity = Integer.valueOf(getFareResponse.getFare().getFare().getBaby().getQuantity());


        // for adults
        for (int i = 0; i < adultQuantity; i++) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            final Button button = new Button(getActivity());
            button.setText(getResources().getString(R.string.adult_form, (i + 1)));
            button.setTextColor(getResources().getColor(R.color.darkGrey));
            button.setBackground(getResources().getDrawable(R.drawable.grey_border));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // this is layout_width
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(0, 16, 0, 8); // leftMargin, topMargin, rightMargin, bottomMargin
            button.setLayoutParams(params);
            // The tag equals the button's first label, for example the adult_form text for 2 on
            // the second adult. The label later becomes the passenger's name, but the tag stays,
            // so the callback can still find the button by it.
            final String tag = getResources().getString(R.string.adult_form, (i + 1));
            button.setTag(tag);

            button.setOnClickListener(v -> {
                KeyboardUtilities.hideKeyboard(getActivity());

                GetPassengerFragment getPassengerFragment = new GetPassengerFragment();
                // The type code handed to the form differs per pass: adult here, chd for children
                // and inf for babies; view is the page root that the callback later searches for
                // this tag.
                getPassengerFragment.newInstance(passPassengerDetail, fragmentName, tag, getFareResponse.getCountries(), "adt", view);

                // The form is added on top rather than replacing this page, and the back-stack
                // entry is what the callback's back press pops to return here.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, getPassengerFragment).addToBackStack(null).commit();
            });
            linearLayout.addView(button);
        }
        // for children
        for (int i = 0; i < childrenQuantity; i++) {

            linearLayout.setOrientation(LinearLayout.VERTICAL);
            final Button button = new Button(getActivity());

            button.setText(getResources().getString(R.string.child_form, (i + 1)));
            button.setTextColor(getResources().getColor(R.color.darkGrey));
            button.setBackground(getResources().getDrawable(R.drawable.grey_border));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // this is layout_width
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(0, 16, 0, 8); // leftMargin, topMargin, rightMargin, bottomMargin
            button.setLayoutParams(params);
            final String tag = getResources().getString(R.string.child_form, (i + 1));
            button.setTag(tag);

            button.setOnClickListener(v -> {
                KeyboardUtilities.hideKeyboard(getActivity());

                GetPassengerFragment getPassengerFragment = new GetPassengerFragment();
                // Same as the adult pass, with the child string and the chd code.
                getPassengerFragment.newInstance(passPassengerDetail, fragmentName, tag, getFareResponse.getCountries(), "chd", view);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, getPassengerFragment).addToBackStack(null).commit();
            });
            linearLayout.addView(button);

        }
        // for babies
        for (int i = 0; i < babyQuantity; i++) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            final Button button = new Button(getActivity());
            button.setText(getResources().getString(R.string.baby_form, (i + 1)));

            button.setTextColor(getResources().getColor(R.color.darkGrey));
            button.setBackground(getResources().getDrawable(R.drawable.grey_border));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // this is layout_width
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(0, 16, 0, 8); // leftMargin, topMargin, rightMargin, bottomMargin
            button.setLayoutParams(params);
            final String tag = getResources().getString(R.string.baby_form, (i + 1));
            button.setTag(tag);

            button.setOnClickListener(v -> {
                KeyboardUtilities.hideKeyboard(getActivity());

                GetPassengerFragment getPassengerFragment = new GetPassengerFragment();
                // Same as the adult pass, with the baby string and the inf code.
                getPassengerFragment.newInstance(passPassengerDetail, fragmentName, tag, getFareResponse.getCountries(), "inf", view);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, getPassengerFragment).addToBackStack(null).commit();

            });
            linearLayout.addView(button);
        }
    }

    /**
     * Shared by every passenger button; each form calls it with the filled passenger, the tag of
     * the button that opened it and the page view it was given.
     */
    @SuppressLint("SetTextI18n")
    private InterfaceForPassData.PassPassengerDetail passPassengerDetail = (passenger, tag, presentView) -> {
        passengerList.add(passenger);
        // Pops the passenger form off the back stack and throws if the fragment is no longer
        // attached to an activity.
        Objects.requireNonNull(getActivity()).onBackPressed();
        // Searches the page view given to the form, not this fragment's current view, so it relies
        // on that view still holding the tagged button.
        final Button button = presentView.findViewWithTag(tag);
        button.setText(GeneralUtility.CapitalFirstLetter(passenger.getEnglishFirstname()) + " " + GeneralUtility.CapitalFirstLetter(passenger.getEnglishLastname()));
        button.setBackgroundColor(Color.argb(89, 19, 180, 70));
        // Disabling the button stops the same slot from opening another form and adding a second
        // passenger for it.
        button.setEnabled(false);
        // Uses equality with the total, so the payment button is added only once, on the passenger
        // that completes the set. Example: 2 adults, 1 child and 0 babies give 3, so it appears
        // after the third form; with all quantities zero no form exists and it never appears.
        if (passengerList.size() == Integer.parseInt(getFareResponse.getFare().getFare().getAdult().getQuantity()) + Integer.parseInt(getFareResponse.getFare().getFare().getChildren().getQuantity()) + Integer.parseInt(getFareResponse.getFare().getFare().getBaby().getQuantity())) {

            linearLayout.setOrientation(LinearLayout.VERTICAL);
            Button payment = new Button(getActivity());
            payment.setTextColor(getResources().getColor(R.color.lightGrey));
            payment.setBackground(getResources().getDrawable(R.drawable.accent_background_full_rounded));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, // this is layout_width
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(0, 16, 0, 8); // leftMargin, topMargin, rightMargin, bottomMargin
            // Centred, at its own wrapped width, below the passenger buttons already in the
            // layout.
            params.gravity = Gravity.CENTER_HORIZONTAL;

            payment.setText(getResources().getString(R.string.payment));

            payment.setLayoutParams(params);

            // The contact fields are read only at click time, so they can be filled or changed
            // after all passengers are in.
            payment.setOnClickListener(v -> {
                KeyboardUtilities.hideKeyboard(getActivity());

                // A true result from isMobileValidation stops here with a long toast; otherwise
                // the email must pass isValidEmail, and only when both checks allow it is the
                // request built.
                if (Validation.isMobileValidation(mobileNumber.getText().toString())) {
                    Toast.makeText(getActivity(), "شماره موبایل خریدار صحیح نمی باشد", Toast.LENGTH_LONG).show();
                } else if (!Validation.isValidEmail(email.getText().toString())) {
                    Toast.makeText(getActivity(), "ایمیل خریدار را صحیح وارد کنید", Toast.LENGTH_LONG).show();
                } else {
                    BookRequest bookRequest = new BookRequest();
                    bookRequest.setAddress("Maple Rd - Cedar Blvd");
                    bookRequest.setEmail(email.getText().toString());
                    // The fare and flight ids go in as one-element lists, since this page books a
                    // single fare on a single flight.
                    bookRequest.setFareId(Collections.singletonList(getFareResponse.getFare().getFareId()));
                    bookRequest.setFlightId(Collections.singletonList(getFareResponse.getFlight().getId()));
                    bookRequest.setSearchId(getFareResponse.getSearchId());
                    bookRequest.setMobile(mobileNumber.getText().toString());
                    // Hands over the list itself, so the request holds every passenger collected
                    // so far on this page.
                    bookRequest.setPassenger(passengerList);

                    DepositFragment depositFragment = new DepositFragment();

                    // Only the booking request and the service name are given to the payment step;
                    // the two middle arguments stay null.
                    depositFragment.newInstance(bookRequest,null,null,"Flight");

                    // Added over services_frame with a back-stack entry, so backing out of payment
                    // returns to this filled page.
                    getFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                            .add(R.id.services_frame, depositFragment)
                            .addToBackStack(null)
                            .commit();
                }

            });
            // Goes at the end of linearLayout, after every passenger button.
            linearLayout.addView(payment);

        }

    };


}
