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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import ir.solvaro.android.apro.Activity.MainActivity;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.support.AppTest;
import stubs.backend.Backend;
import stubs.backend.InsuranceEndpoints;

public class InsuranceTest extends AppTest {

    private MainActivity main;

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.services_frame);
    }

    /** Home tile -> the first insurance page, waited until its spinners are filled. */
    private View firstPage() {
        signIn();
        main = launch(MainActivity.class);
        main.findViewById(R.id.main_content).findViewById(R.id.insurance).performClick();
        assertTrue(waitFor(() -> top() instanceof FirstPageOfInsuranceFragment && top().getView() != null
                && top().getView().findViewById(R.id.progress).getVisibility() == View.GONE));
        return top().getView();
    }

    /** Germany, up to 15 days, age 70 -> the plan list. */
    private RecyclerView plans() {
        View page = firstPage();
        ((Spinner) page.findViewById(R.id.destination)).setSelection(2);
        ((Spinner) page.findViewById(R.id.residence)).setSelection(1);
        ((EditText) page.findViewById(R.id.age)).setText("70");
        page.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(() -> top() instanceof SelectPlanFragment && top().getView() != null));
        RecyclerView list = top().getView().findViewById(R.id.insurance);
        assertTrue(waitFor(() -> {
            later(20);
            return list.getChildCount() == 3;
        }));
        return list;
    }

    /** Picks the second plan and enters the national code. */
    private void nationalCode(RecyclerView list, String code) {
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select).performClick();
        assertTrue(waitFor(() -> top() instanceof NationalCodeFragment && top().getView() != null));
        ((EditText) top().getView().findViewById(R.id.nat_id)).setText(code);
        top().getView().findViewById(R.id.submit).performClick();
    }

    private InsuranceEndpoints.Quote quote() {
        return InsuranceEndpoints.QUOTES.get(MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getRefId());
    }

    @Test
    public void plansArePricedForTheChosenTrip() {
        plans();
        String shown = texts(main);
        assertTrue(shown, shown.contains("طرح ۱۰۰۰۰ یورو | قیمت: ۱,۸۰۰,۰۰۰ ريال"));
        assertTrue(shown, shown.contains("طرح ۳۰۰۰۰ یورو | قیمت: ۳,۱۵۰,۰۰۰ ريال"));
        assertTrue(shown, shown.contains("طرح ۵۰۰۰۰ یورو | قیمت: ۴,۵۰۰,۰۰۰ ريال"));
        assertEquals(lastUser, quote().user);
        assertEquals(70, quote().age);
        assertEquals(15, quote().days);
        assertEquals(3, quote().country);
    }

    @Test
    public void chosenPlanAndNationalCodeAreRecordedWhenTheDetailsOpen() {
        nationalCode(plans(), "0012345679");
        assertTrue(waitFor(() -> top() instanceof GetDetailFragment && top().getView() != null
                && top().getView().findViewById(R.id.progress).getVisibility() == View.GONE));
        assertEquals("2", quote().planCode);
        assertEquals("0012345679", quote().nationalCode);
    }

    @Test
    public void wrongNationalCodeStaysWithAMessage() {
        nationalCode(plans(), "0012345678");
        assertEquals("لطفا کد ملی را صحیح وارد کنید", ShadowToast.getTextOfLatestToast());
        later(300);
        assertTrue(top() instanceof NationalCodeFragment);
        assertNull(quote().nationalCode);
    }

    @Test
    public void aFailedInformationLoadIsRetriedUntilTheSpinnersFill() {
        int[] calls = {0};
        backend.get("insurance/get-information", req -> calls[0]++ == 0
                ? new Backend.Raw("text/html", "<html>proxy</html>".getBytes(StandardCharsets.UTF_8))
                : InsuranceEndpoints.information(req));
        try {
            View page = firstPage();
            assertEquals(2, calls[0]);
            assertEquals(5, ((Spinner) page.findViewById(R.id.destination)).getCount());
            assertEquals(5, ((Spinner) page.findViewById(R.id.residence)).getCount());
        } finally {
            backend.get("insurance/get-information", InsuranceEndpoints::information);
        }
    }
}
