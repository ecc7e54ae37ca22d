/*
 * Hosts the international flight search. It loads the shared main layout, puts the international
 * flight first page into the services frame, and puts a header into the action bar. The header's
 * title comes from the international flight string through newInstanceService.
 */
package ir.solvaro.android.apro.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Main.HeaderWithTitleFragment;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.InternationalFlight.FirstPageOfInternationalFlightFragment;

public class InternationalFlightActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fragment firstPage = new FirstPageOfInternationalFlightFragment();
        HeaderWithTitleFragment header = new HeaderWithTitleFragment();
        header.newInstanceService(getResources().getString(R.string.international_flight));
        // The fragment and header are built on every creation but added only when there is no
        // saved state; on recreation the instances built above go unused.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().
                    add(R.id.services_frame, firstPage).add(R.id.action_bar,header).commit();
    }
}
