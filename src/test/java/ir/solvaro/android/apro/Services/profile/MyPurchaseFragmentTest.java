/*
 * Checks the purchase-list activity in three cases: an account with no purchases, failing list and
 * voucher requests, and a recreated screen. Every test signs in first and reads the outcome from
 * views and toasts.
 */
package ir.solvaro.android.apro.Services.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.solvaro.android.apro.Activity.MyPurchaseActivity;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.support.AppTest;

public class MyPurchaseFragmentTest extends AppTest {

    @Test
    public void noPurchasesShowsTheEmptyLabel() {
        signIn();
        MyPurchaseActivity list = launch(MyPurchaseActivity.class);
        // With no purchases the list must end on the empty label with the spinner gone, not merely
        // covered.
        assertTrue(waitFor(() -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void gatewayErrorPagesForTheListAndTheVoucherAreReported() {
        signIn();
        // With purchase/list in backend.down the list request fails, and the activity answers by
        // finishing with the fail_server toast.
        backend.down.add("POST purchase/list");
        MyPurchaseActivity failed = launch(MyPurchaseActivity.class);
        assertTrue(waitFor(failed::isFinishing));
        assertEquals(failed.getString(R.string.fail_server), toast());

        backend.down.remove("POST purchase/list");
        backend.down.add("POST purchase/voucher");
        backend.newPurchase(lastUser, "Flight", 1000, new JsonObject()).paid = true; // only a test marks paid
        // Clears the first launch's toast, or the last wait could pass on that stale fail_server
        // text.
        ShadowToast.reset();
        MyPurchaseActivity list = launch(MyPurchaseActivity.class);
        RecyclerView rows = list.findViewById(R.id.purchase_list);
        assertTrue(waitFor(() -> {
            // Each poll also calls later(20), so queued work runs before the row count is read.
            later(20);
            return rows.getChildCount() == 1;
        }));
        // With exactly one row, this download_image belongs to that purchase, and its failing
        // voucher request must show fail_server.
        list.findViewById(R.id.download_image).performClick();
        assertTrue(waitFor(() -> list.getString(R.string.fail_server).equals(toast())));
    }

    @Test
    public void aRecreatedListKeepsOnePageUnderItsTitledHeader() {
        signIn();
        // Even after recreation, the header must show the profile title and loading must end on
        // the empty label.
        MyPurchaseActivity list = recreated(MyPurchaseActivity.class, R.id.services_frame, R.id.action_bar);
        assertEquals(list.getString(R.string.profile), ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertTrue(waitFor(() -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.findViewById(R.id.progress).getVisibility());
    }
}
