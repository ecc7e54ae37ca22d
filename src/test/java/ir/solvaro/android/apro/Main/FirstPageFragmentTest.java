/*
 * Opens MainActivity signed in on the AppTest harness and checks the home page. It covers the
 * title and cached profile, the four tiles that start activities, and the insurance tile that adds
 * a fragment. It also covers the coming-soon tiles that only animate a label, a recreated home,
 * and the retry loop for a refused profile request. waitFor(() -> true) after a launch or tap
 * gives queued work a turn before the checks.
 */
package ir.solvaro.android.apro.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import ir.solvaro.android.apro.Activity.InternationalFlightActivity;
import ir.solvaro.android.apro.Activity.LocalFlightActivity;
import ir.solvaro.android.apro.Activity.LocalHotelActivity;
import ir.solvaro.android.apro.Activity.MainActivity;
import ir.solvaro.android.apro.Activity.TrainActivity;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Insurance.FirstPageOfInsuranceFragment;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.support.AppTest;

public class FirstPageFragmentTest extends AppTest {

    /** Signed in, with storage already allowed so that the page asks for no permission. */
    private MainActivity openHome() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> true);
        return main;
    }

    private void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        waitFor(() -> true);
    }

    @Test
    public void homeShowsItsTitleAndCachesTheProfile() {
        MainActivity main = openHome();
        assertEquals("صفحه اصلی", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // The profile is fetched in the background, so the test waits until it is stored before
        // comparing its email with the signed-in user's.
        assertTrue(waitFor(() -> MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getProfile() != null));
        assertEquals(lastUser.email, MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getProfile().getEmail());
        assertTrue(texts(main).contains("بیمه مسافرتی"));
    }

    @Test
    public void theFourWiredTilesOpenTheirActivities() {
        MainActivity main = openHome();
        int[] tiles = {R.id.local_flight, R.id.international_flight, R.id.local_hotel, R.id.train_raja};
        Class<?>[] opened = {LocalFlightActivity.class, InternationalFlightActivity.class, LocalHotelActivity.class, TrainActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the
        // activity that its own tap started.
        for (int i = 0; i < tiles.length; i++) {
            tap(main, tiles[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void insuranceOpensOverTheHomeAndBackRemovesIt() {
        MainActivity main = openHome();
        tap(main, R.id.insurance);
        // Insurance is added to services_frame instead of being started as an activity, and
        // pressing back must remove it again.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.services_frame) instanceof FirstPageOfInsuranceFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        waitFor(() -> true);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.services_frame));
    }

    @Test
    public void aComingSoonTilePlaysItsLabelAndOpensNothing() {
        MainActivity main = openHome();
        int[] tiles = {R.id.hotel_airport, R.id.international_hotel, R.id.airport_transfer, R.id.bus,
                R.id.international_transfer, R.id.special_bank_service, R.id.toll};
        int[] labels = {R.id.hotel_airport_coming_soon, R.id.international_hotel_coming_soon, R.id.airport_transfer_coming_soon,
                R.id.bus_coming_soon, R.id.international_transfer_coming_soon, R.id.special_bank_service_coming_soon, R.id.toll_coming_soon};
        // Each click must attach an animation to its own label. Afterwards, none of the seven
        // tiles may have opened an activity or a fragment.
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertNotNull(main.findViewById(labels[i]).getAnimation());
        }
        waitFor(() -> true);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.services_frame));
    }

    @Test
    public void aRecreatedHomeKeepsOnePageHeaderAndBottomBar() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // recreated is given the content, action bar and bottom bar ids, which the test name says
        // must each appear once after recreation. The tile is tapped afterwards to show that the
        // rebuilt page still responds.
        MainActivity main = recreated(MainActivity.class, R.id.main_content, R.id.action_bar, R.id.down_bar);
        assertEquals("صفحه اصلی", ((TextView) main.findViewById(R.id.title)).getText().toString());
        tap(main, R.id.local_flight);
        assertEquals(LocalFlightActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedProfileIsAskedAgainEveryThreeSecondsUntilTheHomeCloses() {
        signIn();
        backend.down.add("GET user/profile");
        long sent = calls("GET user/profile");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the first refused request and for the backend to finish serving it, so the
        // call count is settled.
        assertTrue(waitFor(() -> calls("GET user/profile") == sent + 1 && backend.serving.get() == 0));
        // Half a second of real time with no new call shows that the refusal does not trigger an
        // immediate retry.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(sent + 1, calls("GET user/profile"));
        // Advancing 3000 ms brings exactly one more request, the three-second retry.
        later(3000);
        assertTrue(waitFor(() -> calls("GET user/profile") == sent + 2 && backend.serving.get() == 0));
        waitFor(() -> true);
        // After the home is destroyed, another 3000 ms pass and the count stays at two, so the
        // retries stop with the activity.
        home.pause().stop().destroy();
        later(3000);
        waitFor(() -> true);
        assertEquals(sent + 2, calls("GET user/profile"));
    }
}
