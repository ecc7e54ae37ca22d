package ir.solvaro.android.apro.Services.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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

    @Test
    public void aRecreatedListKeepsOnePageUnderItsTitledHeader() {
        signIn();
        ActivityController<MyPurchaseActivity> screen = Robolectric.buildActivity(MyPurchaseActivity.class).setup();
        screen.recreate();
        MyPurchaseActivity list = screen.get();
        for (int container : new int[]{R.id.services_frame, R.id.action_bar})
            assertEquals(1, list.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == container).count());
        assertEquals(list.getString(R.string.profile), ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertTrue(waitFor(() -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.findViewById(R.id.progress).getVisibility());
    }
}
