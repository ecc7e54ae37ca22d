package ir.solvaro.android.apro.Services.Flight;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ir.huri.jcal.JalaliCalendar;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.support.AppTest;
import stubs.backend.Backend;
import stubs.backend.FlightEndpoints;

/** Steps shared by the domestic and international flight tests: screens, lists, pickers, forms. */
public abstract class FlightTest extends AppTest {

    protected AppCompatActivity activity;

    /** The view of the screen on top (the fragment added last to services_frame). */
    protected View top() {
        View top = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.services_frame && f.getView() != null) top = f.getView();
        return top;
    }

    protected void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    protected void tap(int id) {
        tap(top().findViewById(id));
    }

    protected void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
        waitFor(() -> true);
    }

    protected void select(int id, int position) {
        ((Spinner) top().findViewById(id)).setSelection(position);
        later(20);
    }

    protected String text(int id) {
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** Every text under a view, shown or not, joined with " | ". */
    protected static String all(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The rows of a list on the top screen, all laid out. */
    protected List<View> rows(int listId) {
        RecyclerView list = top().findViewById(listId);
        List<View> rows = new ArrayList<>();
        if (list == null || list.getAdapter() == null) return rows;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    protected View row(int listId, String text) {
        for (View row : rows(listId))
            if (all(row).contains(text)) return row;
        return null;
    }

    /** Waits for the row holding text and taps it (or, with a button id, that button of it). */
    protected void pick(int listId, String text, int buttonId) {
        assertTrue(text, waitFor(() -> row(listId, text) != null));
        View row = row(listId, text);
        tap(buttonId == 0 ? row : row.findViewById(buttonId));
    }

    /** Opens the date picker of a button and taps a day of the month that many months ahead. */
    protected void pickDate(int buttonId, int monthsAhead, int day) {
        tap(buttonId);
        View picker = datePicker();
        // From the first month it allows (today's), so the month on screen does not matter.
        while (button(picker, "ماه قبل").isEnabled()) tap(button(picker, "ماه قبل"));
        for (int i = 0; i < monthsAhead; i++) tap(button(picker, "ماه بعد"));
        tap(button(picker, GeneralUtility.PersianNumber(String.valueOf(day))));
    }

    protected View datePicker() {
        DatePickerDialog dialog = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("dpd");
        assertNotNull(dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    protected static Button button(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return (Button) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The Jalali "yyyyMMdd" of a day that many months ahead, as pickDate picks it. */
    protected static String jalali(int monthsAhead, int day) {
        JalaliCalendar today = new JalaliCalendar();
        int months = today.getYear() * 12 + today.getMonth() - 1 + monthsAhead;
        return String.format("%d%02d%02d", months / 12, months % 12 + 1, day);
    }

    /** Sets the passenger dialog's counts and class, then accepts it. */
    protected void passengers(int adults, int children, boolean business) {
        tap(R.id.type_and_number_of_passenger);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 1; i < adults; i++) dialog.findViewById(R.id.adult_plus).performClick();
        for (int i = 0; i < children; i++) dialog.findViewById(R.id.child_plus).performClick();
        if (business) dialog.findViewById(R.id.flight_business).performClick();
        tap(dialog.findViewById(R.id.accept));
    }

    /** The last search the signed-in user made at the stand-in. */
    protected FlightEndpoints.Search lastSearch() {
        FlightEndpoints.Search last = null;
        synchronized (FlightEndpoints.SEARCHES) {
            for (FlightEndpoints.Search s : FlightEndpoints.SEARCHES.values())
                if (s.user == lastUser) last = s;
        }
        return last;
    }

    /** Taps a row's reserve and waits for its fare and rules (the layout's plain colour gives way). */
    protected void reserve(int listId, String rowText) {
        pick(listId, rowText, R.id.reserve);
        assertTrue(waitFor(() -> top().findViewById(R.id.progress).getVisibility() == View.GONE
                && !(top().findViewById(R.id.submit).getBackground() instanceof ColorDrawable)));
    }

    /** Taps submit of the details screen and answers the rules dialog's text, closing it. */
    protected String rules() {
        tap(R.id.submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String rules = ((TextView) dialog.findViewById(R.id.rule_text_view)).getText().toString();
        tap(dialog.findViewById(R.id.accept));
        return rules;
    }

    /** Fills the open passenger form's English names and document number, then submits it. */
    protected void latin(String name, String family, String document) {
        type(R.id.english_name, name);
        type(R.id.english_family, family);
        type(R.id.nationality_code, document);
    }

    /** Fills in the buyer, taps the payment button and waits for the booking's purchase. */
    protected Backend.Purchase pay() {
        int before = backend.purchases.size();
        type(R.id.mobile_number, "09121234567");
        type(R.id.email, "buyer@mail.test");
        tap(button(top(), activity.getString(R.string.payment)));
        assertTrue(waitFor(() -> backend.purchases.size() > before));
        return backend.purchases.get(backend.purchases.size() - 1);
    }

    private final Map<String, Backend.Handler> held = new HashMap<>();
    private final CountDownLatch release = new CountDownLatch(1);

    /** Keeps the stand-in from answering "METHOD path" until release() (or the test's end). */
    protected void hold(String call) throws Exception {
        Backend.Handler answer = routes().get(call);
        held.put(call, answer);
        routes().put(call, req -> {
            release.await(10, TimeUnit.SECONDS);
            return answer.handle(req);
        });
    }

    @After
    public void release() throws Exception {
        release.countDown();
        routes().putAll(held);
        held.clear();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Backend.Handler> routes() throws Exception {
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return (Map<String, Backend.Handler>) routes.get(backend);
    }
}
