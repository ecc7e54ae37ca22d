/*
 * Robolectric tests that drive the insurance flow of MainActivity: the home tile, the first page,
 * the plan list, the national code page and the details page, against the test backend. The
 * helpers build on each other: openInsurance leads to firstPage, then search, then planList or
 * plans, then nationalCode. Each helper waits on whichever fragment currently sits in
 * services_frame. Each quote the backend records is looked up through the ref id the app keeps in
 * shared preferences. Some tests swap a backend route for a failing one and put it back in a
 * finally block. Others recreate the activity through the kept controller.
 */
package ir.solvaro.android.apro.Services.Insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import ir.solvaro.android.apro.Activity.MainActivity;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.support.AppTest;
import stubs.backend.Backend;
import stubs.backend.InsuranceEndpoints;

public class InsuranceTest extends AppTest {

    /**
     * Kept so that tests can recreate the activity. After each recreate, main must be read again
     * from controller.get(), because recreation yields a new activity instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Returns null before any page is added. Helpers call it again on every poll because the top
     * page changes as the flow moves on.
     */
    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.services_frame);
    }

    /** Home tile -> the first insurance page. */
    private void openInsurance() {
        signIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The tile is looked up inside main_content because R.id.insurance is also the plan list's
        // id on the plan page.
        main.findViewById(R.id.main_content).findViewById(R.id.insurance).performClick();
    }

    /** Waits until the top page is of that type and its progress is gone; answers the page. */
    private View loaded(Class<? extends Fragment> type) {
        // The page's simple class name is the failure message, so a timeout says which page never
        // finished loading. The view must exist before its progress can be read.
        assertTrue(type.getSimpleName(), waitFor(() -> type.isInstance(top()) && top().getView() != null
                && top().getView().findViewById(R.id.progress).getVisibility() == View.GONE));
        return top().getView();
    }

    /** The first insurance page, waited until its spinners are filled. */
    private View firstPage() {
        openInsurance();
        return loaded(FirstPageOfInsuranceFragment.class);
    }

    /** Germany, up to 15 days and the given age, searched. */
    private void search(String age) {
        // Destination position 2 and residence position 1 are what plansArePricedForTheChosenTrip
        // expects to be recorded as country 3 and 15 days.
        View page = firstPage();
        ((Spinner) page.findViewById(R.id.destination)).setSelection(2);
        ((Spinner) page.findViewById(R.id.residence)).setSelection(1);
        ((EditText) page.findViewById(R.id.age)).setText(age);
        page.findViewById(R.id.submit).performClick();
    }

    /** The plan list of the shown plan page once its three plans show. */
    private RecyclerView planList() {
        assertTrue(waitFor(() -> top() instanceof SelectPlanFragment && top().getView() != null));
        RecyclerView list = top().getView().findViewById(R.id.insurance);
        // Each poll calls later(20) first. The count must be exactly three, the three priced plans
        // checked in plansArePricedForTheChosenTrip.
        assertTrue(waitFor(() -> {
            later(20);
            return list.getChildCount() == 3;
        }));
        return list;
    }

    /** Germany, up to 15 days, age 70 -> the plan list. */
    private RecyclerView plans() {
        search("70");
        return planList();
    }

    /** Runs the looper for a moment of real time, so that answers on their way reach the app. */
    private void pause() {
        // The condition depends only on the wall clock, so waitFor keeps running for about 300 ms
        // whatever the app does. Its result is ignored.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Picks the second plan and enters the national code. */
    private void nationalCode(RecyclerView list, String code) {
        // Adapter position 1 is the second plan, which
        // chosenPlanAndNationalCodeAreRecordedWhenTheDetailsOpen expects as plan code "2".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select).performClick();
        assertTrue(waitFor(() -> top() instanceof NationalCodeFragment && top().getView() != null));
        ((EditText) top().getView().findViewById(R.id.nat_id)).setText(code);
        top().getView().findViewById(R.id.submit).performClick();
    }

    private InsuranceEndpoints.Quote quote() {
        // The lookup resolves only once the app has stored a ref id under which the endpoints
        // recorded a quote.
        return InsuranceEndpoints.QUOTES.get(MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getRefId());
    }

    @Test
    public void plansArePricedForTheChosenTrip() {
        plans();
        String shown = texts(main);
        assertTrue(shown, shown.contains("طرح ۱۰۰۰۰ یورو | قیمت: ۱,۸۰۰,۰۰۰ ريال"));
        assertTrue(shown, shown.contains("طرح ۳۰۰۰۰ یورو | قیمت: ۳,۱۵۰,۰۰۰ ريال"));
        assertTrue(shown, shown.contains("طرح ۵۰۰۰۰ یورو | قیمت: ۴,۵۰۰,۰۰۰ ريال"));
        // The recorded quote must carry the signed-in user and the age and trip length entered in
        // search.
        assertEquals(lastUser, quote().user);
        assertEquals(70, quote().age);
        assertEquals(15, quote().days);
        assertEquals(3, quote().country);
    }

    @Test
    public void chosenPlanAndNationalCodeAreRecordedWhenTheDetailsOpen() {
        nationalCode(plans(), "0012345679");
        // The quote is read only after the details page hides its progress, the point at which the
        // plan and national code are expected to be stored.
        assertTrue(waitFor(() -> top() instanceof GetDetailFragment && top().getView() != null
                && top().getView().findViewById(R.id.progress).getVisibility() == View.GONE));
        assertEquals("2", quote().planCode);
        assertEquals("0012345679", quote().nationalCode);
    }

    @Test
    public void wrongNationalCodeStaysWithAMessage() {
        // This code differs from the accepted one only in its last digit. It is rejected with a
        // toast, the page stays put and nothing is stored.
        nationalCode(plans(), "0012345678");
        assertEquals("لطفا کد ملی را صحیح وارد کنید", ShadowToast.getTextOfLatestToast());
        later(300);
        assertTrue(top() instanceof NationalCodeFragment);
        assertNull(quote().nationalCode);
    }

    @Test
    public void aFailedInformationLoadIsRetriedUntilTheSpinnersFill() {
        int[] calls = {0};
        // The post-increment means only the first request, with the counter at 0, gets an HTML
        // body. Every later request goes to the normal handler.
        backend.get("insurance/get-information", req -> calls[0]++ == 0
                ? new Backend.Raw("text/html", "<html>proxy</html>".getBytes(StandardCharsets.UTF_8))
                : InsuranceEndpoints.information(req));
        try {
            openInsurance();
            // Waits until exactly the failed request is done and the backend is idle. The pause
            // then shows there is no immediate retry. The second request comes only after
            // later(3_000), and it fills both spinners with five entries each.
            assertTrue(waitFor(() -> calls[0] == 1 && backend.serving.get() == 0));
            pause();
            assertEquals(1, calls[0]);
            later(3_000);
            View page = loaded(FirstPageOfInsuranceFragment.class);
            assertEquals(2, calls[0]);
            assertEquals(5, ((Spinner) page.findViewById(R.id.destination)).getCount());
            assertEquals(5, ((Spinner) page.findViewById(R.id.residence)).getCount());
        } finally {
            // Restores the route even when an assertion fails, so later tests get the normal
            // information answer.
            backend.get("insurance/get-information", InsuranceEndpoints::information);
        }
    }

    @Test
    public void anInformationFailureAnsweredAfterThePageWasLeftIsNotRetried() {
        // The latch holds the failing answer until the page has been left with back.
        CountDownLatch answer = new CountDownLatch(1);
        backend.get("insurance/get-information", req -> {
            answer.await();
            return new Backend.Raw("text/html", "<html>proxy</html>".getBytes(StandardCharsets.UTF_8));
        });
        // Baseline taken before opening, because the call counter also includes requests made
        // earlier.
        long loads = calls("GET insurance/get-information");
        try {
            openInsurance();
            assertTrue(waitFor(() -> top() instanceof FirstPageOfInsuranceFragment && calls("GET insurance/get-information") == loads + 1));
            main.onBackPressed();
            later(1_000);
            answer.countDown();
            assertTrue(waitFor(() -> backend.serving.get() == 0));
            pause();
            later(3_000);
            pause();
            // Even though the failure arrived and 3 s of later time passed, no second request is
            // made once the page is gone.
            assertEquals(loads + 1, calls("GET insurance/get-information"));
        } finally {
            // Counting down again here keeps a failed assertion from leaving the backend handler
            // blocked in await.
            answer.countDown();
            backend.get("insurance/get-information", InsuranceEndpoints::information);
        }
    }

    @Test
    public void anAgeWithoutPlansIsReportedAndThePlanPageStopsLoading() {
        // For age 90 the backend gives no plans. The plan page must still hide its progress and
        // toast fail_server.
        search("90");
        loaded(SelectPlanFragment.class);
        assertEquals(main.getString(R.string.fail_server), toast());
    }

    @Test
    public void aNationalCodeErrorPageIsReportedAndTheDetailsStopLoading() {
        RecyclerView list = plans();
        // Marked down only after the plans have loaded, so only the national code check fails.
        backend.down.add("POST insurance/plan/user");
        nationalCode(list, "0012345679");
        loaded(GetDetailFragment.class);
        assertEquals(main.getString(R.string.fail_server), toast());
        assertNull(quote().nationalCode);
    }

    @Test
    public void eachStepKeepsItsRequestWhenTheScreenIsRecreated() {
        // Baseline for the national code check count, which also includes calls from earlier
        // tests.
        long checks = calls("POST insurance/plan/user");
        plans();
        // Recreated on the plan page. planList then waits for the three rows on the new instance.
        controller.recreate();
        main = controller.get();
        RecyclerView list = planList();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select).performClick();
        assertTrue(waitFor(() -> top() instanceof NationalCodeFragment && top().getView() != null));
        controller.recreate();
        main = controller.get();
        assertTrue(waitFor(() -> top() instanceof NationalCodeFragment && top().getView() != null));
        ((EditText) top().getView().findViewById(R.id.nat_id)).setText("0012345679");
        top().getView().findViewById(R.id.submit).performClick();
        loaded(GetDetailFragment.class);
        controller.recreate();
        main = controller.get();
        // The count must reach two more than the baseline: the submit's call and one more after
        // the details page is recreated. The page must then finish loading again.
        assertTrue(waitFor(() -> calls("POST insurance/plan/user") == checks + 2));
        loaded(GetDetailFragment.class);
    }
}
