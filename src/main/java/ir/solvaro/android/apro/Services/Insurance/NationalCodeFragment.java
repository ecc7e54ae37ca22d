/*
 * Asks for a national code and, when Validation.isValidNatId accepts it, writes it into the
 * NationalCodeRequest passed through newInstance and opens GetDetailFragment on top with that same
 * request. An invalid code only shows a short toast and stays on this page.
 */
package ir.solvaro.android.apro.Services.Insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request.NationalCodeRequest;

public class NationalCodeFragment extends Fragment {

    private EditText natId;
    private NationalCodeRequest nationalCodeRequest;

    private Button search;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_national_code_insurance, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        // The request is read back from the arguments once the views exist, so a recreated
        // fragment still has it before any click.
        if (getArguments() != null)
            nationalCodeRequest = (NationalCodeRequest) getArguments().getSerializable("nationalCodeRequest");
        manageOnClick();
    }

    private void findViews(View view) {
        natId = view.findViewById(R.id.nat_id);
        search = view.findViewById(R.id.submit);
    }

    /**
     * Keeps the given request on this instance and in its arguments, so that a recreated fragment
     * has it too. It must be set before the button is pressed, because the click handler writes
     * the code into it.
     */
    public void newInstance(NationalCodeRequest nationalCodeRequest) {
        Bundle args = new Bundle();
        this.nationalCodeRequest = nationalCodeRequest;
        args.putSerializable("nationalCodeRequest", nationalCodeRequest);
        setArguments(args);
    }

    private void manageOnClick() {
        search.setOnClickListener(v -> {
            // The text is read twice, once to validate and once to store; both reads happen in the
            // same click, so they match.
            if (Validation.isValidNatId(natId.getText().toString())) {

                // This sets the code on the request object held here, which is the same object
                // handed to GetDetailFragment next.
                nationalCodeRequest.setNationalCode(natId.getText().toString());

                GetDetailFragment getDetailFragment = new GetDetailFragment();
                getDetailFragment.newInstance(nationalCodeRequest);
                // add with addToBackStack keeps this page beneath the detail page, so Back pops
                // back to it.
                getFragmentManager().beginTransaction().setCustomAnimations
                        (R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                        .add(R.id.services_frame, getDetailFragment).addToBackStack(null).commit();
            } else
                Toast.makeText(getActivity(), "لطفا کد ملی را صحیح وارد کنید", Toast.LENGTH_SHORT).show();

        });
    }
}
