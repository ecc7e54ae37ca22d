package ir.solvaro.android.apro.Services.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import ir.solvaro.android.apro.Activity.MyPurchaseActivity;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.support.AppTest;

public class MyPurchaseFragmentTest extends AppTest {

    @Test
    public void noPurchasesShowsTheEmptyLabel() {
        signIn();
        MyPurchaseActivity list = launch(MyPurchaseActivity.class);
        assertTrue(waitFor(() -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.findViewById(R.id.progress).getVisibility());
    }
}
