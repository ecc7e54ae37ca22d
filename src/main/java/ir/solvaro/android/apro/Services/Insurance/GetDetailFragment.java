/*
 * Shows the insurance detail page and, as soon as its view exists, sends the NationalCodeRequest
 * it was given, with the stored token, to NationalCodeController. The request comes in through
 * newInstance and is read back from the arguments in onViewCreated, so it survives recreation.
 * Both callbacks hide the progress overlay, and a failure also calls GeneralUtility.OnFailure.
 */
package ir.solvaro.android.apro.Services.Insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Insurance.Server.Data.InsuranceApi;
import ir.solvaro.android.apro.Services.Insurance.Server.Data.NationalCodeController;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request.NationalCodeRequest;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response.NationalCodeResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

public class GetDetailFragment extends Fragment {

    private EditText persianName, persianFamily, englishName, englishFamily, natId, birthPlace,
            passportId, email, mobile;
    private Spinner day, month, year;
    private Button accept;
    private ConstraintLayout progress;
    private TextView man, woman;
    /**
     * Null on a recreated instance until onViewCreated reads it back from the arguments.
     */
    private NationalCodeRequest nationalCodeRequest;

    /**
     * Stores the request on this instance and in its arguments, so that a recreated fragment sends
     * it too. Call this before the fragment's view is created, because onViewCreated sends that
     * request.
     */
    void newInstance(NationalCodeRequest nationalCodeRequest) {
        Bundle args = new Bundle();
        this.nationalCodeRequest = nationalCodeRequest;
        args.putSerializable("nationalCodeRequest", nationalCodeRequest);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        manageOnClick();
        // The bundled copy replaces the field here; when there are no arguments, the field is left
        // as newInstance set it, or null.
        if (getArguments() != null)
            nationalCodeRequest = (NationalCodeRequest) getArguments().getSerializable("nationalCodeRequest");
        // The check runs after findViews, because both callbacks use the progress view.
        nationalCodeChecking();
    }

    private void findViews(View view) {
        persianName = view.findViewById(R.id.name_editText);
        persianFamily = view.findViewById(R.id.family_editText);
        englishName = view.findViewById(R.id.name_latin);
        englishFamily = view.findViewById(R.id.family_latin);
        natId = view.findViewById(R.id.nat_id);
        birthPlace = view.findViewById(R.id.birthday_city);
        email = view.findViewById(R.id.email);
        mobile = view.findViewById(R.id.mobile);
        passportId = view.findViewById(R.id.passport_id);
        day = view.findViewById(R.id.day);
        month = view.findViewById(R.id.month);
        year = view.findViewById(R.id.year);
        man = view.findViewById(R.id.man);
        woman = view.findViewById(R.id.woman);
        accept = view.findViewById(R.id.submit);
        progress = view.findViewById(R.id.progress);
    }

    private void nationalCodeChecking() {
        // A new controller with this fragment's callback is made for each check, and the token is
        // read from shared preferences at call time.
        NationalCodeController nationalCodeController = new NationalCodeController(callBack);
        nationalCodeController.start(nationalCodeRequest,
                MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private InsuranceApi.NationalCodeCheckingCallBack callBack = new InsuranceApi.NationalCodeCheckingCallBack() {
        @Override
        public void onResponse(NationalCodeResponse response) {
            // A reply that arrives after the fragment is detached is dropped, so no view or
            // activity is touched then.
            if (!isAdded()) return;
            // Success hides the overlay and reads nothing else from the reply.
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(String error) {
            if (!isAdded()) return;
            progress.setVisibility(View.GONE);
            // The activity and three null arguments are passed, after the overlay is already
            // hidden.
            GeneralUtility.OnFailure(getActivity(), null, null, null);
        }
    };

    private void manageOnClick() {

    }
}
