/*
 * Shows the user's purchases. It loads the shared main layout, puts the purchase list fragment
 * into the services frame, and adds a header titled with the profile string through
 * newInstanceService.
 */
package ir.solvaro.android.apro.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Main.HeaderWithTitleFragment;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.profile.MyPurchaseFragment;

public class MyPurchaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fragment myPurchase = new MyPurchaseFragment();
        HeaderWithTitleFragment header = new HeaderWithTitleFragment();
        header.newInstanceService(getResources().getString(R.string.profile));
        // Adds fragments only on first creation, so a recreated activity does not stack a second
        // copy on the restored ones.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().
                    add(R.id.services_frame, myPurchase).add(R.id.action_bar, header).commit();
    }
}
