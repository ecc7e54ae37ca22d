/*
 * Exercises InternationalFlightActivity through the shared FlightTest steps. It covers choosing
 * airports from the common list or from a delayed text search, the return-date rules, the fields
 * of the search request, and the details screen's legs and rules. It also covers the passport
 * passenger form through to the purchase, server failures in airport lookup, and recreation of the
 * airport list and details screens. Each test signs in before launching, and every helper acts on
 * the screen added last to services_frame, through the activity field.
 */
package ir.solvaro.android.apro.Services.Flight.InternationalFlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ir.solvaro.android.apro.Activity.InternationalFlightActivity;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.FlightTest;
import stubs.backend.Backend;

public class InternationalFlightTest extends FlightTest {

    /**
     * The activity field must be set here because every FlightTest helper reads it.
     */
    private void open() {
        signIn();
        activity = launch(InternationalFlightActivity.class);
    }

    /** Picks both ends from the common airports list. */
    private void route(String from, String to) {
        // Each end opens the airport list; picking a row fills that end and returns to the search
        // form.
        tap(R.id.origin_country);
        pick(R.id.cities, from, 0);
        tap(R.id.destination_country);
        pick(R.id.cities, to, 0);
    }

    /** A one-way search from every Tehran airport to every Istanbul one, next month on the 10th. */
    private void oneWayToIstanbul(int adults) {
        open();
        route("Tehran - All Airport", "Istanbul - All Airport");
        // One-way is tapped before the date, so no return date is required for the search.
        tap(R.id.flight_one_way);
        pickDate(R.id.went_date, 1, 10);
        passengers(adults, 0, false);
        tap(R.id.search);
    }

    /**
     * Turns "yyyyMMdd" into "yyyy/MM/dd" in Persian digits; for example, "14030510" becomes
     * "1403/05/10" in Persian digits.
     */
    private static String shown(String jalali) {
        return GeneralUtility.PersianNumber(jalali.substring(0, 4) + "/" + jalali.substring(4, 6) + "/" + jalali.substring(6));
    }

    @Test
    public void airportsComeFromTheCommonListOrFromTheTextSearchAfterAPause() {
        open();
        tap(R.id.origin_country);
        // The common list is expected to have 7 rows, with Istanbul Airport as the fourth.
        assertTrue(waitFor(() -> rows(R.id.cities).size() == 7));
        assertTrue(all(rows(R.id.cities).get(3)).contains("Istanbul - Istanbul Airport"));
        long asked = calls("POST flight/airports");
        // Typing sends no request at once; only after the 2100 ms pause is one airport search
        // sent, and it narrows the list to 3 rows.
        type(R.id.search, "lon");
        assertEquals(asked, calls("POST flight/airports"));
        later(2100);
        assertTrue(waitFor(() -> row(R.id.cities, "London - Heathrow") != null));
        assertEquals(3, rows(R.id.cities).size());
        // Cutting the text below three letters puts the common list back, with Tehran first.
        type(R.id.search, "lo");
        assertTrue(all(rows(R.id.cities).get(0)).contains("Tehran - All Airport"));
        pick(R.id.cities, "Tehran - All Airport", 0);
        assertEquals("Tehran - All Airport", text(R.id.origin_country));

        tap(R.id.destination_country);
        // Picking a Tehran airport as the destination when the origin is Tehran is refused with a
        // toast, and the list stays open.
        pick(R.id.cities, "Tehran - Imam Khomeini", 0);
        assertEquals("شهر مبدا و مقصد نمی تواند یکی باشد", toast());
        // A query in Persian script is searched the same way.
        type(R.id.search, "استانبول");
        later(2100);
        assertTrue(waitFor(() -> rows(R.id.cities).size() == 3));
        pick(R.id.cities, "Istanbul - Sabiha Gokcen", 0);
        assertEquals("Istanbul - Sabiha Gokcen", text(R.id.destination_country));
        // Exactly two searches were sent, for "lon" and for the Persian query; "lo" sent none.
        assertEquals(asked + 2, calls("POST flight/airports"));
    }

    @Test
    public void aReturnNeedsADepartureComesAfterItAndIsClearedByANewOne() {
        open();
        tap(R.id.back_date);
        assertEquals("ابتدا تاریخ ورود را مشخص کنید", toast());
        pickDate(R.id.went_date, 1, 10);
        tap(R.id.back_date);
        // The return picker disables the departure day itself and allows the next day, so a return
        // must be strictly later.
        assertFalse(button(datePicker(), "۱۰").isEnabled());
        assertTrue(button(datePicker(), "۱۱").isEnabled());
        tap(button(datePicker(), "۱۲"));
        // The shown return date has no leading zero after a slash; for example, "۱۴۰۳/۰۵/۱۲" is
        // shown as "۱۴۰۳/۵/۱۲".
        assertEquals(shown(jalali(1, 12)).replace("/۰", "/"), text(R.id.back_date));

        // A new departure resets the return label to check_out, so the search below is refused
        // until a return is chosen again.
        pickDate(R.id.went_date, 1, 15);
        assertEquals(activity.getString(R.string.check_out), text(R.id.back_date));
        route("Tehran - All Airport", "Dubai - All Airport");
        passengers(1, 0, false);
        tap(R.id.search);
        assertEquals("ابتدا تاریخ برگشت را انتخاب کنید", toast());

        // Switching to one-way hides both return views, and the request then carries no "arrive"
        // field.
        tap(R.id.flight_one_way);
        assertEquals(View.GONE, top().findViewById(R.id.back_date).getVisibility());
        assertEquals(View.GONE, top().findViewById(R.id.back_date_textView).getVisibility());
        tap(R.id.search);
        assertTrue(waitFor(() -> lastSearch() != null));
        assertFalse(lastSearch().request.has("arrive"));
    }

    @Test
    public void oneWaySearchSendsCityCodesAndOpensOneWayDetails() {
        oneWayToIstanbul(1);
        assertTrue(waitFor(() -> rows(R.id.flight).size() == 8));
        JsonObject sent = lastSearch().request;
        // City codes come from the picked "All Airport" rows, so both all-airports flags are "1".
        assertEquals("THR", sent.get("origin").getAsString());
        assertEquals("1", sent.get("orgAllAirports").getAsString());
        assertEquals("IST", sent.get("destination").getAsString());
        assertEquals("1", sent.get("desAllAirports").getAsString());
        assertEquals(jalali(1, 10), sent.get("depart").getAsString());
        assertTrue(row(R.id.flight, "ترکیش") != null && row(R.id.flight, "امارات") != null);

        reserve(R.id.flight, "ترکیش");
        // This section is hidden on one-way results and visible on round trips.
        assertEquals(View.GONE, top().findViewById(R.id.constraintLayout2).getVisibility());
        String legs = all(top().findViewById(R.id.departure_flight_recycler));
        assertTrue(legs, legs.contains("تهران (IKA)") && legs.contains("استانبول (IST)"));
        // rules() taps submit and returns the rules dialog's text after accepting it.
        assertTrue(rules().contains("بار مجاز: 30 کیلوگرم"));
    }

    @Test
    public void roundTripSearchShowsBothDirectionsThroughToDetails() {
        open();
        // Specific airports are sent with their own codes and an all-airports flag of "0".
        route("Tehran - Imam Khomeini", "Dubai - Dubai International");
        pickDate(R.id.went_date, 1, 10);
        tap(R.id.back_date);
        tap(button(datePicker(), "۱۴"));
        passengers(2, 0, true);
        tap(R.id.search);
        // Business class is sold on the system flights only.
        assertTrue(waitFor(() -> rows(R.id.flight).size() == 3));
        JsonObject sent = lastSearch().request;
        assertEquals("IKA", sent.get("origin").getAsString());
        assertEquals("0", sent.get("orgAllAirports").getAsString());
        assertEquals(jalali(1, 14), sent.get("arrive").getAsString());
        assertEquals("business", sent.get("class").getAsString());
        String first = all(rows(R.id.flight).get(0));
        // A round-trip row shows both dates and both times.
        assertTrue(first, first.contains(shown(jalali(1, 10))) && first.contains(shown(jalali(1, 14)))
                && first.contains("۰۴:۳۰") && first.contains("۰۶:۱۰"));

        reserve(R.id.flight, "ترکیش");
        // The return section shows the return date and the legs in the reverse direction.
        assertEquals(View.VISIBLE, top().findViewById(R.id.constraintLayout2).getVisibility());
        assertEquals(shown(jalali(1, 14)), text(R.id.back_flight_detail));
        String back = all(top().findViewById(R.id.back_flight_recycler));
        assertTrue(back, back.contains("دبی (DXB)") && back.contains("تهران (IKA)") && back.contains("بار مجاز"));
    }

    @Test
    public void passportFormsBookTheFlight() {
        oneWayToIstanbul(1);
        reserve(R.id.flight, "امارات");
        rules();
        tap(R.id.submit);
        // The first adult's form button is found by its tag, which is the adult_form string
        // formatted with 1.
        tap(top().findViewWithTag(activity.getString(R.string.adult_form, 1)));
        // International passenger forms hide the Persian name fields.
        assertEquals(View.GONE, top().findViewById(R.id.persian_name_constraint).getVisibility());
        // "K12" is too short for a passport number, so the submit below is refused with a toast;
        // "K1234567" is then accepted.
        latin("Sara", "Ahmadi", "K12");
        // Spinners are set by position; the expected values checked on the purchase below are what
        // these positions yield.
        select(R.id.day, 5);
        select(R.id.month, 3);
        select(R.id.year, 60);
        select(R.id.gender_spinner, 1);
        select(R.id.nationality_spinner, 3);
        tap(R.id.submit);
        assertEquals("شماره پاسپورت صحیح وارد نشده است", toast());
        type(R.id.nationality_code, "K1234567");
        select(R.id.passport_day, 1);
        select(R.id.passport_month, 1);
        select(R.id.passport_year, 3);
        tap(R.id.submit);

        Backend.Purchase purchase = pay();
        JsonObject passenger = purchase.data.getAsJsonArray("passengers").get(0).getAsJsonObject();
        assertEquals("p", passenger.get("docType").getAsString());
        assertEquals("K1234567", passenger.get("docID").getAsString());
        assertEquals("19890305", passenger.get("birthDate").getAsString());
        assertEquals("20280101", passenger.get("passportExpirationDate").getAsString());
        assertEquals("TR", passenger.get("nationality").getAsString());
        assertEquals("f", passenger.get("gender").getAsString());
        // The paid price must equal the adult price the search recorded for the booked flight's
        // id.
        assertEquals(purchase.price, lastSearch().adultPrices.get(purchase.data.getAsJsonObject("flight").get("id").getAsString()).longValue());
    }

    @Test
    public void failedCommonOrTypedAirportsLeaveTheAirportSearch() {
        open();
        // When the common list fails, the app shows fail_server and leaves the list, so the origin
        // field is on top again.
        backend.down.add("POST flight/common-airports");
        tap(R.id.origin_country);
        assertTrue(waitFor(() -> activity.getString(R.string.fail_server).equals(toast())));
        assertTrue(waitFor(() -> top().findViewById(R.id.origin_country) != null));

        backend.down.clear();
        backend.down.add("POST flight/airports");
        // Reset so that the first failure's toast cannot satisfy the second wait.
        ShadowToast.reset();
        tap(R.id.origin_country);
        assertTrue(waitFor(() -> rows(R.id.cities).size() == 7));
        type(R.id.search, "lon");
        later(2100);
        assertTrue(waitFor(() -> activity.getString(R.string.fail_server).equals(toast())));
        assertTrue(waitFor(() -> top().findViewById(R.id.origin_country) != null));
    }

    @Test
    public void textCutBelowThreeLettersBeforeThePauseSendsNoAirportSearch() {
        open();
        tap(R.id.origin_country);
        assertTrue(waitFor(() -> rows(R.id.cities).size() == 7));
        long asked = calls("POST flight/airports");
        // The text is cut to "lo" before the pause ends, so no search is sent, the 7 common rows
        // stay, and the progress view stays hidden.
        type(R.id.search, "lond");
        type(R.id.search, "lo");
        later(2100);
        answered();
        assertEquals(asked, calls("POST flight/airports"));
        assertEquals(7, rows(R.id.cities).size());
        assertEquals(View.GONE, top().findViewById(R.id.search_progress).getVisibility());
    }

    @Test
    public void aRecreatedScreenKeepsOneFirstPageUnderItsTitledHeader() {
        signIn();
        activity = recreated(InternationalFlightActivity.class, R.id.services_frame, R.id.action_bar);
        // After recreation the header title is the international flight string, and the form still
        // takes a route.
        assertEquals(activity.getString(R.string.international_flight), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        route("Tehran - All Airport", "Istanbul - All Airport");
        assertEquals("Istanbul - All Airport", text(R.id.destination_country));
    }

    @Test
    public void aRecreatedAirportSearchListAndDetailsKeepWhatTheyWereOpenedWith() {
        signIn();
        ActivityController<InternationalFlightActivity> screen = Robolectric.buildActivity(InternationalFlightActivity.class).setup();
        activity = screen.get();
        tap(R.id.destination_country);
        // Recreated while the airport list is open; the pick must still fill the destination it
        // was opened for.
        screen.recreate();
        activity = screen.get();
        pick(R.id.cities, "Dubai - Dubai International", 0);
        assertEquals("Dubai - Dubai International", text(R.id.destination_country));

        route("Tehran - Imam Khomeini", "Dubai - Dubai International");
        pickDate(R.id.went_date, 1, 10);
        tap(R.id.back_date);
        tap(button(datePicker(), "۱۴"));
        passengers(1, 0, false);
        tap(R.id.search);
        reserve(R.id.flight, "ترکیش");
        // Recreated on the details screen; the return date must survive, and back must return to
        // the results list.
        screen.recreate();
        activity = screen.get();
        assertTrue(waitFor(() -> top().findViewById(R.id.progress).getVisibility() == View.GONE));
        assertEquals(shown(jalali(1, 14)), text(R.id.back_flight_detail));
        activity.onBackPressed();
        assertTrue(waitFor(() -> row(R.id.flight, "ترکیش") != null));
    }
}
