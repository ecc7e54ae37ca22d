/*
 * Lists the return trains of a round trip. When one is picked, it is stored in the reservation
 * request and the details page opens on top. The caller fills the fragment through newInstance.
 * onViewCreated reads the list and request back from the arguments, reverses the going route into
 * the return route, and builds the list. The request is then passed on to DetailsTrainFragment
 * with the return pick set.
 */
package ir.solvaro.android.apro.Services.Train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Train.Adapter.AvailableTrainAdapter;
import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Going;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.ReserveTrainRequest;

import java.util.ArrayList;
import java.util.List;

public class AvailableBackTrainFragment extends Fragment {
    private RecyclerView recyclerView;
    private ConstraintLayout progress;
    private List<Going> returnTrain = null;
    private ReserveTrainRequest reserveTrainRequest;
    private TextView title;


    /**
     * Must be called before the fragment is shown, because onViewCreated and the adapter use both
     * values without null checks. The request is the same object the going page filled in. Both
     * are kept in the arguments too, so a recreated fragment has them back.
     */
    public void newInstance(List<Going> returnTrains, ReserveTrainRequest reserveTrain) {
        returnTrain = returnTrains;
        reserveTrainRequest = reserveTrain;
        Bundle args = new Bundle();
        // The list is wrapped in a new ArrayList because putSerializable needs a Serializable, and
        // the List type is not one.
        args.putSerializable("returnTrain", new ArrayList<>(returnTrains));
        args.putSerializable("reserveTrainRequest", reserveTrain);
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
        // Both values are read back from the arguments rather than the fields, so a recreated
        // fragment, whose fields start out null, still has them. The cast relies on newInstance
        // having stored a list of Going.
        returnTrain = (List<Going>) getArguments().getSerializable("returnTrain");
        reserveTrainRequest = (ReserveTrainRequest) getArguments().getSerializable("reserveTrainRequest");
        findViews(view);
        manageFragment();
        // Nothing is fetched on this page, so the progress overlay is hidden at once.
        progress.setVisibility(View.GONE);
        // The return leg is the going route run backwards. For example, going from A to B gives a
        // return from B to A. The going fields are left unchanged.
        reserveTrainRequest.setReturnFrom(reserveTrainRequest.getGoingDestination());
        reserveTrainRequest.setReturnDestination(reserveTrainRequest.getGoingFrom());


    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.available_train);
        progress = view.findViewById(R.id.progress);
        title = view.findViewById(R.id.title_text);
    }

    /**
     * The adapter gets passReturnTrain as its pick callback and the return-ticket label. Rows are
     * laid out vertically.
     */
    private void manageFragment() {
        final AvailableTrainAdapter availableTrainAdapter =
                new AvailableTrainAdapter(getActivity(), returnTrain, passReturnTrain,
                        getResources().getString(R.string.return_ticket));
        recyclerView.setAdapter(availableTrainAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        title.setText(getResources().getString(R.string.available_return_train));
    }

    /**
     * Sets the return wagon, which DetailsTrainFragment checks to decide whether to show the
     * second leg.
     */
    private InterfaceForPassData.PassTrain passReturnTrain = (going) -> {
        reserveTrainRequest.setReturnSelectedWagon(going);
        final DetailsTrainFragment detailsTrainFragment = new DetailsTrainFragment();
        detailsTrainFragment.newInstance(reserveTrainRequest);
        // add, rather than replace, keeps this list underneath the details page. addToBackStack
        // lets back return here.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.right_to_left
                        , R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                .add(R.id.services_frame, detailsTrainFragment)
                .addToBackStack(null)
                .commit();
    };

}
