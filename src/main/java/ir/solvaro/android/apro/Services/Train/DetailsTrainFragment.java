/*
 * Shows the chosen going train, and the return train when one was picked, with their departure
 * dates. When submit is pressed, it passes the reservation request on to the passenger page.
 * onViewCreated reloads the request from the arguments, looks up the views, wires the button and
 * fills the lists. findViews must run before the other two steps, because they use the view fields
 * it sets. Whether the return section is shown depends only on whether the request holds a return
 * wagon.
 */
package ir.solvaro.android.apro.Services.Train;

import android.os.Bundle;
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
import ir.solvaro.android.apro.Services.Train.Adapter.DetailsTrainAdapter;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.ReserveTrainRequest;

public class DetailsTrainFragment extends Fragment {

    /**
     * Holds both picks, the cities, the compartment type and the traveller counts set by the
     * earlier pages.
     */
    private ReserveTrainRequest reserveTrainRequest;
    private Button choose;
    private RecyclerView goingTrain, backTrain;
    private TextView departureDate;
    private TextView backDate;
    private ConstraintLayout backParent;

    /**
     * Must be called before the fragment is shown. manageFragment reads the request and its going
     * wagon without null checks. The request is kept in the arguments too, so a recreated fragment
     * has it back.
     */
    public void newInstance(ReserveTrainRequest reserveTrain) {
        reserveTrainRequest = reserveTrain;
        Bundle args = new Bundle();
        args.putSerializable("reserveTrainRequest", reserveTrain);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_detail,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is read from the arguments rather than the field, so it is still present
        // after the fragment is recreated.
        reserveTrainRequest = (ReserveTrainRequest) getArguments().getSerializable("reserveTrainRequest");
        findViews(view);
        manageOnClick();
        manageFragment();

    }

    private void manageFragment() {

        // A null return wagon means a one-way trip. The return section is hidden, and only the
        // going list and date are filled.
        if (reserveTrainRequest.getReturnSelectedWagon() == null){
            backParent.setVisibility(View.GONE);

            // Each adapter gets a single wagon, along with the origin and destination cities and
            // the compartment type from the request.
            final DetailsTrainAdapter detailsTrainAdapter = new DetailsTrainAdapter(
                    getActivity(),
                    reserveTrainRequest.getGoingSelectedWagon(),
                    reserveTrainRequest.getOriginCity(),
                    reserveTrainRequest.getDestinationCity(),
                    reserveTrainRequest.getTypeOfCope());
            goingTrain.setLayoutManager(new LinearLayoutManager(getActivity()));
            goingTrain.setAdapter(detailsTrainAdapter);
            // GeneralUtility turns the wagon's exit time into the date shown to the user.
            departureDate.setText(GeneralUtility.ConvertStandardDateToDate(
                    reserveTrainRequest.getGoingSelectedWagon().getExitDateTime())
            );


        }else {
            final DetailsTrainAdapter detailsTrainAdapter = new DetailsTrainAdapter(getActivity(),
                    reserveTrainRequest.getGoingSelectedWagon(),
                    reserveTrainRequest.getOriginCity(),
                    reserveTrainRequest.getDestinationCity(),
                    reserveTrainRequest.getTypeOfCope());
            goingTrain.setLayoutManager(new LinearLayoutManager(getActivity()));
            goingTrain.setAdapter(detailsTrainAdapter);


            // The cities are swapped for the return leg to match the reversed route. For example,
            // a trip going from A to B is shown returning from B to A.
            final DetailsTrainAdapter backTrainAdapter = new DetailsTrainAdapter(getActivity(),
                    reserveTrainRequest.getReturnSelectedWagon(),
                    reserveTrainRequest.getDestinationCity(),
                    reserveTrainRequest.getOriginCity(),
                    reserveTrainRequest.getTypeOfCope());
            backTrain.setLayoutManager(new LinearLayoutManager(getActivity()));
            backTrain.setAdapter(backTrainAdapter);

            departureDate.setText(GeneralUtility.ConvertStandardDateToDate(
                    reserveTrainRequest.getGoingSelectedWagon().getExitDateTime())
            );

            // The return date comes from the return wagon's own exit time, independent of the
            // going date.
            backDate.setText(GeneralUtility.ConvertStandardDateToDate(
                    reserveTrainRequest.getReturnSelectedWagon().getExitDateTime()));

        }




    }

    private void findViews(View view) {
        goingTrain = view.findViewById(R.id.departure_train_recycler);
        backTrain = view.findViewById(R.id.back_train_recycler);
        backParent = view.findViewById(R.id.constraintLayout2);
        departureDate = view.findViewById(R.id.departure_train_date);
        backDate = view.findViewById(R.id.back_train_date);
        choose = view.findViewById(R.id.submit);
    }

    private void manageOnClick() {
        // The request is passed on as it is. The passenger page adds its data to the same
        // reservation.
        choose.setOnClickListener(v -> {
            GetPassengerAndCustomerFragment getPassengerAndCustomerFragment = new GetPassengerAndCustomerFragment();
            getPassengerAndCustomerFragment.newInstance(reserveTrainRequest);
            // add keeps the details page underneath the passenger page, and addToBackStack lets
            // back return here.
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_to_left
                            , R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.services_frame, getPassengerAndCustomerFragment)
                    .addToBackStack(null)
                    .commit();

        });

    }


}
