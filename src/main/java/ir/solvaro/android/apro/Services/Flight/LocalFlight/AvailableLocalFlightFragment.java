/*
 * Fragment that runs a flight search when its view is created and lists the results. Until the
 * response arrives, a progress layout is shown. A non-empty response fills the RecyclerView
 * through a FlightAdapter. Tapping a result opens a details fragment, chosen by fragmentName, on
 * top of services_frame. A response with no results, a failure or an error shows a message and
 * leaves the screen through onBackPressed. The request and fragmentName live both in fields and in
 * the arguments Bundle, and the argument copies win once the view is created.
 */
package ir.solvaro.android.apro.Services.Flight.LocalFlight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Adapter.FlightAdapter;
import ir.solvaro.android.apro.Services.Flight.InternationalFlight.DetailsInternationalFragment;
import ir.solvaro.android.apro.Services.Flight.Server.Data.FlightApi;
import ir.solvaro.android.apro.Services.Flight.Server.Data.GetSearchResultController;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.SearchFlightRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.ResultResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.Objects;

public class AvailableLocalFlightFragment extends Fragment {
    private SearchFlightRequest searchFlightRequest;
    private RecyclerView flightRecycler;
    private String fragmentName;
    private ConstraintLayout progress;

    public AvailableLocalFlightFragment() {
    }

    /**
     * Must be called before the view is created: onViewCreated sends searchFlightRequest at once,
     * and the click handler calls equals on fragmentName, so a null name throws. Both are kept in
     * the arguments too, so that a recreated fragment sends the same search again.
     */
    public void newInstanceLocalFlight(SearchFlightRequest searchFlightRequest, String fragmentName) {
        this.searchFlightRequest = searchFlightRequest;

        this.fragmentName = fragmentName;
        Bundle args = new Bundle();
        args.putSerializable("searchFlightRequest", searchFlightRequest);
        args.putString("fragmentName", fragmentName);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        // If arguments exist, they overwrite the fields set by newInstanceLocalFlight. Without
        // arguments, the fields stay as they were, which is null on a fragment that was never set
        // up.
        if (getArguments() != null) {
            searchFlightRequest = (SearchFlightRequest) getArguments().getSerializable("searchFlightRequest");
            fragmentName = getArguments().getString("fragmentName");
        }
        getFlightRequest();
    }

    private void findViews(View view) {
        flightRecycler = view.findViewById(R.id.flight);
        progress = view.findViewById(R.id.progress);
    }

    private void getFlightRequest() {
        // The token is read from shared preferences at call time. Results come back asynchronously
        // through resultResponseCallBack.
        new GetSearchResultController(resultResponseCallBack).start(searchFlightRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    /**
     * fragmentName equal to the local-flight string opens local details tagged "localFlight". Any
     * other name opens international details tagged "oneWay".
     */
    private InterfaceForPassData.PassFlightData passFlightData = result -> {

        if (fragmentName.equals(getResources().getString(R.string.local_flight))) {
            DetailsLocalFlightFragment detailsLocalFlightFragment = new DetailsLocalFlightFragment();
            detailsLocalFlightFragment.newInstance(result, "localFlight");
            // add rather than replace keeps the list under the details screen, and addToBackStack
            // lets back return to it.
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.services_frame, detailsLocalFlightFragment).addToBackStack(null).commit();
        } else {
            DetailsInternationalFragment detailsInternationalFragment = new DetailsInternationalFragment();
            detailsInternationalFragment.newInstance(result, "oneWay");
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out,R.anim.slide_in)
                    .add(R.id.services_frame, detailsInternationalFragment).addToBackStack(null).commit();
        }

    };

    private FlightApi.GetResultResponseCallBack resultResponseCallBack = new FlightApi.GetResultResponseCallBack() {
        @Override
        public void onResponse(ResultResponse resultResponse) {
            // A response can arrive after the fragment has left its activity. Returning here
            // avoids touching missing views and a null activity, and each callback method repeats
            // this check.
            if (!isAdded()) return;
            // A null result list means nothing was found. The toast says that no result was found
            // for the chosen date and route, and the screen closes; the progress layout is hidden
            // only on the success path.
            if (resultResponse.getSearchResultList() != null) {
                progress.setVisibility(View.GONE);
                // Stores this search's id in shared preferences before the results are shown.
                MySharedPreferences.getInstance(getActivity()).putSearchId(resultResponse.getSearchId());
                FlightAdapter flight = new FlightAdapter(getActivity(), resultResponse.getSearchResultList(), passFlightData);
                flightRecycler.setAdapter(flight);
                flightRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            } else {
                Toast.makeText(getActivity(), "در این تاریخ و مسیر انتخابی، نتیجه ای یافت نشد", Toast.LENGTH_LONG).show();
                // A response that arrives after the fragment has left its activity returned
                // above.
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        }

        @Override
        public void onFailure(String message) {
            if (!isAdded()) return;
            // Passes null for the three view arguments, so only the activity is given for the
            // failure handling; the fragment then goes back as on an empty result.
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError errorMessage) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, errorMessage.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };
}
