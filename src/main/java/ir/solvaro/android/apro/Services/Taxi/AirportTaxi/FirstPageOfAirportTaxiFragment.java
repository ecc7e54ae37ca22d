/*
 * Shows a fixed layout for the airport taxi's first page, and posts a FirstPageOnTop event on the
 * default EventBus whenever the fragment stops.
 */
package ir.solvaro.android.apro.Services.Taxi.AirportTaxi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.EventBus.FirstPageOnTop;
import ir.solvaro.android.apro.R;

import org.greenrobot.eventbus.EventBus;

public class FirstPageOfAirportTaxiFragment extends Fragment {


    public FirstPageOfAirportTaxiFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The container is passed only for layout parameters. The fragment manager attaches the
        // returned view itself, so attachToRoot stays false.
        return inflater.inflate(R.layout.fragment_first_page_of_airport_taxi, container, false);

    }

    @Override
    public void onStop() {
        super.onStop();
        // This is posted on every stop, after the superclass has run. Subscribers get one event
        // for each stop.
        EventBus.getDefault().post(new FirstPageOnTop());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
