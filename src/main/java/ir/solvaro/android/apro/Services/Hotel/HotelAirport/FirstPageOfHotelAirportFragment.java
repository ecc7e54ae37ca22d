/*
 * Hotel-airport first page that only inflates its layout. Each time the fragment stops, it posts a
 * FirstPageOnTop event on the default EventBus for any subscriber.
 */
package ir.solvaro.android.apro.Services.Hotel.HotelAirport;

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

public class FirstPageOfHotelAirportFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_first_page_of_hotel_airport, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new FirstPageOnTop());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
