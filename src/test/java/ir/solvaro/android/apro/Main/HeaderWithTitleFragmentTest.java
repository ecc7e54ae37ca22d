/*
 * Checks the shared titled header on two screens. On the main screen it starts without a back
 * button, shows the profile title after the profile button is tapped, and shows the first page's
 * title again after back. On a service screen it shows that service's title, and its back button
 * finishes the activity.
 */
package ir.solvaro.android.apro.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.solvaro.android.apro.Activity.MainActivity;
import ir.solvaro.android.apro.Activity.TrainActivity;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.support.AppTest;

public class HeaderWithTitleFragmentTest extends AppTest {

    /**
     * Reads the header title from the activity's view tree; the cast means R.id.title must be a
     * TextView in each screen tested.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void headerFollowsTheProfileAndReturnsToTheFirstPage() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        // Waits until a profile is stored in preferences, so the header is checked only after the
        // signed-in user's data has arrived.
        assertTrue(waitFor(() -> MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getProfile() != null));
        assertEquals(View.GONE, main.findViewById(R.id.back).getVisibility());
        main.findViewById(R.id.profile).performClick();
        // Only the wait matters here; the result is discarded.
        waitFor(() -> true);
        assertEquals("پروفایل", title(main));
        main.onBackPressed();
        assertTrue(waitFor(() -> title(main).equals("صفحه اصلی")));
    }

    @Test
    public void aServiceScreenHeaderHasItsTitleAndGoesBack() {
        signIn();
        TrainActivity train = launch(TrainActivity.class);
        assertEquals("قطار", title(train));
        train.findViewById(R.id.back).performClick();
        assertTrue(train.isFinishing());
    }
}
