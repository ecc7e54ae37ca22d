/*
 * Train filter screen that inflates fragment_train_filter and binds its views in onViewCreated.
 * These are five category checkboxes, an available-train checkbox, the filter button and the clear
 * text. The fields stay null until the view exists.
 */
package ir.solvaro.android.apro.general.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.R;

public class TrainFilterFragment extends Fragment {

    /**
     * economy, business, special, other and withHotel are separate checkboxes, not a radio group,
     * so any number of them can be ticked together.
     */
    private CheckBox economy, business, special, other, withHotel;
    private Button filtering;
    private TextView clearFilter;
    private CheckBox availableTrain;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run after inflation, because every lookup searches the view passed in
        // here.
        findViews(view);
        manageOnClick();
    }

    /**
     * Each lookup returns null if its id is missing from the inflated layout, so these ids must
     * match fragment_train_filter.
     */
    private void findViews(View view) {
        economy = view.findViewById(R.id.economy);
        business = view.findViewById(R.id.business);
        special = view.findViewById(R.id.special);
        other = view.findViewById(R.id.other);
        withHotel = view.findViewById(R.id.with_hotel);
        availableTrain = view.findViewById(R.id.available_train);
        filtering = view.findViewById(R.id.filter);
        clearFilter = view.findViewById(R.id.clear_filter);
    }

    private void manageOnClick() {
    }
}
