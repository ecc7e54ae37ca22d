/*
 * Searches trains for the chosen route, lists the going trains, and starts a reservation request
 * that later pages fill in. onViewCreated reads the search from the arguments, starts the search,
 * and copies route, passenger and compartment fields into reserveTrainRequest. The search callback
 * either fills the list or closes the page. Picking a going train leads to the return-train page
 * when the response carried return data, and otherwise straight to the details page. The request
 * is passed along in both cases.
 */
package ir.solvaro.android.apro.Services.Train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
import ir.solvaro.android.apro.Services.Train.Adapter.AvailableTrainAdapter;
import ir.solvaro.android.apro.Services.Train.Server.Data.SearchTrainController;
import ir.solvaro.android.apro.Services.Train.Server.Data.TrainApi;
import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Going;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.ReserveTrainRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.SearchTrainRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.SearchTrainResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.List;
import java.util.Objects;

public class AvailableTrainFragment extends Fragment {
    private RecyclerView recyclerView;
    private ConstraintLayout progress;
    private SearchTrainRequest searchTrainRequest;
    /**
     * This stays null unless the search response carries return data. passTrain treats null as a
     * one-way trip.
     */
    private List<Going> returnTrain = null;
    /**
     * Created with the fragment, filled in onViewCreated and by a going pick, then handed to the
     * next page.
     */
    private ReserveTrainRequest reserveTrainRequest = new ReserveTrainRequest();
    private TextView title;


    /**
     * Must be called before the fragment is shown, because onViewCreated reads the request without
     * a null check. The request is kept in the arguments too, so a recreated fragment has it back.
     */
    void newInstanceOneWayTrain(SearchTrainRequest searchTrain) {
        searchTrainRequest = searchTrain;
        Bundle args = new Bundle();
        args.putSerializable("searchTrainRequest", searchTrain);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_available_train, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read back so that a recreated fragment still has the search. Without
        // newInstanceOneWayTrain, getArguments is null and this line fails.
        searchTrainRequest = (SearchTrainRequest) getArguments().getSerializable("searchTrainRequest");
        findViews(view);
        // Starts the search with the stored token. Results come back through searchTrainCallBack.
        getTrainRequest();
        manageOnClick();
        reserveTrainRequest.setGoingFrom(searchTrainRequest.getFrom());
        reserveTrainRequest.setGoingDestination(searchTrainRequest.getDestination());
        reserveTrainRequest.setGoingDestination(searchTrainRequest.getDestination());
        // The search holds these values as strings. parseInt throws NumberFormatException on a
        // null, empty or non-numeric value, which would stop the rest of this setup.
        reserveTrainRequest.setGoingExclusiveCompartment(Integer.parseInt(searchTrainRequest.getExclusiveCompartment()));
        reserveTrainRequest.setGoingGender(Integer.parseInt(searchTrainRequest.getGender()));
        // The seat count is the sum of every traveller. For example, adults "2", children "1" and
        // infants "1" give 4 seats.
        reserveTrainRequest.setGoingSeatCount(Integer.parseInt(searchTrainRequest.getAdultCount()) +
                Integer.parseInt(searchTrainRequest.getChildrenCount())
                + Integer.parseInt(searchTrainRequest.getInfantCount()));

        reserveTrainRequest.setOriginCity(searchTrainRequest.getOriginCity());
        reserveTrainRequest.setDestinationCity(searchTrainRequest.getDestinationCity());
        reserveTrainRequest.setTypeOfCope(searchTrainRequest.getTypeOfCope());
        reserveTrainRequest.setAdultCount(searchTrainRequest.getAdultCount());
        reserveTrainRequest.setChildrenCount(searchTrainRequest.getChildrenCount());
        reserveTrainRequest.setInfantCount(searchTrainRequest.getInfantCount());
        // The compartment flag is stored again as a boxed Integer in the general field, in
        // addition to the going-leg value set above.
        reserveTrainRequest.setExclusiveCompartment(Integer.valueOf(searchTrainRequest.getExclusiveCompartment()));


    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.available_train);
        progress = view.findViewById(R.id.progress);
        title = view.findViewById(R.id.title_text);
    }

    private void getTrainRequest() {
        // A new controller is created on each call and bound to this fragment's callback.
        SearchTrainController searchTrainController = new SearchTrainController(searchTrainCallBack);
        searchTrainController.start(searchTrainRequest
                , MySharedPreferences.getInstance(getActivity()).getToken());

    }

    private TrainApi.SearchTrainCallBack searchTrainCallBack = new TrainApi.SearchTrainCallBack() {
        @Override
        public void onResponse(SearchTrainResponse response) {
            // A reply can arrive after the page was left. Without this check, getResources would
            // throw on the detached fragment.
            if (!isAdded()) return;
            // A missing train block is treated as no result. Return data, when present, is kept
            // for after a going pick, and only the going list is shown now.
            if (response.getTrains() != null) {
                if (response.getTrains().getReturnData() != null) {
                    returnTrain = response.getTrains().getReturnData();
                }
                // The title and list appear only once results arrive. Until then the progress
                // overlay stays visible.
                title.setText(getResources().getString(R.string.available_going_train));
                progress.setVisibility(View.GONE);
                final AvailableTrainAdapter availableTrainAdapter =
                        new AvailableTrainAdapter(getActivity(), response.getTrains().getGoingData(),
                                passTrain, getResources().getString(R.string.going_ticket));
                recyclerView.setAdapter(availableTrainAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            } else {
                // Shows a long toast, then leaves the page, because there is nothing to pick.
                Toast.makeText(getActivity(), "در این تاریخ و مسیر انتخابی، نتیجه ای یافت نشد", Toast.LENGTH_LONG).show();
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        }

        @Override
        public void onFailure(String t) {
            if (!isAdded()) return;
            // There is nothing to list after a failure, so the page closes. A reply that arrives
            // after the page was left is dropped above.
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            Objects.requireNonNull(getActivity()).onBackPressed();

        }

        @Override
        public void onError(MessageError error) {
            // The same guard applies here, since the error reply can also arrive late.
            if (!isAdded()) return;

            // Shows the server's message, then closes the page as the failure path does.
            GeneralUtility.OnError(getActivity(), null, null, null,
                    error.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();

        }
    };


    private InterfaceForPassData.PassTrain passTrain = (going) -> {
        // The picked train is stored as the going wagon first, so whichever page opens next
        // receives it inside the request.
        reserveTrainRequest.setGoingSelectedWagon(going);
        // A null list means either a one-way search or a response without return data. Both cases
        // skip the return list and go straight to the details page.
        if (returnTrain == null) {

            final DetailsTrainFragment detailsTrainFragment = new DetailsTrainFragment();
            detailsTrainFragment.newInstance(reserveTrainRequest);
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_to_left
                            , R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.services_frame, detailsTrainFragment)
                    .addToBackStack(null)
                    .commit();

        } else {
            // For a round trip, the return list and the request are passed on. That page reverses
            // the route before the user picks a return train.
            final AvailableBackTrainFragment availableBackTrainFragment = new AvailableBackTrainFragment();
            availableBackTrainFragment.newInstance(returnTrain, reserveTrainRequest);
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_to_left
                            , R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.services_frame, availableBackTrainFragment)
                    .addToBackStack(null)
                    .commit();
        }
    };

    private void manageOnClick() {

    }
}
