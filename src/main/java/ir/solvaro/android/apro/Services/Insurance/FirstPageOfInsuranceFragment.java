/*
 * Shows the first insurance search page: it loads countries and stay durations with the stored
 * token, fills two spinners from them, and on search packs the chosen values into one PlanRequest
 * and opens SelectPlanFragment on top. The callback fills parallel lists of titles and codes, so
 * one spinner position picks both the shown title and the value sent. A failed load is retried
 * every three seconds through a Handler whose pending posts are dropped in onDestroyView.
 */
package ir.solvaro.android.apro.Services.Insurance;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.EventBus.FirstPageOnTop;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.KeyboardUtilities;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Insurance.Server.Data.GetInformationController;
import ir.solvaro.android.apro.Services.Insurance.Server.Data.InsuranceApi;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request.PlanRequest;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response.GetInformationRes;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FirstPageOfInsuranceFragment extends Fragment {
    private Spinner residence, typeOfVisa, destination;
    private EditText age;
    private Button search;
    private ConstraintLayout progress;
    /**
     * countries and countriesValue grow together, one entry each per reply item, so index i of
     * both describes the same country; stayDuration and stayValue follow the same rule.
     */
    private List<String> countries = new ArrayList<>();
    private List<String> stayDuration = new ArrayList<>();
    private List<Integer> stayValue = new ArrayList<>();
    private List<Integer> countriesValue = new ArrayList<>();
    /**
     * One request object is reused: each search click overwrites its fields and hands this same
     * instance to the next fragment.
     */
    private PlanRequest planRequest = new PlanRequest();
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_page_of_insurance, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posted to the default EventBus each time this fragment stops.
        EventBus.getDefault().post(new FirstPageOnTop());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a retry still waiting, so none is sent after this page has gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        manageOnClick();
        getInformationRequest();
    }

    private void findViews(View view) {
        residence = view.findViewById(R.id.residence);
        typeOfVisa = view.findViewById(R.id.type_of_visa);
        destination = view.findViewById(R.id.destination);
        age = view.findViewById(R.id.age);
        search = view.findViewById(R.id.submit);
        progress = view.findViewById(R.id.progress);

    }

    private void manageOnClick() {
        search.setOnClickListener(v -> {
            getFieldDetails();

            SelectPlanFragment selectPlanFragment = new SelectPlanFragment();
            // The request is set before the transaction commits, because the plan fragment sends
            // it from its onViewCreated.
            selectPlanFragment.newInstance(planRequest);
            // add, not replace, keeps this page under the new one, and addToBackStack lets Back
            // pop the plan page to return here.
            getFragmentManager().beginTransaction().setCustomAnimations
                    (R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.services_frame, selectPlanFragment).addToBackStack(null).commit();
            KeyboardUtilities.hideKeyboard(getActivity());

        });
    }

    private void getFieldDetails() {
        planRequest.setBirthDate(age.getText().toString());
        // The spinner named residence is bound to the stay-duration list in spinnersManagement, so
        // its position indexes stayValue; both positions index lists that only a loaded reply
        // fills.
        planRequest.setDurationOfStay(stayValue.get(residence.getSelectedItemPosition()));
        planRequest.setCountryCode(countriesValue.get(destination.getSelectedItemPosition()));
        // Travel kind is the spinner position plus one, so the first item sends 1 and the third
        // sends 3.
        planRequest.setTravelKind(typeOfVisa.getSelectedItemPosition() + 1);
    }

    private void getInformationRequest() {
        MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(getActivity());
        GetInformationController getInformationController = new GetInformationController(callBack);
        // A new controller is made on every call, including each retry, and the token is read
        // afresh from shared preferences.
        getInformationController.start(mySharedPreferences.getToken());
    }

    private InsuranceApi.GetInformationCallBack callBack = new InsuranceApi.GetInformationCallBack() {
        @Override
        public void onResponse(GetInformationRes response) {
            // The reply can arrive after the fragment is detached; returning then avoids touching
            // views or a null activity.
            if (!isAdded()) return;
            for (int i = 0; i < response.getCountries().size(); i++) {
                // Titles pass through PersianNumber for display, while the codes are stored as
                // received for the request.
                countries.add(GeneralUtility.PersianNumber(response.getCountries().get(i).getTitle()));
                countriesValue.add(response.getCountries().get(i).getCode());
            }
            for (int i = 0; i < response.getDurationOfStay().size(); i++) {
                stayDuration.add(GeneralUtility.PersianNumber(response.getDurationOfStay().get(i).getTitle()));
                stayValue.add(response.getDurationOfStay().get(i).getValue());

            }

            // Adapters are attached only after both loops finish, so each spinner gets its
            // complete list at once.
            spinnersManagement();
        }

        @Override
        public void onFailure(String error) {
            if (!isAdded()) return;
            // retry every 3 seconds until the information is loaded
            handler.postDelayed(() -> getInformationRequest(), 3000);
        }
    };

    private void spinnersManagement() {
        // The callback runs this only while the fragment is added, so getActivity() is not null.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(Objects.requireNonNull(getActivity()),
                R.layout.support_simple_spinner_dropdown_item, countries);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        destination.setAdapter(arrayAdapter);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.support_simple_spinner_dropdown_item, stayDuration);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        residence.setAdapter(adapter);
        // The progress overlay is hidden only here, so after a failure it stays up through every
        // retry until a load succeeds.
        progress.setVisibility(View.GONE);
    }
}
