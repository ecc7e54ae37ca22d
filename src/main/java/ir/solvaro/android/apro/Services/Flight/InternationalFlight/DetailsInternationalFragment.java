/*
 * Shows one chosen flight's legs and rules and then hands the fare on to passenger entry. On view
 * creation it sends a fare request and a rule request back to back. Both use the searchId saved by
 * the list screen and the stored token. The fare callback keeps the response and fills the
 * departure list, plus the return list unless the type is "oneWay". The rule callback builds the
 * rules text in message, and the progress overlay hides once both flags are set. The choose button
 * works in two steps: the first tap shows the rules dialog, and later taps open
 * CustomerInformationFragment with the kept fare.
 */
package ir.solvaro.android.apro.Services.Flight.InternationalFlight;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Adapter.DetailsFlightAdapter;
import ir.solvaro.android.apro.Services.Flight.LocalFlight.CustomerInformationFragment;
import ir.solvaro.android.apro.Services.Flight.Server.Data.FlightApi;
import ir.solvaro.android.apro.Services.Flight.Server.Data.GetFareController;
import ir.solvaro.android.apro.Services.Flight.Server.Data.GetRuleController;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.SearchResult;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.FareRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.RuleRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.GetFareResponse;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.RuleResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.general.CustomDialogs;

import java.util.Objects;

public class DetailsInternationalFragment extends Fragment {
    private RecyclerView goingFlight;
    private RecyclerView backFlight;
    private ConstraintLayout backParent;
    private Button choose;
    private SearchResult flight;
    /**
     * Created once per instance and filled in by getDetailRequest just before sending.
     */
    private FareRequest fareRequest = new FareRequest();
    private String flightType;
    private ConstraintLayout progress;
    /**
     * Stays null until the fare response arrives, and is passed on by the second tap of choose.
     */
    private GetFareResponse fareResponse;
    private TextView departureFlightDate;
    private TextView backFlightDate;
    /**
     * rulesShown is true once the first tap has shown the rules dialog. ruleArrived and fareArrived
     * record which of the two responses has arrived.
     */
    private boolean rulesShown = false;
    private boolean ruleArrived = false;
    private boolean fareArrived = false;
    /**
     * Starts null so the first rule begins the text without a leading prefix. Each later rule is
     * appended to what is already there.
     */
    private String message;

    /**
     * Must be called before the view is created. Only "oneWay" hides the return section; any other
     * flightType is shown as a round trip. Both are kept in the arguments too, so that a recreated
     * fragment asks for the same flight again.
     */
    public void newInstance(SearchResult flight, String flightType) {
        this.flight = flight;
        this.flightType = flightType;
        Bundle args = new Bundle();
        args.putSerializable("flight", flight);
        args.putString("flightType", flightType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_international_flight_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        if (getArguments() != null) {
            flight = (SearchResult) getArguments().getSerializable("flight");
            flightType = getArguments().getString("flightType");
        }
        manageOnClick();
        // Both requests go out without waiting on each other, so their responses may come in
        // either order. That is why the two arrival flags exist.
        getDetailRequest();
        getRuleRequest();
    }

    private void findViews(View v) {
        goingFlight = v.findViewById(R.id.departure_flight_recycler);
        backFlight = v.findViewById(R.id.back_flight_recycler);
        choose = v.findViewById(R.id.submit);
        backParent = v.findViewById(R.id.constraintLayout2);
        progress = v.findViewById(R.id.progress);
        backFlightDate = v.findViewById(R.id.back_flight_detail);
        departureFlightDate = v.findViewById(R.id.departure_flight_date);
    }

    private void manageOnClick() {
        // After the first tap, every further tap adds another CustomerInformationFragment.
        choose.setOnClickListener(view -> {
            if (!rulesShown) {
                rulesShown = true;
                choose.setBackground(getResources().getDrawable(R.drawable.accent_background_full_rounded));
                choose.setText(getResources().getString(R.string.continue_button));
                // The two-argument fromHtml exists from API 24 (N) on; older devices use the
                // one-argument form. Both render the "</br>" separators some providers use.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    new CustomDialogs().getRuleDialog(getActivity(), String.valueOf(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)));
                else
                    new CustomDialogs().getRuleDialog(getActivity(), String.valueOf(Html.fromHtml(message)));
            } else {
                CustomerInformationFragment customerInformationFragment = new CustomerInformationFragment();
                // The fare response and the international-flight label string are handed to the
                // passenger screen.
                customerInformationFragment.newInstance(fareResponse, getResources().getString(R.string.international_flight));
                // The new screen is added over this one and goes on the back stack, so Back
                // returns here with the rules already shown.
                getFragmentManager().beginTransaction().
                        setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).
                        add(R.id.services_frame, customerInformationFragment).addToBackStack(null).commit();
            }
        });
    }

    private FlightApi.GetFareResponseCallBack callBack = new FlightApi.GetFareResponseCallBack() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onResponse(GetFareResponse getFareResponse) {
            if (!isAdded()) return;
            fareResponse = getFareResponse;
            fareArrived = true;

            // The overlay hides only when the second response lands. For example, if the fare
            // arrives first, fareArrived is set and the overlay stays until the rule callback sees
            // that flag.
            if (ruleArrived)
                progress.setVisibility(View.GONE);

            if (flightType.equals("oneWay")) {
                // For "oneWay", the return section is hidden and only departure legs are filled.
                backParent.setVisibility(View.GONE);
                DetailsFlightAdapter adapter = new DetailsFlightAdapter(getActivity(), GeneralUtility.GetDepartureLegs(getFareResponse.getFlight().getLegs()));
                goingFlight.setAdapter(adapter);
                goingFlight.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The header date is the departureDateTime of the first departure leg, so at least
                // one departure leg must exist.
                departureFlightDate.setText(GeneralUtility.ConvertStringToDate(GeneralUtility.GetDepartureLegs(getFareResponse.getFlight().getLegs()).get(0).getDepartureDateTime()));
            } else {
                DetailsFlightAdapter adapter = new DetailsFlightAdapter(getActivity(), GeneralUtility.GetDepartureLegs(getFareResponse.getFlight().getLegs()));
                goingFlight.setAdapter(adapter);
                goingFlight.setLayoutManager(new LinearLayoutManager(getActivity()));
                departureFlightDate.setText(GeneralUtility.ConvertStringToDate(GeneralUtility.GetDepartureLegs(getFareResponse.getFlight().getLegs()).get(0).getDepartureDateTime()));

                // The return list uses GetArrivalLegs. Its header shows the departure time of the
                // first of those legs.
                DetailsFlightAdapter backAdapter = new DetailsFlightAdapter(getActivity(), GeneralUtility.GetArrivalLegs(getFareResponse.getFlight().getLegs()));
                backFlight.setAdapter(backAdapter);
                backFlight.setLayoutManager(new LinearLayoutManager(getActivity()));
                backFlightDate.setText(GeneralUtility.ConvertStringToDate(GeneralUtility.GetArrivalLegs(getFareResponse.getFlight().getLegs()).get(0).getDepartureDateTime()));
            }
        }

        @Override
        public void onFailure(String message) {
            if (!isAdded()) return;
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError messageError) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, messageError.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };

    private void getDetailRequest() {
        // This searchId is the one AvailableInternationalFlightFragment stored when the search
        // results arrived.
        fareRequest.setSearchId(MySharedPreferences.getInstance(getActivity()).getSearchId());
        fareRequest.setFlightId(flight.getId());

        new GetFareController(callBack).start(fareRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private void getRuleRequest() {
        RuleRequest ruleRequest = new RuleRequest();
        // The provider string is parsed as an int. A non-numeric value throws
        // NumberFormatException before the request is sent.
        ruleRequest.setProvider(Integer.parseInt(flight.getProvider()));
        ruleRequest.setFlightId(flight.getId());
        ruleRequest.setSearchId(MySharedPreferences.getInstance(getActivity()).getSearchId());
        new GetRuleController(ruleCallBack).start(ruleRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private FlightApi.GetRuleResponseCallBack ruleCallBack = new FlightApi.GetRuleResponseCallBack() {
        @Override
        public void onResponse(RuleResponse ruleResponse) {
            if (!isAdded()) return;
            ruleArrived = true;
            // The button changes look as soon as the rules arrive, before any tap.
            choose.setBackground(getResources().getDrawable(R.drawable.round_primary_background));
            if (fareArrived)
                progress.setVisibility(View.GONE);

            // If walking the nested response throws anywhere, for example on an absent section or
            // an empty result list, the catch replaces whatever text was built with the fixed
            // fallback text.
            try {
            // A provider code that matches no case leaves message as it was.
            switch (flight.getProvider()) {
                case "1":
                    for (int i = 0; i < ruleResponse.getAmadeus().getResult().get(0).getRules().size(); i++) {
                        // Each rule detail is followed by "\n". For example, details "A" then "B"
                        // give "A\n", then "A\nB\n".
                        message = message != null ? message + ruleResponse.getAmadeus().getResult().get(0).getRules().get(i).getDetail() : ruleResponse.getAmadeus().getResult().get(0).getRules().get(i).getDetail();
                        message = message + "\n";
                    }
                    // The fallback text is set only when the loop never ran, that is, when the
                    // rules list was empty.
                    if (message == null)
                        message = "قوانینی برای این پرواز موجود نمی باشد ";
                    break;
                case "4":
                case "6":
                    // Cases "4" and "6" share this branch. Each raw result string is followed by
                    // "</br>", so ["x","y"] becomes "x</br>y</br>".
                    for (int i = 0; i < ruleResponse.getSairosoft().getResult().size(); i++) {
                        message = message != null ? message + ruleResponse.getSairosoft().getResult().get(i) : ruleResponse.getSairosoft().getResult().get(i);
                        message = message + "</br>";
                    }
                    if (message == null)
                        message = "قوانینی برای این پرواز موجود نمی باشد ";
                    break;
                case "2":
                    // This branch works the same way for case "2", but reads getChartex().
                    for (int i = 0; i < ruleResponse.getChartex().getResult().size(); i++) {
                        message = message != null ? message + ruleResponse.getChartex().getResult().get(i) : ruleResponse.getChartex().getResult().get(i);
                        message = message + "</br>";
                    }
                    if (message == null)
                        message = "قوانینی برای این پرواز موجود نمی باشد ";
                    break;
                case "3":
                case "5":
                    for (int i = 0; i < ruleResponse.getMahan().getResult().size(); i++) {
                        // Cases "3" and "5" append each result's description followed by "\n".
                        message = message != null ? message + ruleResponse.getMahan().getResult().get(i).getDescription() : ruleResponse.getMahan().getResult().get(i).getDescription();
                        message = message + "\n";
                    }
                    if (message == null)
                        message = "قوانینی برای این پرواز موجود نمی باشد ";
                    break;
            }
            } catch (Exception e) {
                message = "قوانینی برای این پرواز موجود نمی باشد ";
            }
        }

        @Override
        public void onFailure(String message) {
            // A failure of either request pops the whole details screen, even if the other
            // response has already filled it.
            if (!isAdded()) return;
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError messageError) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, messageError.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };
}
