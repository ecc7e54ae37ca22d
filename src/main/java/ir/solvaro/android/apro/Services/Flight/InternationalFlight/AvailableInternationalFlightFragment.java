/*
 * Runs a flight search as soon as the view exists, then lists the results or leaves the screen.
 * The request comes from newInstanceInternationalFlight or the arguments, and the token is read
 * from MySharedPreferences. The search result arrives through resultResponseCallBack. On success
 * it hides the progress overlay, saves the searchId and fills the recycler with
 * AvailableRoundTripFlightAdapter, whose taps open DetailsInternationalFragment as a round trip. A
 * null list, a failure or an error each show a message and then pop the screen.
 */
package ir.solvaro.android.apro.Services.Flight.InternationalFlight;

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
import ir.solvaro.android.apro.Services.Flight.InternationalFlight.Adapter.AvailableRoundTripFlightAdapter;
import ir.solvaro.android.apro.Services.Flight.Server.Data.FlightApi;
import ir.solvaro.android.apro.Services.Flight.Server.Data.GetSearchResultController;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.SearchFlightRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.ResultResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.Objects;

public class AvailableInternationalFlightFragment extends Fragment {
    private RecyclerView flightRecycler;
    private SearchFlightRequest searchFlightRequest;
    private ConstraintLayout progress;
    /**
     * Tapping a row adds the details screen over services_frame with "twoWay", so both its
     * departure and return sections are filled. Because the list is added over rather than
     * replaced and goes on the back stack, Back returns to this list with its results still
     * loaded.
     */
    private InterfaceForPassData.PassFlightData passFlightData = flight -> {
        DetailsInternationalFragment detailsFragment = new DetailsInternationalFragment();
        detailsFragment.newInstance(flight, "twoWay");
        getFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).
                add(R.id.services_frame, detailsFragment).addToBackStack(null).commit();
    };

    /**
     * Must be called before the view is created, since onViewCreated sends this request straight
     * away. The request is kept in the arguments too, so that a recreated fragment sends it again.
     */
    void newInstanceInternationalFlight(SearchFlightRequest searchFlightRequest) {
        this.searchFlightRequest = searchFlightRequest;
        Bundle args = new Bundle();
        args.putSerializable("searchFlightRequest", searchFlightRequest);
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
        // With no arguments the field keeps whatever newInstanceInternationalFlight set, and that
        // value is what gets sent.
        if (getArguments() != null)
            searchFlightRequest = (SearchFlightRequest) getArguments().getSerializable("searchFlightRequest");
        getFlightRequest();
    }

    private void findViews(View v) {
        flightRecycler = v.findViewById(R.id.flight);
        progress = v.findViewById(R.id.progress);
    }

    private void getFlightRequest() {
        // The token is read from preferences on every call, and the answer comes back only through
        // resultResponseCallBack.
        new GetSearchResultController(resultResponseCallBack).start(searchFlightRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private FlightApi.GetResultResponseCallBack resultResponseCallBack = new FlightApi.GetResultResponseCallBack() {
        @Override
        public void onResponse(ResultResponse flightList) {
            // A response can land after the fragment has been removed, when getActivity() would be
            // null. Returning here skips all view and activity work.
            if (!isAdded()) return;
            // Only a null list counts as no result. An empty but non-null list still builds an
            // adapter and shows an empty screen.
            if (flightList.getSearchResultList() != null) {
                progress.setVisibility(View.GONE);
                // DetailsInternationalFragment reads this searchId back for its fare and rule
                // requests, so it is saved before any row can be tapped.
                MySharedPreferences.getInstance(getActivity()).putSearchId(flightList.getSearchId());
                AvailableRoundTripFlightAdapter adapter = new AvailableRoundTripFlightAdapter(getActivity(), flightList.getSearchResultList(), passFlightData);
                flightRecycler.setAdapter(adapter);
                flightRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            } else {
                Toast.makeText(getActivity(), "در این تاریخ و مسیر انتخابی نتیجه ای یافت نشد", Toast.LENGTH_LONG).show();
                // Popping the screen sends the user back to the search form after the notice.
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        }

        @Override
        public void onFailure(String message) {
            if (!isAdded()) return;
            // After the failure message the screen is popped. A fragment already detached from
            // its activity returned above.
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
