/*
 * Builds the home screen from the shared main layout. It puts the first page into the main content
 * area, a header titled with the first-page string into the action bar, and a profile bar into the
 * bottom bar. A keyboard helper is called before the layout is set.
 */
package ir.solvaro.android.apro.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.KeyboardUtilities;
import ir.solvaro.android.apro.Main.FirstPageFragment;
import ir.solvaro.android.apro.Main.HeaderWithTitleFragment;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.profile.DownProfileFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        KeyboardUtilities.hideKeyboard(MainActivity.this);
        setContentView(R.layout.activity_main);
        Fragment firstPage = new FirstPageFragment();
        HeaderWithTitleFragment header = new HeaderWithTitleFragment();
        // This header uses newInstance, whereas the service screens use newInstanceService, with
        // the first-page title string.
        header.newInstance(getResources().getString(R.string.first_page));
        Fragment downPage = new DownProfileFragment();
        // All three fragments go in one transaction, and only when there is no saved state to
        // restore.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().
                    add(R.id.main_content, firstPage).add(R.id.action_bar, header).add(R.id.down_bar,downPage).commit();


    }
}
