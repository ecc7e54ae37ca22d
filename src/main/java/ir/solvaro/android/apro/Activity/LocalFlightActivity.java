/*
 * Hosts the local flight search. It loads the shared main layout, puts the local flight first page
 * into the services frame, and adds a header titled with the local flight string through
 * newInstanceService.
 */
package ir.solvaro.android.apro.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Main.HeaderWithTitleFragment;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.LocalFlight.FirstPageOfLocalFlightFragment;

public class LocalFlightActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fragment firstPage = new FirstPageOfLocalFlightFragment();
        HeaderWithTitleFragment header = new HeaderWithTitleFragment();
        header.newInstanceService(getResources().getString(R.string.local_flight));
        // Adds fragments only on first creation; when saved state exists, the new instances built
        // above are never attached.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().
                    add(R.id.services_frame, firstPage).add(R.id.action_bar,header).commit();
    }

}
