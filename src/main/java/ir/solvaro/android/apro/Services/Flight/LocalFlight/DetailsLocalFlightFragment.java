/*
 * Shows the legs and fare rules of one chosen local flight and takes the user on to passenger
 * details. newInstance stores the flight, and onViewCreated reads it back from the arguments,
 * wires the button and starts a fare request and a rule request together. The fare callback fills
 * the leg list and the date and keeps the fare response, while the rule callback builds the rule
 * text in message; the progress view goes away once both have arrived, in either order. The first
 * button tap shows the rules and the second opens CustomerInformationFragment with the fare
 * response, while any failed request shows an error and leaves the screen.
 */
package ir.solvaro.android.apro.Services.Flight.LocalFlight;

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

public class DetailsLocalFlightFragment extends Fragment
{

    private RecyclerView detailsRecycler;
    private SearchResult flight;
    private String flightType;
    private Button choose;
    /**
     * Created once with the fragment; getDetailRequest overwrites its search id and flight id
     * before each send.
     */
    private FareRequest fareRequest = new FareRequest();
    /**
     * Covers the screen until both the fare and the rule callbacks have set their flags; whichever
     * arrives second hides it.
     */
    private ConstraintLayout progress;
    /**
     * Two-step state for the button. It is never set back to false, so once the rules have been
     * shown every later tap goes on to the next screen.
     */
    private boolean rulesShown = false;
    private boolean ruleArrived = false;
    private boolean fareArrived = false;
    /**
     * Starts as null and is built up by the rule callback, which appends to any text already here;
     * the button renders it with Html.fromHtml.
     */
    private String message;
    /**
     * Stays null until the fare callback runs; the second button tap hands it to the next
     * fragment.
     */
    private GetFareResponse fareResponse;
    private TextView departureFlightDate;

    /**
     * This sets fields rather than building a fragment. It must be called before the view is
     * created, because getDetailRequest and getRuleRequest read flight. Both are kept in the
     * arguments too, so that a recreated fragment asks for the same flight again.
     */
    public void newInstance(SearchResult flight, String flightType)
    {
        this.flight = flight;
        this.flightType = flightType;
        Bundle args = new Bundle();
        args.putSerializable("flight", flight);
        args.putString("flightType", flightType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_flight_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        // Values from the arguments replace the fields, so a fragment that the system recreates
        // without newInstance still has its flight.
        if (getArguments() != null)
        {
            flight = (SearchResult) getArguments().getSerializable("flight");
            flightType = getArguments().getString("flightType");
        }
        manageOnClick();
        // Both requests start together. The fareArrived and ruleArrived flags record which
        // callback has already arrived.
        getDetailRequest();
        getRuleRequest();
    }

    private void findViews(View view)
    {
        detailsRecycler = view.findViewById(R.id.departure_flight_recycler);
        choose = view.findViewById(R.id.submit);
        progress = view.findViewById(R.id.progress);
        departureFlightDate = view.findViewById(R.id.departure_flight_date);
    }

    private void manageOnClick()
    {
        choose.setOnClickListener(view ->
        {
            // First tap: the button switches to its continue look, and the rules are shown in a
            // dialog.
            if (!rulesShown)
            {
                rulesShown = true;
                choose.setBackground(getResources().getDrawable(R.drawable.accent_background_full_rounded));
                choose.setText(getResources().getString(R.string.continue_button));
                // Html.FROM_HTML_MODE_COMPACT needs API 24, so older devices use the one-argument
                // form; either way String.valueOf turns the parsed result into plain text for the
                // dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    new CustomDialogs().getRuleDialog(getActivity(), String.valueOf(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)));
                else
                    new CustomDialogs().getRuleDialog(getActivity(), String.valueOf(Html.fromHtml(message)));
            } else
            {
                // Second tap. add keeps this fragment beneath the new one, and addToBackStack lets
                // Back return to it.
                CustomerInformationFragment fragment = new CustomerInformationFragment();
                fragment.newInstance(fareResponse, getResources().getString(R.string.local_flight));
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                        .add(R.id.services_frame, fragment)
                        .addToBackStack(null)
                        .commit();
            }

        });
    }

    private void getDetailRequest()
    {
        // The search id and token both come from MySharedPreferences; the request pairs the stored
        // search id with this flight's id.
        fareRequest.setSearchId(MySharedPreferences.getInstance(getActivity()).getSearchId());
        fareRequest.setFlightId(flight.getId());
        new GetFareController(callBack).start(fareRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private void getRuleRequest()
    {
        RuleRequest ruleRequest = new RuleRequest();
        // The request takes the provider as an int, while the callback compares it as a string; a
        // provider that is not numeric makes Integer.parseInt throw here, before any request is
        // sent.
        ruleRequest.setProvider(Integer.parseInt(flight.getProvider()));
        ruleRequest.setFlightId(flight.getId());
        ruleRequest.setSearchId(MySharedPreferences.getInstance(getActivity()).getSearchId());
        new GetRuleController(ruleCallBack).start(ruleRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }


    /**
     * Handles the fare reply: it keeps the response, fills the leg list and the departure date,
     * and shares the progress rule with ruleCallBack.
     */
    private FlightApi.GetFareResponseCallBack callBack = new FlightApi.GetFareResponseCallBack()
    {
        @SuppressLint("SetTextI18n")
        @Override
        public void onResponse(GetFareResponse getFareResponse)
        {
            // A reply may come after the fragment has been detached, when getActivity and the
            // views are no longer usable, so it is dropped.
            if (!isAdded()) return;
            fareResponse = getFareResponse;
            fareArrived = true;
            if (ruleArrived)
            {
                progress.setVisibility(View.GONE);
            }
            DetailsFlightAdapter adapter = new DetailsFlightAdapter(getActivity(), GeneralUtility.GetDepartureLegs(getFareResponse.getFlight().getLegs()));
            detailsRecycler.setAdapter(adapter);
            detailsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Shows the date of the first departure leg only; if GetDepartureLegs returns an empty
            // list, get(0) throws here.
            departureFlightDate.setText(GeneralUtility.ConvertStringToDate(GeneralUtility.GetDepartureLegs(getFareResponse.getFlight().getLegs()).get(0).getDepartureDateTime()));
        }

        @Override
        public void onFailure(String s)
        {
            if (!isAdded()) return;
            // A failed fare request shows a general error and then presses Back, which removes
            // this screen.
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError messageError)
        {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, messageError.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };
    /**
     * Handles the rule reply by turning the provider-specific response into the single message
     * string that the button shows.
     */
    private FlightApi.GetRuleResponseCallBack ruleCallBack = new FlightApi.GetRuleResponseCallBack()
    {
        @Override
        public void onResponse(RuleResponse ruleResponse)
        {
            if (!isAdded()) return;
            ruleArrived = true;
            // The background changes before the rules are read, so it changes even when parsing
            // ends in the fallback text.
            choose.setBackground(getResources().getDrawable(R.drawable.round_primary_background));
            if (fareArrived)
                progress.setVisibility(View.GONE);
            try
            {
                // The provider code decides which part of the response holds the rules
                switch (flight.getProvider())
                {
                    case "1":
                        // Provider "1" uses only the first result's rules, each followed by "\n";
                        // details "A" and "B" give "A\nB\n".
                        for (int k = 0; k < ruleResponse.getAmadeus().getResult().get(0).getRules().size(); k++)
                        {
                            // The null check keeps the first detail from being joined onto "null",
                            // which plain string concatenation would produce.
                            message = message != null
                                    ? message + ruleResponse.getAmadeus().getResult().get(0).getRules().get(k).getDetail()
                                    : ruleResponse.getAmadeus().getResult().get(0).getRules().get(k).getDetail();
                            message = message + "\n";
                        }
                        // An empty rule list leaves message null, so the fallback text is used.
                        if (message == null)
                            message = "قوانینی برای این پرواز موجود نمی باشد ";
                        break;
                    case "2":
                        // Chartex result entries are strings appended as they are, each followed
                        // by "</br>".
                        for (int k = 0; k < ruleResponse.getChartex().getResult().size(); k++)
                        {
                            message = message != null ?
                                    message + ruleResponse.getChartex().getResult().get(k)
                                    : ruleResponse.getChartex().getResult().get(k);
                            message = message + "</br>";
                        }
                        if (message == null)
                            message = "قوانینی برای این پرواز موجود نمی باشد ";
                        break;
                    // Codes "3" and "5" share the Mahan layout, and "4" and "6" share the
                    // Sairosoft layout. Any other code matches no case and leaves message
                    // unchanged.
                    case "3":
                    case "5":
                        // Mahan entries add their description, each followed by "\n".
                        for (int k = 0; k < ruleResponse.getMahan().getResult().size(); k++)
                        {
                            message = message != null ?
                                    message + ruleResponse.getMahan().getResult().get(k).getDescription()
                                    : ruleResponse.getMahan().getResult().get(k).getDescription();
                            message = message + "\n";
                        }
                        if (message == null)
                            message = "قوانینی برای این پرواز موجود نمی باشد ";
                        break;
                    case "4":
                    case "6":
                        // Sairosoft entries are strings appended as they are, each followed by
                        // "</br>".
                        for (int k = 0; k < ruleResponse.getSairosoft().getResult().size(); k++)
                        {
                            message = message != null
                                    ? message + ruleResponse.getSairosoft().getResult().get(k)
                                    : ruleResponse.getSairosoft().getResult().get(k);
                            message = message + "</br>";
                        }
                        if (message == null)
                            message = "قوانینی برای این پرواز موجود نمی باشد ";
                        break;
                }
            } catch (Exception e)
            {
                // Any exception while reading the response, such as a missing part or an empty
                // result list, replaces any partial text with the fallback.
                message = "قوانینی برای این پرواز موجود نمی باشد ";
            }
        }

        @Override
        public void onFailure(String s)
        {
            // As with the fare request, a failed rule request shows an error and backs out, so the
            // screen stays only when both requests succeed.
            if (!isAdded()) return;
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError messageError)
        {
            if (!isAdded()) return;
            // Server-reported errors pass their message text on to GeneralUtility.OnError before
            // backing out.
            GeneralUtility.OnError(getActivity(), null, null, null, messageError.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };
}
