/*
 * Robolectric tests of TrainActivity booking. They cover station picking, the passenger dialog,
 * the date picker, one-way and round-trip search, the train lists, the details page, reservation,
 * the passenger and buyer forms, purchase pricing, failures injected with backend.down, and
 * activity recreation. The helpers locate the page attached to services_frame and look views up
 * inside it. Taps and waits go through until, which calls later(20) on each poll. The date picker
 * and the passenger dialog are read from ShadowDialog.getLatestDialog, so each must be the most
 * recently shown dialog when its helpers run. Most tests start from open or signIn and then walk
 * the flow through these helpers in order.
 */
package ir.solvaro.android.apro.Services.Train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import ir.solvaro.android.apro.Activity.TrainActivity;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.OptionalServices;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.general.forms.GetPassengerDetailTrainFragment;
import ir.solvaro.android.apro.support.AppTest;
import stubs.backend.Backend;

public class TrainBookingTest extends AppTest {

    /**
     * Reassigned after each recreate because controller.get() then returns the new instance. Every
     * view helper reads through this field.
     */
    private TrainActivity activity;

    private void open() {
        signIn();
        activity = launch(TrainActivity.class);
        waitFor(() -> true);
    }

    /** The view of the fragment on top of services_frame. */
    private View top() {
        // Scans every fragment and keeps the last one whose root view is attached directly to
        // services_frame. With a back stack, this is the latest such page in the manager's list.
        // Returns null when none is attached.
        View view = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getView() != null && ((View) f.getView().getParent()).getId() == R.id.services_frame)
                view = f.getView();
        return view;
    }

    private <V extends View> V find(int id) {
        // Expects a top page. With none, top() is null and this call throws.
        return top().findViewById(id);
    }

    private boolean until(BooleanSupplier cond) {
        // Each poll runs later(20) and then the condition. waitFor's result is returned so that
        // callers can assert it.
        return waitFor(() -> {
            later(20);
            return cond.getAsBoolean();
        });
    }

    private void tap(View view) {
        // The always-true wait gives queued work one polling pass before the test moves on.
        view.performClick();
        until(() -> true);
    }

    private void tap(int id) {
        tap(find(id));
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * Only the rows the RecyclerView currently holds as children are collected. A missing list
     * gives an empty result instead of an error.
     */
    private List<View> rows(int recycler) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = find(recycler);
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            rows.add(list.getChildAt(i));
        return rows;
    }

    private void pickStation(int button, String name) {
        // Tapping the field opens the city list. The wait covers the time for the station list to
        // arrive before the row is searched.
        tap(button);
        assertTrue(until(() -> station(name) != null));
        tap(station(name));
    }

    /**
     * Matches the city name exactly and returns the row's main_card, the view the taps target.
     * Returns null when no shown row has that name.
     */
    private View station(String name) {
        for (View row : rows(R.id.cities))
            if (((TextView) row.findViewById(R.id.cities_name)).getText().toString().equals(name))
                return row.findViewById(R.id.main_card);
        return null;
    }

    /** The day buttons of the open date picker, in calendar order. */
    private List<Button> days() {
        List<Button> days = new ArrayList<>();
        // Takes the latest dialog, so the date picker must be the last dialog opened.
        collectDays(ShadowDialog.getLatestDialog().getWindow().getDecorView(), days);
        return days;
    }

    private void collectDays(View view, List<Button> days) {
        // Only buttons whose whole text is Persian digits count as days, such as "۱۵". The
        // next-month button and other text are skipped. The depth-first walk keeps the order of
        // the view tree.
        if (view instanceof Button && ((Button) view).getText().toString().matches("[۰-۹]+"))
            days.add((Button) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectDays(((ViewGroup) view).getChildAt(i), days);
    }

    /**
     * With last false, pick is set once, at the first enabled day. With last true, every enabled
     * day overwrites it, leaving the final one. Returns null if no day is enabled.
     */
    private Button enabledDay(boolean last) {
        Button pick = null;
        for (Button day : days())
            if (day.isEnabled() && (pick == null || last))
                pick = day;
        return pick;
    }

    /** Opens the passenger dialog, adds adults and children, checks a type and accepts. */
    private void passengers(int moreAdults, int children, int type) {
        // The dialog starts with one adult, as
        // passengerDialogKeepsOneToFourTravellersAndWholeCompartmentHidesInfants shows, so
        // moreAdults counts adults beyond the first.
        tap(R.id.type_and_number_of_passenger);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < moreAdults; i++) dialog.findViewById(R.id.adult_plus).performClick();
        for (int i = 0; i < children; i++) dialog.findViewById(R.id.child_plus).performClick();
        // type is the view id of a compartment option, such as R.id.normal_passenger or
        // R.id.only_men.
        dialog.findViewById(type).performClick();
        tap(dialog.findViewById(R.id.accept));
    }

    /** Stations, a one-way departure on the first day of next month, passengers, search. */
    private void searchOneWay(String from, String to, int moreAdults, int children, int type) {
        pickStation(R.id.origin_country, from);
        pickStation(R.id.destination_country, to);
        tap(R.id.one_way);
        tap(R.id.went_date);
        // Moving to the next month first makes the first enabled day day one of that month.
        tap(nextMonthButton());
        tap(enabledDay(false));
        passengers(moreAdults, children, type);
        tap(R.id.search);
    }

    private View nextMonthButton() {
        ArrayList<View> found = new ArrayList<>();
        // Found by its visible text. get(0) throws if the picker has no such view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "ماه بعد", View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Taps reserve on the first bookable row of the train list; answers that row's price. */
    private long reserveOpenRow() {
        assertTrue(until(() -> openRow() != null));
        View row = openRow();
        // The shown price goes through GeneralUtility.EnglishNumber, then every character outside
        // 0-9 is removed before parsing, so grouping and currency text drop out. For example,
        // "1,800,000 ريال" parses to 1800000.
        long price = Long.parseLong(GeneralUtility.EnglishNumber(((TextView) row.findViewById(R.id.price)).getText().toString()).replaceAll("[^0-9]", ""));
        tap(row.findViewById(R.id.reserve));
        return price;
    }

    private View openRow() {
        // A row is bookable when its reserve button is enabled. Full trains show it disabled.
        for (View row : rows(R.id.available_train))
            if (row.findViewById(R.id.reserve).isEnabled())
                return row;
        return null;
    }

    @Test
    public void stationsComeFromTheIndexWithoutTheOriginAndSwap() {
        open();
        pickStation(R.id.origin_country, "تهران");
        assertEquals("تهران", text(R.id.origin_country));
        tap(R.id.destination_country);
        assertTrue(until(() -> station("مشهد") != null));
        // Once an origin is chosen, the destination list leaves it out.
        assertNull(station("تهران"));
        tap(station("مشهد"));
        tap(R.id.swap_arrow);
        assertEquals("مشهد", text(R.id.origin_country));
        assertEquals("تهران", text(R.id.destination_country));
        // A new origin clears the destination picked against the old one.
        pickStation(R.id.origin_country, "اصفهان");
        // Picking a new origin puts the destination field back to the R.string.destination
        // placeholder.
        assertEquals(activity.getString(R.string.destination), text(R.id.destination_country));
    }

    @Test
    public void passengerDialogKeepsOneToFourTravellersAndWholeCompartmentHidesInfants() {
        open();
        tap(R.id.type_and_number_of_passenger);
        Dialog d = ShadowDialog.getLatestDialog();
        // Starts at one adult and cannot go below it.
        assertFalse(d.findViewById(R.id.adult_negative).isEnabled());
        d.findViewById(R.id.adult_plus).performClick();
        d.findViewById(R.id.child_plus).performClick();
        // Two adults, one child and one infant make four. That triggers the limit toast, disables
        // adding adults or children, and hides the whole-compartment box while an infant is
        // counted.
        d.findViewById(R.id.infant_plus).performClick();
        assertEquals("حداکثر تعداد مسافر مجاز چهار نفر است", ShadowToast.getTextOfLatestToast());
        assertFalse(d.findViewById(R.id.adult_plus).isEnabled());
        assertFalse(d.findViewById(R.id.child_plus).isEnabled());
        assertEquals(View.GONE, d.findViewById(R.id.check_box).getVisibility());
        // Removing the infant frees a seat and shows the box again. Checking the box hides the
        // infant row, and the summary reads three travellers with a whole compartment.
        d.findViewById(R.id.infant_negative).performClick();
        assertTrue(d.findViewById(R.id.adult_plus).isEnabled());
        assertEquals(View.VISIBLE, d.findViewById(R.id.check_box).getVisibility());
        d.findViewById(R.id.check_box).performClick();
        assertEquals(View.GONE, d.findViewById(R.id.infant).getVisibility());
        tap(d.findViewById(R.id.accept));
        assertEquals("3 نفر - کوپه دربست", text(R.id.type_and_number_of_passenger));
    }

    @Test
    public void oneWaySearchListsGoingTrainsAndOpensTheirDetails() {
        open();
        searchOneWay("تهران", "مشهد", 0, 0, R.id.only_men);
        assertTrue(until(() -> text(R.id.title_text).equals("قطارهای رفت")));
        reserveOpenRow();
        assertTrue(until(() -> find(R.id.departure_train_recycler) != null));
        // For a one-way trip the return section stays hidden, and the chosen men-only option
        // appears as the compartment type.
        assertEquals(View.GONE, find(R.id.constraintLayout2).getVisibility());
        String shown = texts(activity);
        assertTrue(shown, shown.contains("تهران") && shown.contains("مشهد"));
        assertTrue(shown, shown.contains("نوع کوپه: ویژه برادران"));
    }

    @Test
    public void roundTripOpensTheReturnPickerAfterDepartureAndGoesThroughTheReturnList() {
        open();
        // one_way is never tapped in this test, so the search is a round trip.
        pickStation(R.id.origin_country, "تهران");
        pickStation(R.id.destination_country, "اصفهان");
        tap(R.id.went_date);
        // The last enabled day of the departure month.
        tap(enabledDay(true));
        tap(R.id.back_date);
        // Departure on a month's last day: the return picker opens on the next month, whose first
        // day is the earliest return.
        assertEquals("۱", enabledDay(false).getText().toString());
        tap(enabledDay(false));
        // moreAdults 1 gives two adults.
        passengers(1, 0, R.id.normal_passenger);
        tap(R.id.search);
        assertTrue(until(() -> text(R.id.title_text).equals("قطارهای رفت")));
        reserveOpenRow();
        assertTrue(until(() -> text(R.id.title_text).equals("قطارهای برگشت")));
        reserveOpenRow();
        assertTrue(until(() -> find(R.id.back_train_recycler) != null));
        assertEquals(View.VISIBLE, find(R.id.constraintLayout2).getVisibility());
        String shown = texts(activity);
        assertTrue(shown, shown.contains("نوع کوپه: عادی"));
    }

    @Test
    public void searchShowsAFullTrainDisabledAndNoTrainsAsAMessage() {
        open();
        pickStation(R.id.origin_country, "تهران");
        pickStation(R.id.destination_country, "مشهد");
        tap(R.id.one_way);
        tap(R.id.went_date);
        tap(enabledDay(false)); // tomorrow: the compartments are sold out
        passengers(0, 0, R.id.normal_passenger);
        tap(R.id.search);
        assertTrue(until(() -> ((RecyclerView) find(R.id.available_train)).getAdapter() != null));
        // Four trains are listed. The first is full: its reserve is disabled, it shows the
        // sold-out label and it has zero capacity. The second can be booked.
        assertEquals(4, ((RecyclerView) find(R.id.available_train)).getAdapter().getItemCount());
        View full = rows(R.id.available_train).get(0);
        Button reserve = full.findViewById(R.id.reserve);
        assertFalse(reserve.isEnabled());
        assertEquals("تکمیل ظرفیت", reserve.getText().toString());
        assertEquals("۰نفر", ((TextView) full.findViewById(R.id.capacity)).getText().toString());
        assertTrue(rows(R.id.available_train).get(1).findViewById(R.id.reserve).isEnabled());

        activity.onBackPressed();
        // Back returns to the search form. The wait lasts until its origin field is shown again.
        until(() -> find(R.id.origin_country) != null);
        pickStation(R.id.origin_country, "تبریز");
        pickStation(R.id.destination_country, "شیراز");
        tap(R.id.went_date);
        // This route has no trains on that day. The search page stays and the no-result toast
        // appears.
        tap(enabledDay(true));
        tap(R.id.search);
        assertTrue(until(() -> find(R.id.origin_country) != null));
        assertEquals("در این تاریخ و مسیر انتخابی، نتیجه ای یافت نشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reserveTakesEachPassengerFormAndTheBuyerThenPricesThePurchase() {
        open();
        // One adult, the default, and one child.
        searchOneWay("تهران", "مشهد", 0, 1, R.id.normal_passenger);
        long fare = reserveOpenRow();
        tap(R.id.submit);
        // Submit on the details page sends train/reserve. Progress gone means the answer arrived
        // and the forms are shown.
        assertTrue(until(() -> find(R.id.progress) != null && find(R.id.progress).getVisibility() == View.GONE));
        assertTrue(backend.calls.contains("POST train/reserve"));

        // Each passenger form is found by a tag built from adult_form or child_form with the
        // number 1.
        tap(top().findViewWithTag(activity.getString(R.string.adult_form, 1)));
        fillPassenger("مریم", "رضایی", "0499370899", 2);
        // Every field is checked before the form is handed back: here the meal is still missing.
        ((Spinner) find(R.id.departure_food_spinner)).setSelection(0);
        tap(R.id.submit);
        assertEquals("سرویس رفت انتخاب نشده است", ShadowToast.getTextOfLatestToast());
        ((Spinner) find(R.id.departure_food_spinner)).setSelection(2); // چلو مرغ
        tap(R.id.submit);
        tap(top().findViewWithTag(activity.getString(R.string.child_form, 1)));
        fillPassenger("سارا", "رضایی", "1234567891", 1); // بدون غذا
        tap(R.id.submit);

        // The buyer form takes name, family, national code, mobile, and the signed-in user's
        // email.
        tap(R.id.buyer_form);
        ((EditText) find(R.id.name)).setText("علی");
        ((EditText) find(R.id.family)).setText("رضایی");
        ((EditText) find(R.id.nat_id)).setText("0499370899");
        ((EditText) find(R.id.mobile)).setText("09121234567");
        ((EditText) find(R.id.email)).setText(lastUser.email);
        tap(R.id.accept);
        ArrayList<View> pay = new ArrayList<>();
        // The payment button is found by its text, and the first match is tapped.
        top().findViewsWithText(pay, activity.getString(R.string.payment), View.FIND_VIEWS_WITH_TEXT);
        tap(pay.get(0));

        // Waits until the app has stored a purchase id and the backend holds a purchase for the
        // signed-in user.
        assertTrue(until(() -> MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getPurchase() != null
                && !backend.purchases.isEmpty() && purchase() != null));
        Backend.Purchase purchase = purchase();
        // The id in preferences is the backend purchase id as a string. For a fare of 1,800,000,
        // the expected price is 1,800,000 + 900,000 + 450,000 = 3,150,000, with the half fare
        // using integer division.
        assertEquals(String.valueOf(purchase.id), MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getPurchase());
        assertEquals("قطار", purchase.service);
        // An adult's fare, a child's half fare and the adult's 450,000-rial meal.
        assertEquals(fare + fare / 2 + 450_000, purchase.price);
        assertFalse(purchase.paid);
    }

    private Backend.Purchase purchase() {
        // The scan holds the list's monitor. User is matched by identity with lastUser.
        synchronized (backend.purchases) {
            for (Backend.Purchase p : backend.purchases)
                if (p.user == lastUser) return p;
        }
        return null;
    }

    private void fillPassenger(String name, String family, String natId, int meal) {
        assertTrue(until(() -> find(R.id.name_editText) != null));
        ((EditText) find(R.id.name_editText)).setText(name);
        ((EditText) find(R.id.family_editText)).setText(family);
        ((EditText) find(R.id.nat_id)).setText(natId);
        ((Spinner) find(R.id.day)).setSelection(5);
        ((Spinner) find(R.id.month)).setSelection(3);
        ((Spinner) find(R.id.year)).setSelection(44);
        ((Spinner) find(R.id.departure_food_spinner)).setSelection(meal);
    }

    /** The shown fragment of this type, the one added last when there are several. */
    private <F extends Fragment> F shown(Class<F> type) {
        F shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null)
                shown = type.cast(f);
        return shown;
    }

    private String failServer() {
        return activity.getString(R.string.fail_server);
    }

    @Test
    public void aGatewayPageInsteadOfTheStationsIsReportedAsAFailure() {
        open();
        // down.add makes this route fail. The fail_server toast must follow, and the search form
        // must stay shown.
        backend.down.add("POST train/index");
        tap(R.id.origin_country);
        assertTrue(until(() -> failServer().equals(toast())));
        assertTrue(until(() -> find(R.id.origin_country) != null));
    }

    @Test
    public void aGatewayPageInsteadOfTheTrainsIsReportedAsAFailure() {
        open();
        backend.down.add("POST train/search");
        searchOneWay("تهران", "مشهد", 0, 0, R.id.normal_passenger);
        assertTrue(until(() -> failServer().equals(toast())));
        assertTrue(until(() -> find(R.id.origin_country) != null));
    }

    @Test
    public void aGatewayPageInsteadOfTheReservationIsReportedAsAFailure() {
        open();
        searchOneWay("تهران", "مشهد", 0, 0, R.id.normal_passenger);
        reserveOpenRow();
        assertTrue(until(() -> find(R.id.departure_train_recycler) != null));
        // Marked down only after the details page is shown, so only the reservation request fails
        // and the details page stays.
        backend.down.add("POST train/reserve");
        tap(R.id.submit);
        assertTrue(until(() -> failServer().equals(toast())));
        assertTrue(until(() -> find(R.id.departure_train_recycler) != null));
    }

    @Test
    public void aGatewayPageInsteadOfThePriceIsReportedAsAFailure() {
        open();
        searchOneWay("تهران", "مشهد", 0, 0, R.id.normal_passenger);
        reserveOpenRow();
        tap(R.id.submit);
        assertTrue(until(() -> find(R.id.progress) != null && find(R.id.progress).getVisibility() == View.GONE));
        tap(top().findViewWithTag(activity.getString(R.string.adult_form, 1)));
        fillPassenger("مریم", "رضایی", "0499370899", 1);
        tap(R.id.submit);
        tap(R.id.buyer_form);
        ((EditText) find(R.id.name)).setText("علی");
        ((EditText) find(R.id.family)).setText("رضایی");
        ((EditText) find(R.id.nat_id)).setText("0499370899");
        ((EditText) find(R.id.mobile)).setText("09121234567");
        ((EditText) find(R.id.email)).setText(lastUser.email);
        tap(R.id.accept);
        // Marked down only after the buyer form is accepted, so the reservation succeeds and only
        // the price request fails, leaving the buyer form shown.
        backend.down.add("POST train/getPrice");
        ArrayList<View> pay = new ArrayList<>();
        top().findViewsWithText(pay, activity.getString(R.string.payment), View.FIND_VIEWS_WITH_TEXT);
        tap(pay.get(0));
        assertTrue(until(() -> failServer().equals(toast())));
        assertTrue(until(() -> find(R.id.buyer_form) != null));
    }

    @Test
    public void leavingBeforeTheTrainsOrTheReservationArriveLeavesTheirAnswersUnused() {
        open();
        // A route with no train: its answer would close the search page, here already left.
        pickStation(R.id.origin_country, "تبریز");
        pickStation(R.id.destination_country, "شیراز");
        tap(R.id.one_way);
        tap(R.id.went_date);
        tap(enabledDay(false));
        passengers(0, 0, R.id.normal_passenger);
        leaveBeforeTheAnswer(R.id.search, "POST train/search");
        // After the late answer the activity is still running, the search form is still shown and
        // no no-result toast appeared.
        assertFalse(activity.isFinishing());
        assertTrue(find(R.id.origin_country) != null);
        assertFalse("در این تاریخ و مسیر انتخابی، نتیجه ای یافت نشد".equals(toast()));

        // The date and passengers from the first part carry over. Only the stations change.
        pickStation(R.id.origin_country, "تهران");
        pickStation(R.id.destination_country, "مشهد");
        tap(R.id.search);
        reserveOpenRow();
        assertTrue(until(() -> find(R.id.departure_train_recycler) != null));
        // The reservation is marked failing, so a late answer that was handled would raise
        // fail_server.
        backend.down.add("POST train/reserve");
        leaveBeforeTheAnswer(R.id.submit, "POST train/reserve");
        assertTrue(find(R.id.departure_train_recycler) != null);
        assertFalse(failServer().equals(toast()));
    }

    /** Taps the button and presses back at once, then lets the stand-in's answer to the call arrive. */
    private void leaveBeforeTheAnswer(int button, String call) {
        long before = calls(call);
        find(button).performClick();
        // Back is pressed right after the click, before the answer can be handled.
        activity.onBackPressed();
        // Waits until the call is counted and the backend is idle. The 300 ms wall-clock wait then
        // lets the answer reach the app.
        assertTrue(waitFor(() -> calls(call) > before && backend.serving.get() == 0));
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void recreatedTrainPagesKeepTheSearchTheChosenTrainsAndTheReservation() {
        signIn();
        // Built through a controller rather than launch, so it can be recreated.
        ActivityController<TrainActivity> controller = Robolectric.buildActivity(TrainActivity.class).setup();
        activity = controller.get();
        pickStation(R.id.origin_country, "تهران");
        pickStation(R.id.destination_country, "اصفهان");
        tap(R.id.went_date);
        tap(enabledDay(true));
        tap(R.id.back_date);
        tap(enabledDay(false));
        passengers(0, 0, R.id.normal_passenger);
        tap(R.id.search);
        assertTrue(until(() -> text(R.id.title_text).equals("قطارهای رفت")));
        reserveOpenRow();
        assertTrue(until(() -> text(R.id.title_text).equals("قطارهای برگشت")));
        reserveOpenRow();
        assertTrue(until(() -> find(R.id.back_train_recycler) != null));
        // Both dates are kept so they can be compared after recreation.
        String going = text(R.id.departure_train_date), back = text(R.id.back_train_date);

        controller.recreate();
        activity = controller.get();
        // After recreation the details page must come back with the same dates and a visible
        // return section. The return train page must also still exist.
        assertTrue(until(() -> shown(DetailsTrainFragment.class) != null));
        View details = shown(DetailsTrainFragment.class).getView();
        assertEquals(going, ((TextView) details.findViewById(R.id.departure_train_date)).getText().toString());
        assertEquals(back, ((TextView) details.findViewById(R.id.back_train_date)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.constraintLayout2).getVisibility());
        assertTrue(until(() -> shown(AvailableBackTrainFragment.class) != null));

        tap(details.findViewById(R.id.submit));
        assertTrue(until(() -> shown(GetPassengerAndCustomerFragment.class) != null));
        controller.recreate();
        activity = controller.get();
        assertTrue(until(() -> shown(GetPassengerAndCustomerFragment.class) != null
                && shown(GetPassengerAndCustomerFragment.class).getView().findViewById(R.id.progress).getVisibility() == View.GONE));
        // Recreated on the passenger page, it must reload and show adult form 1 again.
        assertTrue(shown(GetPassengerAndCustomerFragment.class).getView().findViewWithTag(activity.getString(R.string.adult_form, 1)) != null);
    }

    @Test
    public void passengerFormIsShownAgainAfterTheActivityIsRecreated() {
        signIn();
        ActivityController<TrainActivity> host = Robolectric.buildActivity(TrainActivity.class).setup();
        OptionalServices meal = new OptionalServices();
        meal.setServiceTypeCode(5);
        meal.setServiceTypeName("چلو کباب");
        GetPassengerDetailTrainFragment form = new GetPassengerDetailTrainFragment();
        // The form is added directly, without the booking flow, with a no-op listener and a single
        // meal option.
        form.newInstance((passenger, tag, view) -> { }, "بزرگسال ۱", Collections.singletonList(meal), null, "adult", null);
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.services_frame, form).commitNow();
        host.recreate();
        View shown = null;
        for (Fragment f : host.get().getSupportFragmentManager().getFragments())
            if (f instanceof GetPassengerDetailTrainFragment) shown = f.getView();
        // The recreated form's meal spinner has two entries, one more than the single meal passed
        // in.
        assertEquals(2, ((Spinner) shown.findViewById(R.id.departure_food_spinner)).getCount());
    }

    @Test
    public void aRecreatedScreenKeepsOneFirstPageUnderItsTitledHeader() {
        signIn();
        activity = recreated(TrainActivity.class, R.id.services_frame, R.id.action_bar);
        // After recreation the header title must be the train service name, and a station pick
        // must still work on the first page.
        assertEquals(activity.getString(R.string.train_raja), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        pickStation(R.id.origin_country, "تهران");
        assertEquals("تهران", text(R.id.origin_country));
    }
}
