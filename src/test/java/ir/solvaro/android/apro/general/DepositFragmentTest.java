/*
 * Tests the payment page of a flight booking. flightBooking builds a BookRequest by searching and
 * pricing a flight on the backend over plain HTTP. payForAFlight hosts a DepositFragment with that
 * request in MainActivity and waits for the booking, after which purchase holds the backend's
 * record of it. Tests then pay by bank gateway or by wallet, follow the result screen and the
 * purchase list, and break routes through backend.down to check failure messages. openPaymentPage
 * adds the fragment without waiting, for clicks and failures that happen before answers arrive.
 */
package ir.solvaro.android.apro.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Locale;

import ir.huri.jcal.JalaliCalendar;
import ir.solvaro.android.apro.Activity.ComeFromWebActivity;
import ir.solvaro.android.apro.Activity.MainActivity;
import ir.solvaro.android.apro.Activity.MyPurchaseActivity;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Passenger;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.BookRequest;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.support.AppTest;
import stubs.backend.Backend;

public class DepositFragmentTest extends AppTest {

    /**
     * Controller kept for driving lifecycle steps and recreation; main must be read from it again
     * after a recreate.
     */
    private ActivityController<MainActivity> host;
    private MainActivity main;
    /**
     * Backend record of the booking the page made, taken as the newest purchase once the page is
     * ready.
     */
    private Backend.Purchase purchase;

    /** A flight to book: a search and its fare at the stand-in, as the flight screens make them. */
    private BookRequest flightBooking(String token) throws Exception {
        // Counted in the Asia/Tehran zone, so the day does not depend on the machine's zone.
        LocalDate day = LocalDate.now(ZoneId.of("Asia/Tehran")).plusDays(7);
        // GregorianCalendar months count from 0, hence the minus one.
        JalaliCalendar jalali = new JalaliCalendar(new GregorianCalendar(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()));
        // depart is the Jalali year followed by a two-digit month and day; Locale.ROOT keeps the
        // digits ASCII.
        JsonObject search = post(token, "flight/search", String.format(Locale.ROOT,
                "{\"origin\":\"THR\",\"destination\":\"MHD\",\"orgAllAirports\":\"0\",\"desAllAirports\":\"0\",\"depart\":\"%d%02d%02d\","
                        + "\"adult\":\"1\",\"child\":\"0\",\"infant\":\"0\",\"class\":\"economy\"}",
                jalali.getYear(), jalali.getMonth(), jalali.getDay()));
        String searchId = search.get("searchID").getAsString();
        String flightId = search.getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject fare = post(token, "flight/fare", "{\"searchID\":\"" + searchId + "\",\"flightID\":\"" + flightId + "\"}");
        Passenger adult = new Passenger();
        adult.setType("adt");
        BookRequest book = new BookRequest();
        book.setSearchId(searchId);
        book.setFlightId(Collections.singletonList(flightId));
        // The fare id comes from the fare answer; the booking has one adult passenger and the
        // signed-in user's contact details.
        book.setFareId(Collections.singletonList(fare.getAsJsonObject("fare").get("fareID").getAsString()));
        book.setPassenger(Collections.singletonList(adult));
        book.setMobile(lastUser.mobile);
        book.setEmail(lastUser.email);
        return book;
    }

    private static JsonObject post(String token, String path, String body) throws Exception {
        // The raw token goes in Authorization, and the body must be a JSON object or parsing
        // throws.
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                .header("Authorization", token).POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(answer.body()).getAsJsonObject();
    }

    /** The payment page of a booked flight, in the home screen's services_frame, once the booking is made. */
    private void payForAFlight(long wallet) throws Exception {
        String token = signIn();
        lastUser.wallet = wallet;
        host = Robolectric.buildActivity(MainActivity.class).setup();
        main = host.get();
        DepositFragment deposit = new DepositFragment();
        deposit.newInstance(flightBooking(token), null, null, "Flight");
        main.getSupportFragmentManager().beginTransaction().add(R.id.services_frame, deposit).commit();
        // The page counts as ready once the spinner is gone and a rial amount is shown.
        assertTrue(waitFor(() -> main.findViewById(R.id.progress).getVisibility() == View.GONE && texts(main).contains("ریال")));
        purchase = backend.purchases.get(backend.purchases.size() - 1);
        assertEquals(lastUser, purchase.user);
    }

    /** The next activity `from` started, passing over permission requests. */
    private static Intent started(Activity from) {
        Intent intent;
        // Skips permission-request intents; null means no other activity was started.
        do intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    private ComeFromWebActivity paymentResult() {
        Intent intent = started(main);
        assertEquals(ComeFromWebActivity.class.getName(), intent.getComponent().getClassName());
        // The result activity is built from the exact started intent, so it sees the same extras.
        return Robolectric.buildActivity(ComeFromWebActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidBankPaymentShowsTheFailedPanel() throws Exception {
        payForAFlight(0);
        main.findViewById(R.id.payment).performClick();
        Intent bank = started(main);
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        // Bank payment opens a view intent on the backend's gateway link for this purchase.
        assertEquals(backend.gatewayLink(purchase), bank.getDataString());
        host.pause().stop().restart().start(); // back from the bank's page
        ComeFromWebActivity result = paymentResult();
        assertTrue(waitFor(() -> result.findViewById(R.id.failed).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, result.findViewById(R.id.done).getVisibility());
        result.findViewById(R.id.my_payment).performClick();
        // my_payment leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), started(result).getComponent().getClassName());
        assertFalse(purchase.paid);
        MyPurchaseActivity list = launch(MyPurchaseActivity.class);
        assertTrue(waitFor(() -> {
            later(20);
            // The unpaid purchase must be listed with the unsuccessful-payment text.
            return texts(list).contains(list.getString(R.string.payment_unseccess));
        }));
    }

    @Test
    public void walletShortOfThePriceIsRefused() throws Exception {
        // A 1000 wallet is short of the flight price.
        payForAFlight(1000);
        main.findViewById(R.id.deposit).performClick();
        assertTrue(waitFor(() -> "موجودی کیف پول برای این خرید کافی نیست".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        // The refused payment starts nothing and leaves the wallet at 1000.
        assertNull(started(main));
        assertFalse(purchase.paid);
        assertEquals(1000, lastUser.wallet);
    }

    @Test
    public void flightPaidFromACreditedWalletIsIssuedListedAndItsVoucherDownloads() throws Exception {
        payForAFlight(0);
        lastUser.wallet = purchase.price + 500; // only a test credits a wallet
        main.findViewById(R.id.deposit).performClick();
        // Wallet payment skips the bank: MainActivity finishes and the result screen opens
        // directly.
        assertTrue(waitFor(main::isFinishing));
        ComeFromWebActivity result = paymentResult();
        assertTrue(waitFor(() -> result.findViewById(R.id.my_payment1).getVisibility() == View.VISIBLE));
        assertTrue(texts(result), texts(result).contains("صادر شد"));
        assertTrue(purchase.paid && purchase.issued);
        // The price is taken from price + 500, leaving exactly 500.
        assertEquals(500, lastUser.wallet);

        result.findViewById(R.id.my_payment1).performClick();
        // my_payment1 opens the purchase list.
        MyPurchaseActivity list = (MyPurchaseActivity) next(result);
        RecyclerView rows = list.findViewById(R.id.purchase_list);
        assertTrue(waitFor(() -> {
            later(20);
            return rows.getChildCount() == 1;
        }));
        String shown = texts(list);
        assertTrue(shown, shown.contains(list.getString(R.string.payment_success)) && shown.contains("پرواز"));
        list.findViewById(R.id.download_image).performClick();
        // Expected location of the downloaded voucher.
        File pdf = new File(list.getExternalFilesDir("application/pdf"), "invoice.pdf");
        // The one-slot array lets the lambda keep the intent it found.
        Intent[] viewer = {null};
        assertTrue(waitFor(() -> (viewer[0] = started(list)) != null));
        assertEquals("application/pdf", viewer[0].getType());
        // The viewer gets a content URI for the PDF, not a file path.
        assertEquals("content", viewer[0].getData().getScheme());
        // ISO-8859-1 maps each byte to one char, so the PDF signature is compared byte for byte.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-"));
    }

    /** The payment page of a flight booking, added as the booking screens add it, its answers not yet in. */
    private DepositFragment openPaymentPage(BookRequest book) {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        main = host.get();
        DepositFragment deposit = new DepositFragment();
        deposit.newInstance(book, null, null, "Flight");
        main.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                .add(R.id.services_frame, deposit).addToBackStack(null).commit();
        // Runs the transaction now, so the page is attached before any answer arrives.
        main.getSupportFragmentManager().executePendingTransactions();
        return deposit;
    }

    @Test
    public void paymentButtonsWaitForTheBookingAnswer() throws Exception {
        DepositFragment deposit = openPaymentPage(flightBooking(signIn()));
        // A purchase id left in preferences must not be paid in place of the pending booking.
        MySharedPreferences.getInstance(main).putPurchase("1"); // left from an earlier booking
        long deposits = calls("POST deposit/link");
        // Both buttons are tapped before the booking answer: nothing starts, and after answered()
        // no deposit link has been requested and the page is still added.
        main.findViewById(R.id.deposit).performClick();
        main.findViewById(R.id.payment).performClick();
        assertNull(started(main));
        assertTrue(waitFor(() -> main.findViewById(R.id.progress).getVisibility() == View.GONE));
        answered();
        assertEquals(deposits, calls("POST deposit/link"));
        assertTrue(deposit.isAdded());
    }

    @Test
    public void balanceAndBookingBothFailingLeaveOnlyThePaymentPage() throws Exception {
        // The wallet service is down (a gateway's error page) and the fare is not sold.
        backend.down.add("POST deposit/balance");
        BookRequest book = flightBooking(signIn());
        // Fare id 0 makes the booking fail.
        book.setFareId(Collections.singletonList("0"));
        DepositFragment deposit = openPaymentPage(book);
        answered();
        // Both failures remove the payment page but leave MainActivity running, with fail_server
        // shown.
        assertFalse(deposit.isAdded());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.fail_server)));
        assertFalse(main.isFinishing());
    }

    @Test
    public void recreatedPaymentPageAsksForItsGatewayAgain() throws Exception {
        payForAFlight(0);
        long booked = calls("POST flight/book");
        // Recreation makes the page book again, so the book count rises by one.
        host.recreate();
        main = host.get();
        assertTrue(waitFor(() -> calls("POST flight/book") == booked + 1
                && main.findViewById(R.id.progress).getVisibility() == View.GONE && texts(main).contains("ریال")));
    }

    @Test
    public void gatewayErrorPagesForTheDepositAndTheStatusAreReported() throws Exception {
        payForAFlight(0);
        // With deposit/link failing, the spinner is hidden and fail_server shown.
        backend.down.add("POST deposit/link");
        main.findViewById(R.id.deposit).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.progress).getVisibility() == View.GONE));
        assertEquals(main.getString(R.string.fail_server), toast());

        backend.down.add("POST purchase/check");
        ShadowToast.reset();
        // A freshly launched result screen's purchase/check fails, reporting fail_server.
        ComeFromWebActivity result = launch(ComeFromWebActivity.class);
        assertTrue(waitFor(() -> result.getString(R.string.fail_server).equals(toast())));
    }
}
