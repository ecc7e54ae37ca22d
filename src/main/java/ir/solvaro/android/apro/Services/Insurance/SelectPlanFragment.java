/*
 * Shows insurance plans: onViewCreated takes the PlanRequest given through newInstance, restored
 * from the arguments, and sends it with the stored token through PlanController. On a reply the
 * progress overlay is hidden, the first entry of the returned list feeds an InsuranceAdapter in a
 * vertical list, and its ref id is saved to shared preferences. A failure hides the overlay and
 * calls GeneralUtility.OnFailure.
 */
package ir.solvaro.android.apro.Services.Insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Insurance.Adapter.InsuranceAdapter;
import ir.solvaro.android.apro.Services.Insurance.Server.Data.InsuranceApi;
import ir.solvaro.android.apro.Services.Insurance.Server.Data.PlanController;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request.PlanRequest;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response.PlanResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.List;

public class SelectPlanFragment extends Fragment {
    private RecyclerView recyclerView;
    private ConstraintLayout progress;
    /**
     * Set by newInstance, then replaced in onViewCreated by the copy held in the arguments.
     */
    private PlanRequest planRequest;

    /**
     * Sets the request that planRequest() sends from onViewCreated, kept in the arguments so that a
     * recreated fragment sends it too. Call this before the fragment is added.
     */
    void newInstance(PlanRequest planRequest) {
        Bundle args = new Bundle();
        this.planRequest = planRequest;
        args.putSerializable("planRequest", planRequest);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_plan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        if (getArguments() != null)
            planRequest = (PlanRequest) getArguments().getSerializable("planRequest");
        // Sent only after findViews, since the callbacks use the progress and list views.
        planRequest();
    }

    private void findViews(View view) {
        progress = view.findViewById(R.id.progress);
        recyclerView = view.findViewById(R.id.insurance);
    }

    private void planRequest() {
        PlanController controller = new PlanController(callBack);
        // A new controller is built for each request, with the token read from shared preferences
        // at that moment.
        controller.start(planRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private InsuranceApi.PlanCallBack callBack = new InsuranceApi.PlanCallBack() {
        @Override
        public void onResponse(List<PlanResponse> response) {
            // A reply after the fragment is detached is dropped, so no view or null activity is
            // touched.
            if (!isAdded()) return;
            // The overlay is hidden before the empty check, so an empty reply leaves a blank list
            // rather than the overlay.
            progress.setVisibility(View.GONE);
            // The adapter and the stored ref id both come from the reply's first entry; an empty
            // reply shows no plans.
            if (response.isEmpty()) return;
            InsuranceAdapter adapter = new InsuranceAdapter(getActivity(), response.get(0));
            // LinearLayoutManager lays items out as a vertical list by default.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);

            MySharedPreferences.getInstance(getActivity()).putRefId(response.get(0).getRefId());
        }

        @Override
        public void onFailure(String error) {
            if (!isAdded()) return;
            progress.setVisibility(View.GONE);
            // The activity and three null arguments are passed, after the overlay is hidden.
            GeneralUtility.OnFailure(getActivity(), null, null, null);
        }
    };
}
