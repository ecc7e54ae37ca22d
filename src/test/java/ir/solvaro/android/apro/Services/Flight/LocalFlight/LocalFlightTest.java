/*
 * Drives the domestic flight screen end to end under Robolectric: choosing a route, a date and
 * passengers, searching, opening a flight's legs and rules, filling passenger forms, booking and
 * paying. Each test signs in and opens a fresh LocalFlightActivity, then walks it through helpers
 * that build on one another: search runs open and route, and customerPage runs search and goes on
 * past the rules page. The activity field set in open is what every lookup and tap reads, so it
 * must be assigned before them and again after any recreate. Failures come from call names added
 * to backend.down, and timing cases from holding and releasing a call.
 */
package ir.solvaro.android.apro.Services.Flight.LocalFlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ir.solvaro.android.apro.Activity.ComeFromWebActivity;
import ir.solvaro.android.apro.Activity.LocalFlightActivity;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.FlightTest;
import ir.solvaro.android.apro.Storage.StaticVariable;
import ir.solvaro.android.apro.general.Model.NationalityModel;
import ir.solvaro.android.apro.general.forms.GetPassengerFragment;
import stubs.backend.Backend;
import stubs.backend.FlightEndpoints;

import java.util.List;

public class LocalFlightTest extends FlightTest {

    /**
     * Kept so a test can recreate this same activity; after screen.recreate() the activity field
     * has to be read from it again.
     */
    private ActivityController<LocalFlightActivity> screen;

    /**
     * Signs in before building, so the screen starts with a user; setup() drives the activity
     * through create, start and resume before it is captured.
     */
    private void open() {
        signIn();
        screen = Robolectric.buildActivity(LocalFlightActivity.class).setup();
        activity = screen.get();
    }

    /**
     * Origin goes first because choosing a new origin clears the destination, as the city test
     * shows; each field opens the cities list and the row with that name is picked.
     */
    private void route(String from, String to) {
        tap(R.id.origin_city);
        pick(R.id.cities, from, 0);
        tap(R.id.destination_city);
        pick(R.id.cities, to, 0);
    }

    /** From the first page to the found flights: route, a day next month, passengers, search. */
    private void search(String from, String to, int adults, int children) {
        open();
        route(from, to);
        // The same (1, 10) pair comes back as jalali(1, 10) in the search test's check of the sent
        // depart date, so the two must change together.
        pickDate(R.id.went_date, 1, 10);
        passengers(adults, children, false);
        tap(R.id.search);
    }

    /** Opens the customer page of the first flight found from Tehran to Mashhad. */
    private void customerPage(int adults, int children) {
        search("تهران", "مشهد", adults, children);
        // Reserves the first row mentioning that carrier and reads its rules; submit then leads to
        // the customer page, which offers one form button per passenger.
        reserve(R.id.flight, "ایران ایر");
        rules();
        tap(R.id.submit);
    }

    private void form(int stringId) {
        // The button's tag is the form's string resource formatted with 1, so this reaches only
        // the first adult or first child form.
        tap(top().findViewWithTag(activity.getString(stringId, 1)));
    }

    /** The Iranian path of the passenger form: Persian and Latin names, national id, Jalali birthday. */
    private void iranian(String name, String latin, int year) {
        type(R.id.name, name);
        type(R.id.family, "رضایی");
        // The third value fills the national id field for Iranians; the validation test shows the
        // same digits with a different last one are refused.
        latin(latin, "Rezaei", "0499370899");
        // These indices give the Jalali birthday 1370/03/05 with year index 44, which the booking
        // test expects to be sent as 19910526.
        select(R.id.day, 5);
        select(R.id.month, 3);
        select(R.id.year, year);
    }

    @Test
    public void citiesAreFilteredAndTheDestinationListLeavesTheOriginOut() {
        open();
        tap(R.id.origin_city);
        // The origin list starts with five cities; the search box matches both Persian and Latin
        // spellings, as the two filters below show.
        assertTrue(waitFor(() -> rows(R.id.cities).size() == 5));
        type(R.id.search, "شیر");
        assertEquals(1, rows(R.id.cities).size());
        assertTrue(all(rows(R.id.cities).get(0)).contains("شیراز - فرودگاه شهید دستغیب"));
        type(R.id.search, "mash");
        assertTrue(all(rows(R.id.cities).get(0)).contains("مشهد"));
        type(R.id.search, "");
        pick(R.id.cities, "تهران", 0);
        assertEquals("تهران", text(R.id.origin_city));

        tap(R.id.destination_city);
        // Only four rows now, because the chosen origin is left out of the destination list.
        assertTrue(waitFor(() -> rows(R.id.cities).size() == 4));
        assertNull(row(R.id.cities, "تهران"));
        pick(R.id.cities, "کیش", 0);
        // Swapping exchanges both labels, so the former destination becomes the origin.
        tap(R.id.swap_arrow);
        assertEquals("کیش", text(R.id.origin_city));
        assertEquals("تهران", text(R.id.destination_city));
        // A new origin clears the destination.
        tap(R.id.origin_city);
        pick(R.id.cities, "اصفهان", 0);
        assertEquals(activity.getString(R.string.destination), text(R.id.destination_city));
    }

    @Test
    public void passengerDialogKeepsAnAdultTwoYoungPerAdultAndNineAtMost() {
        open();
        tap(R.id.type_and_number_of_passenger);
        Dialog d = ShadowDialog.getLatestDialog();
        // With one adult, removing the adult is off from the start: there is always at least one.
        assertFalse(d.findViewById(R.id.adult_negative).isEnabled());
        // Two children reach the limit of two young passengers per adult, so both child and infant
        // plus turn off and a toast explains the rule.
        d.findViewById(R.id.child_plus).performClick();
        d.findViewById(R.id.child_plus).performClick();
        assertEquals("به ازای هر بزرگسال، ۲ کودک یا ۱ کودک و ۱ نوزاد مجاز است.", toast());
        assertFalse(d.findViewById(R.id.child_plus).isEnabled());
        assertFalse(d.findViewById(R.id.infant_plus).isEnabled());
        // A second adult raises the allowance to four young passengers, turning the plus buttons
        // back on.
        d.findViewById(R.id.adult_plus).performClick();
        assertTrue(d.findViewById(R.id.infant_plus).isEnabled());
        d.findViewById(R.id.child_plus).performClick();
        // One adult fewer could not cover three children.
        assertFalse(d.findViewById(R.id.adult_negative).isEnabled());
        d.findViewById(R.id.child_negative).performClick();
        assertTrue(d.findViewById(R.id.adult_negative).isEnabled());
        assertTrue(d.findViewById(R.id.child_plus).isEnabled());
        // Three more adults make five, with two children that is seven, and two infants bring the
        // total to nine, the cap, after which adult and child plus are off.
        for (int i = 0; i < 3; i++) d.findViewById(R.id.adult_plus).performClick();
        d.findViewById(R.id.infant_plus).performClick();
        d.findViewById(R.id.infant_plus).performClick();
        assertEquals("حداکثر تعداد مسافر مجاز ۹ نفر است", toast());
        assertFalse(d.findViewById(R.id.adult_plus).isEnabled());
        assertFalse(d.findViewById(R.id.child_plus).isEnabled());
        assertEquals("۵ نفر بزرگسال", ((TextView) d.findViewById(R.id.adult_text)).getText().toString());
        d.findViewById(R.id.flight_business).performClick();
        tap(d.findViewById(R.id.accept));
        // Accepting writes the total, nine, and the chosen class into the passenger field.
        assertEquals("9 نفر - " + activity.getString(R.string.business_class), text(R.id.type_and_number_of_passenger));
    }

    @Test
    public void searchShowsTheDaysFlightsWithSeatsOrSaysNothingWasFound() {
        // This route has no flights that day, so a toast says nothing was found and the screen
        // returns to the first page.
        search("مشهد", "شیراز", 1, 0);
        assertTrue(waitFor(() -> "در این تاریخ و مسیر انتخابی، نتیجه ای یافت نشد".equals(toast())));
        assertTrue(waitFor(() -> top().findViewById(R.id.origin_city) != null));

        // The date picked in the first search is kept; only route and passengers change here.
        tap(R.id.origin_city);
        pick(R.id.cities, "تهران", 0);
        tap(R.id.destination_city);
        pick(R.id.cities, "مشهد", 0);
        passengers(3, 0, false);
        tap(R.id.search);
        // Three rows for three adults, where the one-adult search in the details test walks four,
        // so a flight without seats for all three is left out.
        assertTrue(waitFor(() -> rows(R.id.flight).size() == 3));
        // The request carries airport codes, the Jalali depart date and the adult count as
        // strings; with false as the last passengers argument the class is economy.
        JsonObject sent = lastSearch().request;
        assertEquals("THR", sent.get("origin").getAsString());
        assertEquals("MHD", sent.get("destination").getAsString());
        assertEquals(jalali(1, 10), sent.get("depart").getAsString());
        assertEquals("3", sent.get("adult").getAsString());
        assertEquals("economy", sent.get("class").getAsString());
        // The first row shows carrier, time, a systemic fare, nine seats, a non-stop flag and a
        // price in rials; the third row is a charter.
        String first = all(rows(R.id.flight).get(0));
        assertTrue(first, first.contains("ایران ایر") && first.contains("۰۷:۳۰") && first.contains("سیستمی")
                && first.contains("۹نفر") && first.contains("بدون توقف") && first.contains("ریال"));
        assertTrue(all(rows(R.id.flight).get(2)).contains("چارتری"));
    }

    @Test
    public void detailsShowTheLegsAndEachProvidersRules() {
        search("تهران", "مشهد", 1, 0);
        // Providers 1, 3, 2 and 4 in the day's order: Amadeus, Mahan, Chartex, Sairosoft.
        String[][] flights = {{"۰۷:۳۰", "درصد جریمه"}, {"۱۰:۱۵", "درصد جریمه"}, {"۱۴:۰۰", "قابل استرداد نیست"}, {"۱۹:۴۵", "قابل استرداد نیست"}};
        for (String[] flight : flights) {
            reserve(R.id.flight, flight[0]);
            String legs = all(top().findViewById(R.id.departure_flight_recycler));
            assertTrue(legs, legs.contains("تهران (THR)") && legs.contains("مشهد (MHD)") && legs.contains(flight[0]));
            String rules = rules();
            // Every provider's rules also state a 20 kg baggage allowance.
            assertTrue(rules, rules.contains(flight[1]) && rules.contains("بار مجاز: 20 کیلوگرم"));
            assertEquals(activity.getString(R.string.continue_button), text(R.id.submit));
            // Going back returns to the list so the next flight can be reserved.
            activity.onBackPressed();
            waitFor(() -> true);
        }
        reserve(R.id.flight, "ماهان");
        rules();
        tap(R.id.submit);
        // Submitting after the rules opens the customer page, whose first adult form is a Button
        // found by its tag.
        assertTrue(top().findViewWithTag(activity.getString(R.string.adult_form, 1)) instanceof Button);
    }

    @Test
    public void passengerFormsBookTheFlightAtTheSummedPrice() {
        customerPage(1, 1);
        form(R.string.adult_form);
        iranian("علی", "ali", 44);
        tap(R.id.submit);
        Button adult = top().findViewWithTag(activity.getString(R.string.adult_form, 1));
        // The filled form's button now shows the Latin name with a capital first letter, though it
        // was typed in lower case, and it can no longer be opened.
        assertEquals("Ali Rezaei", adult.getText().toString());
        assertFalse(adult.isEnabled());
        form(R.string.child_form);
        iranian("سارا", "sara", 75);
        tap(R.id.submit);

        // Paying returns the purchase the backend recorded; its owner must be the very user signed
        // in, compared by reference.
        Backend.Purchase purchase = pay();
        assertTrue(waitFor(() -> top().findViewById(R.id.payment) != null));
        assertEquals("Flight", purchase.service);
        assertTrue(purchase.user == lastUser);
        FlightEndpoints.Search search = lastSearch();
        // Reads the adult price of the flight that comes first in the search's flights map.
        long adultPrice = search.adultPrices.get(search.flights.keySet().iterator().next());
        // A child costs 75 percent of an adult in whole-number long arithmetic: an adult at
        // 2,000,000 gives 2,000,000 + 1,500,000 = 3,500,000.
        assertEquals(adultPrice + adultPrice * 75 / 100, purchase.price);
        JsonArray passengers = purchase.data.getAsJsonArray("passengers");
        JsonObject first = passengers.get(0).getAsJsonObject();
        // Passenger types go out as adt and chd; an Iranian uses document type i and nationality
        // IR.
        assertEquals("adt", first.get("type").getAsString());
        assertEquals("i", first.get("docType").getAsString());
        assertEquals("19910526", first.get("birthDate").getAsString()); // 1370/03/05
        assertEquals("IR", first.get("nationality").getAsString());
        assertEquals("chd", passengers.get(1).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void passengerFormAndBuyerChecksStopAtTheFirstWrongField() {
        customerPage(1, 0);
        form(R.string.adult_form);
        // Latin letters in the Persian name field are the first error reported; each fix below
        // uncovers the next check in order.
        iranian("ali", "ali", 44);
        tap(R.id.submit);
        assertEquals("نام را به فارسی وارد کنید", toast());
        type(R.id.name, "علی");
        type(R.id.english_name, "علی");
        tap(R.id.submit);
        assertEquals("نام لاتین را به انگلیسی وارد کنید", toast());
        latin("Ali", "Rezaei", "0499370898");
        tap(R.id.submit);
        assertEquals("کد ملی صحیح وارد نشده است", toast());
        type(R.id.nationality_code, "0499370899");
        // Day index 0 is the unset day, so the birthday counts as missing.
        select(R.id.day, 0);
        tap(R.id.submit);
        assertEquals("روز تولد وارد نشده است", toast());
        select(R.id.day, 1);
        select(R.id.month, 12);
        select(R.id.year, 79); // 1405/12/01, not yet come
        tap(R.id.submit);
        assertEquals("تاریخ تولد صحیح وارد نشده است", toast());

        // Any nationality but the first one asks for a passport.
        select(R.id.nationality_spinner, 3);
        assertEquals(View.GONE, top().findViewById(R.id.persian_name_constraint).getVisibility());
        assertEquals(View.VISIBLE, top().findViewById(R.id.passport_constraint_parent).getVisibility());
        // K12 is refused as a passport number while K1234567 passes; the birthday is reset to a
        // valid one so only passport checks remain.
        latin("Ali", "Rezaei", "K12");
        select(R.id.day, 5);
        select(R.id.month, 3);
        select(R.id.year, 60);
        tap(R.id.submit);
        assertEquals("شماره پاسپورت صحیح وارد نشده است", toast());
        type(R.id.nationality_code, "K1234567");
        tap(R.id.submit);
        // A passport holder must also give the passport's expiry date.
        assertEquals("روز انقضا پاسپورت وارد نشده است", toast());
        select(R.id.passport_day, 1);
        select(R.id.passport_month, 1);
        select(R.id.passport_year, 3);
        tap(R.id.submit);
        assertEquals("Ali Rezaei", ((Button) top().findViewWithTag(activity.getString(R.string.adult_form, 1))).getText().toString());

        // Counts booking calls first, so the last assertion proves neither rejected buyer sent
        // one.
        long booked = calls("POST flight/book");
        type(R.id.mobile_number, "0912123");
        tap(button(top(), activity.getString(R.string.payment)));
        assertEquals("شماره موبایل خریدار صحیح نمی باشد", toast());
        type(R.id.mobile_number, "09121234567");
        type(R.id.email, "buyer@");
        tap(button(top(), activity.getString(R.string.payment)));
        assertEquals("ایمیل خریدار را صحیح وارد کنید", toast());
        assertEquals(booked, calls("POST flight/book"));
    }

    @Test
    public void passengerDialogStopsChildrenWhenAnAdultLessReachesTheLimit() {
        open();
        tap(R.id.type_and_number_of_passenger);
        Dialog d = ShadowDialog.getLatestDialog();
        // From one adult the loops make three adults and four children, within the allowance of
        // six.
        for (int i = 0; i < 2; i++) d.findViewById(R.id.adult_plus).performClick();
        for (int i = 0; i < 4; i++) d.findViewById(R.id.child_plus).performClick();
        // One adult fewer leaves two, which exactly covers four children, so the young plus
        // buttons must turn off.
        d.findViewById(R.id.adult_negative).performClick();
        assertEquals("۲ نفر بزرگسال", ((TextView) d.findViewById(R.id.adult_text)).getText().toString());
        assertFalse(d.findViewById(R.id.child_plus).isEnabled());
        assertFalse(d.findViewById(R.id.infant_plus).isEnabled());
    }

    @Test
    public void passengerFormIsShownAgainAfterTheActivityIsRecreated() {
        signIn();
        ActivityController<LocalFlightActivity> host = Robolectric.buildActivity(LocalFlightActivity.class).setup();
        // The form is added straight to the frame with a callback that does nothing, as only its
        // restored view is checked.
        GetPassengerFragment form = new GetPassengerFragment();
        List<NationalityModel> countries = new StaticVariable().NATIONALITY;
        form.newInstance((passenger, tag, view) -> { }, host.get().getString(R.string.local_flight), "بزرگسال ۱", countries, "adt", null);
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.services_frame, form).commitNow();
        host.recreate();
        View shown = null;
        // After recreate the old fragment is gone; the restored one is found by type among the
        // manager's fragments.
        for (Fragment f : host.get().getSupportFragmentManager().getFragments())
            if (f instanceof GetPassengerFragment) shown = f.getView();
        assertEquals("بزرگسال ۱", ((TextView) shown.findViewById(R.id.title_text)).getText().toString());
        // The nationality spinner lists every country given to the form, also after restoring.
        assertEquals(countries.size(), ((Spinner) shown.findViewById(R.id.nationality_spinner)).getCount());
    }

    @Test
    public void theListLeavesOnAFailedSearchButNotForAnAnswerComingAfterTheUserLeft() throws Exception {
        // Holding the search keeps its answer back until release, so the user can leave before it
        // arrives.
        hold("POST flight/search");
        search("مشهد", "شیراز", 1, 0);
        release();
        // The answer waits on the main looper while the user goes back.
        while (backend.serving.get() > 0) Thread.sleep(10);
        Thread.sleep(300);
        activity.onBackPressed();
        answered();
        assertFalse(activity.isFinishing());
        assertTrue(top().findViewById(R.id.origin_city) != null);

        backend.down.add("POST flight/search");
        // Route and date are still set, so search sends again, and this time the request fails.
        tap(R.id.search);
        assertTrue(waitFor(() -> activity.getString(R.string.fail_server).equals(toast())));
        assertTrue(waitFor(() -> top().findViewById(R.id.origin_city) != null));
    }

    @Test
    public void failedFareAndRulesLeaveTheDetailsForTheListOnlyOnce() {
        // Fare and rules both fail, yet the screen must step back only once: the list stays and
        // the activity does not finish.
        backend.down.add("POST flight/fare");
        backend.down.add("POST flight/rules");
        search("تهران", "مشهد", 1, 0);
        pick(R.id.flight, "ایران ایر", R.id.reserve);
        assertTrue(waitFor(() -> activity.getString(R.string.fail_server).equals(toast())));
        answered();
        assertTrue(top().findViewById(R.id.flight) != null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theRulesButtonWaitsUnderTheProgressForRulesThatComeAfterTheFare() throws Exception {
        search("تهران", "مشهد", 1, 0);
        hold("POST flight/rules");
        pick(R.id.flight, "ایران ایر", R.id.reserve);
        // The legs appearing means the fare has answered while the rules are still held, so the
        // progress stays up.
        assertTrue(waitFor(() -> ((RecyclerView) top().findViewById(R.id.departure_flight_recycler)).getAdapter() != null));
        assertEquals(View.VISIBLE, top().findViewById(R.id.progress).getVisibility());
        release();
        // Releasing the rules hides the progress, after which the rules page opens with its
        // content.
        assertTrue(waitFor(() -> top().findViewById(R.id.progress).getVisibility() == View.GONE));
        assertTrue(rules().contains("بار مجاز: 20 کیلوگرم"));
    }

    @Test
    public void aFailedBookingGoesBackToTheBuyersForm() {
        customerPage(1, 0);
        form(R.string.adult_form);
        iranian("علی", "ali", 44);
        tap(R.id.submit);
        // Only the booking fails; the passenger is already filled and the buyer's details are
        // valid.
        backend.down.add("POST flight/book");
        type(R.id.mobile_number, "09121234567");
        type(R.id.email, "buyer@mail.test");
        tap(button(top(), activity.getString(R.string.payment)));
        assertTrue(waitFor(() -> activity.getString(R.string.fail_server).equals(toast())));
        assertTrue(waitFor(() -> top().findViewById(R.id.mobile_number) != null));
    }

    @Test
    public void failedCitiesLeaveTheCitySearch() {
        open();
        // Set after opening, so only the city list request fails.
        backend.down.add("POST flight/cities");
        tap(R.id.origin_city);
        assertTrue(waitFor(() -> activity.getString(R.string.fail_server).equals(toast())));
        assertTrue(waitFor(() -> top().findViewById(R.id.origin_city) != null));
    }

    @Test
    public void aRecreatedScreenKeepsOneFirstPageUnderItsTitledHeader() {
        signIn();
        // Returns the activity after recreation; the route still works below, so a single first
        // page answers the taps.
        activity = recreated(LocalFlightActivity.class, R.id.services_frame, R.id.action_bar);
        assertEquals(activity.getString(R.string.local_flight), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back).getVisibility());
        route("تهران", "مشهد");
        assertEquals("مشهد", text(R.id.destination_city));
    }

    @Test
    public void aRecreatedFlightKeepsItsPagesAndItsRestoredPassengerFormBooks() {
        customerPage(1, 0);
        form(R.string.adult_form);
        screen.recreate();
        // recreate replaces the activity, so the field is read again; otherwise lookups would
        // reach the destroyed one.
        activity = screen.get();
        answered();
        // The open passenger form is restored with its fields after recreation.
        assertTrue(top().findViewById(R.id.english_name) != null);
        iranian("علی", "ali", 44);
        tap(R.id.submit);
        assertEquals("Ali Rezaei", ((Button) top().findViewWithTag(activity.getString(R.string.adult_form, 1))).getText().toString());
        assertEquals("Flight", pay().service);
        // Two backs from the payment page reach the flight details, and one more the list of
        // flights.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(waitFor(() -> top().findViewById(R.id.departure_flight_recycler) != null));
        activity.onBackPressed();
        assertTrue(waitFor(() -> row(R.id.flight, "ایران ایر") != null));
    }

    @Test
    public void aPaidFlightWhoseIssueAnswerIsNoJsonShowsAFailure() {
        customerPage(1, 0);
        form(R.string.adult_form);
        iranian("علی", "ali", 44);
        tap(R.id.submit);
        Backend.Purchase purchase = pay();
        // Waits for the deposit page to finish loading its price in rials.
        assertTrue(waitFor(() -> top().findViewById(R.id.progress).getVisibility() == View.GONE && texts(activity).contains("ریال")));
        lastUser.wallet = purchase.price; // only a test credits a wallet
        // The queue check fails, which the test name describes as an issue answer that is no JSON.
        backend.down.add("POST flight/check-queue");
        tap(R.id.deposit);
        assertTrue(waitFor(activity::isFinishing));
        Intent intent;
        // Skips started activities until the one for ComeFromWebActivity, passing over intents
        // without a component.
        do intent = shadowOf(activity).getNextStartedActivity();
        while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(ComeFromWebActivity.class.getName()));
        // Starts the result screen with that intent, which must report the failure after asking
        // the queue at least once.
        ComeFromWebActivity result = Robolectric.buildActivity(ComeFromWebActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> result.getString(R.string.fail_server).equals(toast())));
        assertTrue(calls("POST flight/check-queue") > 0);
    }
}
