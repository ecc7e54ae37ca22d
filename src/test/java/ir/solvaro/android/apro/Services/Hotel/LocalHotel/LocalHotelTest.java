/*
 * Drives the domestic hotel screen under Robolectric from city and dates through the hotel list,
 * name search, star filter and details to holding a room, entering the buyer and reaching the
 * deposit page. Helpers chain: open builds the activity, filled adds a city and one night, results
 * submits, azadiRooms or ferdowsiRooms opens a hotel, reserve holds a room and buyer fills the
 * customer form. Each step waits through shown and rows until the expected fragment and list are
 * on screen, since answers arrive later on the looper. open sets controller and activity, which
 * must be read again after a recreate. Failures come from call names added to backend.down, and
 * later moves time forward for the ten-minute hold.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import ir.huri.jcal.JalaliCalendar;
import ir.solvaro.android.apro.Activity.LocalHotelActivity;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Search.SearchFragment;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.general.DepositFragment;
import ir.solvaro.android.apro.general.filters.HotelFilterFragment;
import ir.solvaro.android.apro.general.forms.GetCustomerFragment;
import ir.solvaro.android.apro.support.AppTest;
import stubs.backend.Backend;

public class LocalHotelTest extends AppTest {

    /**
     * Kept for lifecycle steps: pause, stop, restart, resume and recreate.
     */
    private ActivityController<LocalHotelActivity> controller;
    /**
     * Every helper reads fragments through this field, so it is replaced after each recreate.
     */
    private LocalHotelActivity activity;

    /**
     * Each page of the flow sits in the services frame; this is whatever is there now, null until
     * a fragment is added.
     */
    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.services_frame);
    }

    /**
     * Waits until the frame holds a fragment of that type with a built view, failing with the
     * type's simple name otherwise, and returns that view.
     */
    private View shown(Class<? extends Fragment> type) {
        assertTrue(type.getSimpleName(), waitFor(() -> type.isInstance(top()) && top().getView() != null));
        return top().getView();
    }

    /** Waits until the page's progress is gone and its list holds `rows` rows. */
    private RecyclerView rows(View page, int list, int rows) {
        RecyclerView view = page.findViewById(list);
        assertTrue(waitFor(() -> {
            // A page without a progress view counts as loaded; a null adapter means nothing is
            // listed yet, so the count is checked only after it is set.
            View progress = page.findViewById(R.id.progress);
            return (progress == null || progress.getVisibility() == View.GONE)
                    && view.getAdapter() != null && view.getAdapter().getItemCount() == rows;
        }));
        return view;
    }

    /** The row whose view `id` reads `text`, scrolled into sight. */
    private View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            // A RecyclerView binds only rows in sight, so each position is scrolled to and the
            // looper run in 20 ms steps until its holder exists.
            list.scrollToPosition(i);
            assertTrue(waitFor(() -> {
                later(20);
                return list.findViewHolderForAdapterPosition(position) != null;
            }));
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The first match wins; if none of the rows reads the text, an AssertionError carrying
            // it is thrown.
            if (text(row, id).equals(text)) return row;
        }
        throw new AssertionError(text);
    }

    /**
     * Throws ClassCastException if the view is not a TextView; Button and EditText pass since they
     * extend it.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private View open() {
        signIn();
        controller = Robolectric.buildActivity(LocalHotelActivity.class).setup();
        activity = controller.get();
        // Returns the first page's view once it is shown, so callers can tap its buttons directly.
        return shown(FirstPageOfLocalHotelFragment.class);
    }

    private void pickCity(View form, String city) {
        form.findViewById(R.id.city).performClick();
        // The city button opens the search page; the list must hold five cities, and the named one
        // is tapped on its card, which returns to the first page.
        row(rows(shown(SearchFragment.class), R.id.cities, 5), R.id.cities_name, city).findViewById(R.id.main_card).performClick();
        shown(FirstPageOfLocalHotelFragment.class);
    }

    /** Opens the picker behind the button and taps its first day that can be picked. */
    private void pickFirstDay(View form, int button) {
        // Remembers the latest dialog, so the wait below accepts only a new one that is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(button).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        // The first enabled button labelled only with Persian digits is a day; disabled ones
        // cannot be picked, so for check-in this is tomorrow and for check-out the day after
        // check-in, as the date test shows.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof Button && v.isEnabled()
                && ((Button) v).getText().toString().matches("[۰-۹]+")).performClick();
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** The first view under `view` (itself included) that passes `test`, or null. */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        // Depth first in child order; a plain View is no ViewGroup, so the loop ends at it and the
        // search moves back up.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** The form with the city and tomorrow for one night, ready to search. */
    private View filled(String city) {
        View form = open();
        pickCity(form, city);
        pickFirstDay(form, R.id.check_in);
        pickFirstDay(form, R.id.check_out);
        return form;
    }

    /** City, tomorrow for one night, search: the results page once `rows` hotels show. */
    private RecyclerView results(String city, int rows) {
        filled(city).findViewById(R.id.submit).performClick();
        return rows(shown(AvailableHotelFragment.class), R.id.hotels, rows);
    }

    /** Tehran's Azadi hotel: its details once its three rooms show. */
    private RecyclerView azadiRooms(RecyclerView hotels) {
        row(hotels, R.id.hotel_name, "هتل آزادی").findViewById(R.id.reserve).performClick();
        return rows(shown(DetailsHotelsFragment.class), R.id.hotel_details, 3);
    }

    /** Tehran's Ferdowsi hotel: its details once its one room shows. */
    private RecyclerView ferdowsiRooms(RecyclerView hotels) {
        row(hotels, R.id.hotel_name, "هتل فردوسی").findViewById(R.id.reserve).performClick();
        return rows(shown(DetailsHotelsFragment.class), R.id.hotel_details, 1);
    }

    /** Reserves the room of that type: the passenger page once the hold is shown. */
    private View reserve(RecyclerView rooms, String type) {
        row(rooms, R.id.type_of_room, type).findViewById(R.id.reserve).performClick();
        View page = shown(GetPassengerInformationFragment.class);
        // The page shows before the hold is answered; the progress going away marks the answer.
        assertTrue(waitFor(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE));
        return page;
    }

    /** Enters the buyer on the passenger page, which then offers payment. */
    private void buyer(View page) {
        page.findViewById(R.id.submit).performClick();
        View buyer = shown(GetCustomerFragment.class);
        ((EditText) buyer.findViewById(R.id.name)).setText("علی");
        ((EditText) buyer.findViewById(R.id.family)).setText("رضایی");
        ((EditText) buyer.findViewById(R.id.nat_id)).setText("1234567891");
        ((EditText) buyer.findViewById(R.id.mobile)).setText("09121234567");
        ((EditText) buyer.findViewById(R.id.email)).setText("ali@mail.test");
        // Accepting returns to the passenger page, whose submit then reads as payment.
        buyer.findViewById(R.id.accept).performClick();
        shown(GetPassengerInformationFragment.class);
    }

    /** The failure message shows, and the step it came from has closed onto `back`. */
    private void reportedAndClosed(Class<? extends Fragment> back) {
        assertTrue(waitFor(() -> activity.getString(R.string.fail_server).equals(toast())));
        shown(back);
    }

    /** Runs the looper until the stand-in has answered `call` `times` times and the answer reached the app. */
    private void answered(String call, long times) {
        assertTrue(waitFor(() -> calls(call) == times));
        // Checks the exact count, so an extra or missing call fails the wait.
        answered();
    }

    @Test
    public void cityAndDatesListTheCitysHotelsWithTheirLeastPriceForTheStay() {
        RecyclerView hotels = results("تهران", 3);
        View azadi = row(hotels, R.id.hotel_name, "هتل آزادی");
        assertEquals("تهران، بزرگراه چمران، خیابان یمن", text(azadi, R.id.information));
        // For one night the least price is the cheapest room: the reserve test pays this same
        // 3,500,000 for the single room.
        assertEquals("۳,۵۰۰,۰۰۰ ریال", text(azadi, R.id.least_price));
        View espinas = row(hotels, R.id.hotel_name, "هتل اسپیناس");
        assertEquals("۴,۱۰۰,۰۰۰ ریال", text(espinas, R.id.least_price));
        assertEquals("غیر قابل استرداد", text(espinas, R.id.reject_condition));
        // A non-refundable hotel's condition is disabled, so it opens no dialog.
        assertFalse(espinas.findViewById(R.id.reject_condition).isEnabled());
        row(hotels, R.id.hotel_name, "هتل فردوسی");

        row(hotels, R.id.hotel_name, "هتل آزادی").findViewById(R.id.reject_condition).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The refund steps become one text: the first prefixed by a filled circle, U+25CF, the
        // next by a dash, with a blank line between them.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals("  \u25CF تا ۷۲ ساعت پیش از ورود ۱۰ درصد\n\n  - کمتر از ۷۲ ساعت ۵۰ درصد")));
    }

    @Test
    public void checkInStartsTomorrowAndANewCheckInClearsTheCheckOut() {
        View form = open();
        // The checks run in order: city first, then a check-in before check-out can be opened,
        // then check-in before searching.
        form.findViewById(R.id.submit).performClick();
        assertEquals("ابتدا شهر مقصد را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        pickCity(form, "تهران");
        form.findViewById(R.id.check_out).performClick();
        assertEquals("ابتدا تاریخ ورود را مشخص کنید", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.submit).performClick();
        assertEquals("ابتدا تاریخ ورود را انتخاب کنید", ShadowToast.getTextOfLatestToast());

        pickFirstDay(form, R.id.check_in);
        JalaliCalendar tomorrow = new JalaliCalendar().getTomorrow();
        // Check-in here has no zero padding, while the passenger page pads month and day to two
        // digits.
        assertEquals(GeneralUtility.PersianNumber(tomorrow.getYear() + "/" + tomorrow.getMonth() + "/" + tomorrow.getDay()),
                ((Button) form.findViewById(R.id.check_in)).getText().toString());
        pickFirstDay(form, R.id.check_out);
        JalaliCalendar after = tomorrow.getTomorrow();
        assertEquals(GeneralUtility.PersianNumber(after.getYear() + "/" + after.getMonth() + "/" + after.getDay()),
                ((Button) form.findViewById(R.id.check_out)).getText().toString());

        // Picking check-in again resets check-out to its placeholder, so submitting asks for a
        // check-out and stays on the form.
        pickFirstDay(form, R.id.check_in);
        assertEquals(activity.getString(R.string.check_out), ((Button) form.findViewById(R.id.check_out)).getText().toString());
        form.findViewById(R.id.submit).performClick();
        assertEquals("تاریخ خروج را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof FirstPageOfLocalHotelFragment);
    }

    @Test
    public void aCityWithoutHotelsGivesAnEmptyList() {
        results("یزد", 0);
        // Gives any late navigation half a second; the results page must stay although its list is
        // empty.
        later(500);
        assertTrue(top() instanceof AvailableHotelFragment);
    }

    @Test
    public void searchByNameOpensThatHotel() {
        results("تهران", 3);
        // The results page's search button opens the name search, which narrows to one hotel as
        // the name is typed.
        top().getView().findViewById(R.id.search).performClick();
        View search = shown(SearchFragment.class);
        ((EditText) search.findViewById(R.id.search)).setText("فردوسی");
        RecyclerView found = rows(search, R.id.cities, 1);
        row(found, R.id.cities_name, "هتل فردوسی").findViewById(R.id.main_card).performClick();
        View details = shown(DetailsHotelsFragment.class);
        rows(details, R.id.hotel_details, 1);
        // Picking the found hotel opens its details directly, with its one room.
        assertEquals("هتل فردوسی", ((TextView) details.findViewById(R.id.hotel_name)).getText().toString());
    }

    @Test
    public void starFilterKeepsThatStarAndClearShowsAll() {
        results("تهران", 3);
        View page = top().getView();
        page.findViewById(R.id.filter).performClick();
        View filter = shown(HotelFilterFragment.class);
        // The four-star choice is found by its tag and applied by the filter button, leaving one
        // hotel.
        filter.findViewWithTag("four").performClick();
        filter.findViewById(R.id.filter).performClick();
        row(rows(shown(AvailableHotelFragment.class), R.id.hotels, 1), R.id.hotel_name, "هتل اسپیناس");

        page.findViewById(R.id.filter).performClick();
        filter = shown(HotelFilterFragment.class);
        // Reopened, the filter still has the four-star choice checked; clearing it brings back all
        // three hotels.
        assertTrue(((RadioButton) filter.findViewWithTag("four")).isChecked());
        filter.findViewById(R.id.clear_filter).performClick();
        rows(shown(AvailableHotelFragment.class), R.id.hotels, 3);
    }

    @Test
    public void detailsShowPicturesAndRoomsPricedForTheStayAndAHeldLastRoomIsFull() {
        RecyclerView hotels = results("تهران", 3);
        RecyclerView rooms = azadiRooms(hotels);
        View details = top().getView();
        assertEquals("هتل آزادی", text(details, R.id.hotel_name));
        // Free services are joined with a Persian comma.
        assertEquals("اینترنت، پارکینگ، استخر", text(details, R.id.free_services));
        View twin = row(rooms, R.id.type_of_room, "اتاق دو تخته");
        assertEquals("۵,۲۰۰,۰۰۰ ریال", text(twin, R.id.price_of_room));
        // A twin room shows the two-person icon, checked by the drawable resource it was created
        // from.
        assertEquals(R.drawable.ic_two_person, shadowOf(((ImageView) twin.findViewById(R.id.person_image)).getDrawable()).getCreatedFromResId());
        assertEquals("۹,۸۰۰,۰۰۰ ریال", text(row(rooms, R.id.type_of_room, "سوئیت"), R.id.price_of_room));
        // The pager's first child is a RecyclerView with one slide per picture, three here, and
        // the first picture is fetched from the backend.
        RecyclerView slides = (RecyclerView) ((ViewGroup) top().getView().findViewById(R.id.pager)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getItemCount());
        assertTrue(waitFor(() -> backend.calls.contains("GET domestic-hotel/pictures/11-1-mobile.jpg")));

        // The hotel's only suite is held for the stay: opened again, it can't be reserved.
        reserve(rooms, "سوئیت");
        // Two backs leave the passenger page and then the details, reaching the results; the hold
        // made on the suite stays.
        activity.onBackPressed();
        activity.onBackPressed();
        shown(AvailableHotelFragment.class);
        Button suite = row(azadiRooms(hotels), R.id.type_of_room, "سوئیت").findViewById(R.id.reserve);
        // The suite was the hotel's only one and is now held, so its button reads full and is
        // disabled.
        assertEquals("ظرفیت تکمیل", suite.getText().toString());
        assertFalse(suite.isEnabled());
    }

    @Test
    public void reserveHoldsTheRoomAndTheBuyerLeadsToPayment() {
        View page = reserve(azadiRooms(results("تهران", 3)), "اتاق یک تخته");
        JalaliCalendar tomorrow = new JalaliCalendar().getTomorrow();
        // Check-in on this page pads month and day to two digits, unlike the first page.
        assertEquals(GeneralUtility.PersianNumber(String.format("%d/%02d/%02d", tomorrow.getYear(), tomorrow.getMonth(), tomorrow.getDay())),
                text(page, R.id.check_in));
        assertEquals("اتاق یک تخته", text(page, R.id.room_type));
        assertEquals("۱شب", text(page, R.id.stay_duration));
        assertEquals("هتل آزادی", text(page, R.id.hotel_name));
        // The hold lasts ten minutes and counts down in minutes and seconds, so right after it
        // starts the text reads 09:5 and a digit.
        assertTrue(text(page, R.id.time_remain), text(page, R.id.time_remain).contains("09:5"));

        buyer(page);
        assertEquals("پرداخت", ((Button) page.findViewById(R.id.submit)).getText().toString());

        // With the buyer entered, submit pays and opens the deposit page; the backend's newest
        // purchase is the one checked.
        page.findViewById(R.id.submit).performClick();
        View deposit = shown(DepositFragment.class);
        assertTrue(waitFor(() -> deposit.findViewById(R.id.progress).getVisibility() == View.GONE));
        Backend.Purchase purchase = backend.purchases.get(backend.purchases.size() - 1);
        assertEquals(lastUser, purchase.user);
        assertEquals("LocalHotel", purchase.service);
        assertEquals(3_500_000, purchase.price);
        assertFalse(purchase.paid);
        // The guest is the buyer's first and last name joined by a space, and the purchase id is
        // kept in shared preferences as a string.
        assertEquals("علی رضایی", purchase.data.get("guest").getAsString());
        assertEquals(String.valueOf(purchase.id), MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getPurchase());
    }

    @Test
    public void theCountdownEndsOnZeroAndThenLeavesThePassengerPage() {
        View page = reserve(azadiRooms(results("تهران", 3)), "اتاق یک تخته");
        // At 599.5 s, half a second before the ten minutes end, the page still shows with the
        // timer at zero; one second later it closes back to the details.
        later(599_500);
        assertTrue(top() instanceof GetPassengerInformationFragment);
        assertEquals(activity.getString(R.string.remain_time, "00:00"), text(page, R.id.time_remain));
        later(1_000);
        assertNotNull(shown(DetailsHotelsFragment.class));
    }

    @Test
    public void aRecreatedScreenKeepsOneFirstPageUnderItsTitledHeader() {
        signIn();
        // Returns the activity after recreation; the header keeps its title and a single first
        // page still picks a city.
        activity = recreated(LocalHotelActivity.class, R.id.services_frame, R.id.action_bar);
        assertEquals(activity.getString(R.string.local_hotel), text(activity.findViewById(R.id.action_bar), R.id.title));
        View form = shown(FirstPageOfLocalHotelFragment.class);
        pickCity(form, "تهران");
        assertEquals("تهران", text(form, R.id.city));
    }

    @Test
    public void aCityListErrorPageIsReportedAndThePickerCloses() {
        View form = open();
        backend.down.add("GET domestic-hotel/index");
        // The city list fails before the picker shows anything, so the flow lands back on the
        // first page.
        form.findViewById(R.id.city).performClick();
        reportedAndClosed(FirstPageOfLocalHotelFragment.class);
    }

    @Test
    public void aSearchErrorPageIsReportedAndTheResultsClose() {
        View form = filled("تهران");
        backend.down.add("POST domestic-hotel/search");
        // A failed search closes the results back onto the form.
        form.findViewById(R.id.submit).performClick();
        reportedAndClosed(FirstPageOfLocalHotelFragment.class);
    }

    @Test
    public void aDetailErrorPageIsReportedAndTheDetailsClose() {
        RecyclerView hotels = results("تهران", 3);
        backend.down.add("POST domestic-hotel/hotel-detail");
        row(hotels, R.id.hotel_name, "هتل آزادی").findViewById(R.id.reserve).performClick();
        reportedAndClosed(AvailableHotelFragment.class);
    }

    @Test
    public void aReserveErrorPageIsReportedAndThePassengerPageCloses() {
        RecyclerView rooms = azadiRooms(results("تهران", 3));
        backend.down.add("POST domestic-hotel/reserve");
        // A failed hold closes the passenger page back onto the hotel's details.
        row(rooms, R.id.type_of_room, "اتاق یک تخته").findViewById(R.id.reserve).performClick();
        reportedAndClosed(DetailsHotelsFragment.class);
    }

    @Test
    public void aPaymentErrorPageIsReportedAndThePaymentPageCloses() {
        View page = reserve(ferdowsiRooms(results("تهران", 3)), "اتاق دو تخته");
        buyer(page);
        // A failed payment closes the deposit step back onto the passenger page.
        backend.down.add("POST domestic-hotel/payment");
        page.findViewById(R.id.submit).performClick();
        reportedAndClosed(GetPassengerInformationFragment.class);
    }

    @Test
    public void aSearchAnsweredAfterTheResultsWereLeftChangesNothing() {
        View form = filled("تهران");
        // Reads the stored ref id before searching; the late answer must not replace it.
        String ref = MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getRefId();
        long searches = calls("POST domestic-hotel/search");
        form.findViewById(R.id.submit).performClick();
        // Commits the navigation at once, so the results page is on top before its answer can
        // arrive.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(top() instanceof AvailableHotelFragment);
        activity.onBackPressed();
        // Waits for exactly one more search call and its delivery; the answer must neither touch
        // the ref id nor move the first page.
        answered("POST domestic-hotel/search", searches + 1);
        assertEquals(ref, MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getRefId());
        assertTrue(top() instanceof FirstPageOfLocalHotelFragment);
    }

    @Test
    public void aDetailFailureAnsweredAfterTheDetailsWereLeftKeepsTheResults() {
        RecyclerView hotels = results("تهران", 3);
        long details = calls("POST domestic-hotel/hotel-detail");
        backend.down.add("POST domestic-hotel/hotel-detail");
        // The details call fails after the user has already left them; had the late failure closed
        // a page, the results would be popped as well.
        row(hotels, R.id.hotel_name, "هتل آزادی").findViewById(R.id.reserve).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(top() instanceof DetailsHotelsFragment);
        activity.onBackPressed();
        answered("POST domestic-hotel/hotel-detail", details + 1);
        assertTrue(top() instanceof AvailableHotelFragment);
    }

    @Test
    public void aHoldAnsweredAfterThePassengerPageWasLeftStartsNoCountdown() {
        RecyclerView rooms = ferdowsiRooms(results("تهران", 3));
        long holds = calls("POST domestic-hotel/reserve");
        row(rooms, R.id.type_of_room, "اتاق دو تخته").findViewById(R.id.reserve).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(top() instanceof GetPassengerInformationFragment);
        activity.onBackPressed();
        answered("POST domestic-hotel/reserve", holds + 1);
        // Runs past the ten-minute hold by a second; a countdown started by the late answer would
        // have closed a page by now.
        later(601_000);
        assertTrue(top() instanceof DetailsHotelsFragment);
    }

    @Test
    public void theCountdownGoesOnWhileTheAppIsInTheBackground() {
        View page = reserve(ferdowsiRooms(results("تهران", 3)), "اتاق دو تخته");
        later(100_000);
        controller.pause().stop();
        later(300_000);
        controller.restart().resume();
        // 100 + 300 + 199.5 gives 599.5 s in all, so the 300 s spent stopped are counted: the
        // timer reads zero and the page closes one second later.
        later(199_500);
        assertTrue(top() instanceof GetPassengerInformationFragment);
        assertEquals(activity.getString(R.string.remain_time, "00:00"), text(page, R.id.time_remain));
        later(1_000);
        assertNotNull(shown(DetailsHotelsFragment.class));
    }

    @Test
    public void theResultsAndTheDetailsAskForTheSameAgainWhenRecreated() {
        azadiRooms(results("تهران", 3));
        long searches = calls("POST domestic-hotel/search");
        long details = calls("POST domestic-hotel/hotel-detail");
        controller.recreate();
        activity = controller.get();
        // Recreation asks the backend again for both the search and the hotel's details, once
        // each.
        assertTrue(waitFor(() -> calls("POST domestic-hotel/search") == searches + 1
                && calls("POST domestic-hotel/hotel-detail") == details + 1));
        rows(restored(AvailableHotelFragment.class), R.id.hotels, 3);
        rows(restored(DetailsHotelsFragment.class), R.id.hotel_details, 3);
    }

    /** The view of the page of that type among the activity's fragments. */
    private View restored(Class<? extends Fragment> type) {
        // Looks through all fragments the manager holds, not only the frame's top one, so the
        // results below the details can be checked too.
        for (Fragment page : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(page)) return page.getView();
        throw new AssertionError(type.getSimpleName());
    }
}
