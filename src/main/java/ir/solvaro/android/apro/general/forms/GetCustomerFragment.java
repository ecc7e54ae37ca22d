/*
 * Form screen that collects a customer's name, family, natId, mobile and email from
 * fragment_customer_information and applies GeneralUtility.SetStarToTextView to each of the five
 * labels. Tapping accept hides the keyboard, then runs the Validation checks one after another.
 * Either one toast appears, or a CustomerDetail is built from the raw field text and handed to the
 * PassCustomerDetail callback. The fragment itself stores nothing past the views and the callback.
 */
package ir.solvaro.android.apro.general.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.Helper.KeyboardUtilities;
import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.general.Model.CustomerDetail;

public class GetCustomerFragment extends Fragment {
    private EditText name, family, email, natId, mobile;
    private TextView nameText, familyText, natIdText, mobileText, emailText;
    private Button accept;
    private String fragmentName;
    /**
     * Receives the finished CustomerDetail; set by newInstance or setCallback and read only inside
     * the accept listener.
     */
    private InterfaceForPassData.PassCustomerDetail passCustomerDetail;

    /**
     * Instance setter, not a factory; call it before accept is tapped or the callback is null. The
     * callback is not in the arguments Bundle; a fragment the system recreates gets it again
     * through setCallback from the page that opened it.
     */
    public void newInstance(InterfaceForPassData.PassCustomerDetail passCustomerDetail, String fragmentName) {
        this.fragmentName = fragmentName;
        this.passCustomerDetail = passCustomerDetail;
    }

    public void setCallback(InterfaceForPassData.PassCustomerDetail passCustomerDetail) {
        this.passCustomerDetail = passCustomerDetail;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_information, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must come first, because manageOnClick and the label calls below read fields
        // it sets.
        findViews(view);
        manageOnClick();
        GeneralUtility.SetStarToTextView(nameText);
        GeneralUtility.SetStarToTextView(familyText);
        GeneralUtility.SetStarToTextView(natIdText);
        GeneralUtility.SetStarToTextView(mobileText);
        GeneralUtility.SetStarToTextView(emailText);

    }

    private void findViews(View view) {
        name = view.findViewById(R.id.name);
        family = view.findViewById(R.id.family);
        email = view.findViewById(R.id.email);
        natId = view.findViewById(R.id.nat_id);
        nameText = view.findViewById(R.id.name_textview);
        familyText = view.findViewById(R.id.family_textview);
        natIdText = view.findViewById(R.id.nat_id_textview);
        mobileText = view.findViewById(R.id.mobile_textView);
        // The email label is bound through the id textView9, unlike the other labels, so a layout
        // change must keep that id.
        emailText = view.findViewById(R.id.textView9);
        mobile = view.findViewById(R.id.mobile);
        accept = view.findViewById(R.id.accept);
    }

    private void manageOnClick() {
        accept.setOnClickListener(view -> {
            // Runs on every tap, before any check, so the keyboard closes whether or not the form
            // passes.
            KeyboardUtilities.hideKeyboard(getActivity());
            // The checks run in a fixed order: name, family, natId, mobile, email. The first
            // branch that matches shows its long toast and skips the rest, so each tap shows at
            // most one message.
            if (!Validation.textPersian(name.getText().toString())) {
                Toast.makeText(getActivity(), "\u0646\u0627\u0645 \u0631\u0627 \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
            } else if (!Validation.textPersian(family.getText().toString())) {
                Toast.makeText(getActivity(), "\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0631\u0627 \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
            } else if (!Validation.isValidNatId(natId.getText().toString())) {
                Toast.makeText(getActivity(), "\u06a9\u062f \u0645\u0644\u06cc \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a", Toast.LENGTH_LONG).show();
            } else if (Validation.isMobileValidation(mobile.getText().toString())) {
                Toast.makeText(getActivity(), "\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f", Toast.LENGTH_LONG).show();
            } else if (!Validation.isValidEmail(email.getText().toString())) {
                Toast.makeText(getActivity(), "\u0627\u06cc\u0645\u06cc\u0644 \u0631\u0627 \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
            } else {
                // Reached only when no earlier branch fired. Text goes in untrimmed, in the
                // constructor's order name, family, mobile, natId, email, which differs from the
                // order the fields are declared in.
                CustomerDetail customerDetail = new CustomerDetail(name.getText().toString(), family.getText().toString(), mobile.getText().toString(), natId.getText().toString(), email.getText().toString());
                // The fragment neither closes nor clears its fields here; what happens next is up
                // to the callback, and tapping again sends a new CustomerDetail each time.
                passCustomerDetail.passCustomerDetail(customerDetail);
            }
        });
    }

}
