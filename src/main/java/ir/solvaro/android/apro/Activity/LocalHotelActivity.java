/*
 * Hosts the local hotel search. It loads the shared main layout, puts the local hotel first page
 * into the services frame, and adds a header titled with the local hotel string through
 * newInstanceService.
 */
package ir.solvaro.android.apro.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Main.HeaderWithTitleFragment;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.FirstPageOfLocalHotelFragment;

public class LocalHotelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fragment localHotel = new FirstPageOfLocalHotelFragment();
        HeaderWithTitleFragment header = new HeaderWithTitleFragment();
        header.newInstanceService(getResources().getString(R.string.local_hotel));
        // Adds fragments only on first creation; after recreation the fragment manager's restored
        // fragments are used instead of the ones built above.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().
                    add(R.id.services_frame, localHotel).add(R.id.action_bar, header).commit();
    }

}
