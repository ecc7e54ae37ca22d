/*
 * Drives the profile tab of the home screen: the balance, profile editing, password change,
 * contact and about pages, and logging out, along with how each handles refused, failing or
 * unanswered requests. Most tests begin with openProfile, which signs in, sets the wallet, waits
 * for a cached profile and opens the tab. After that, tap and type act on the open fragment by
 * view id. Tests count requests with calls, break routes through backend.down, and check the toast
 * that a failure produced.
 */
package ir.solvaro.android.apro.Services.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.solvaro.android.apro.Activity.AuthActivity;
import ir.solvaro.android.apro.Activity.MainActivity;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.detail.Information;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.support.AppTest;
import org.robolectric.shadows.ShadowToast;

public class ProfileFragmentTest extends AppTest {

    /**
     * Home activity of the running test, set by openProfile or directly, where tap and type look
     * up views.
     */
    private MainActivity main;

    /**
     * Preferences reached through the application context; tests read and overwrite the token and
     * the cached profile here.
     */
    private MySharedPreferences prefs() {
        return MySharedPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Signs in with the given wallet, opens the home page and taps the bottom bar's profile. */
    private void openProfile(long wallet) {
        signIn();
        lastUser.wallet = wallet;
        main = launch(MainActivity.class);
        // Waits for the cached profile before tapping, then for the rial suffix that marks the
        // balance line as drawn.
        assertTrue(waitFor(() -> prefs().getProfile() != null));
        main.findViewById(R.id.profile).performClick();
        assertTrue(waitFor(() -> texts(main).contains("ریال")));
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // waitFor runs the main looper while it polls, as pause relies on, so even an always-true
        // condition lets the click's queued work run before the next lookup.
        waitFor(() -> true);
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    @Test
    public void profileShowsNameEmailAndWalletBalance() {
        openProfile(1_250_000);
        String shown = texts(main);
        assertTrue(shown, shown.contains("علی رضایی"));
        assertTrue(shown, shown.contains(lastUser.email));
        // The 1_250_000 wallet must appear with Persian digits, comma grouping and the rial
        // suffix.
        assertTrue(shown, shown.contains("۱,۲۵۰,۰۰۰ ریال"));
    }

    @Test
    public void editedProfileIsSavedCachedAndShownOnReopening() {
        openProfile(0);
        tap(R.id.edit);
        type(R.id.name_latin, "Maryam");
        type(R.id.family_latin, "Rezaei");
        type(R.id.nat_id, "0499370899");
        type(R.id.birthday_city, "Tehran");
        type(R.id.passport_id, "K12345678");
        // The woman choice is what the cached profile later reports as female.
        tap(R.id.woman);
        ((Spinner) main.findViewById(R.id.day)).setSelection(5);
        ((Spinner) main.findViewById(R.id.month)).setSelection(3);
        ((Spinner) main.findViewById(R.id.year)).setSelection(44);
        // Day position 5, month position 3 and year position 44 read ۵, ۳ and ۱۳۷۰ on reopening,
        // giving Jalali 1370/03/05, which is cached as the Gregorian value below.
        tap(R.id.submit);
        // The page closes once the profile has been fetched again and cached.
        assertTrue(waitFor(() -> main.findViewById(R.id.name_latin) == null));
        assertEquals("اطلاعات شما با موفقیت ویرایش شد", toast());
        Information cached = prefs().getProfile().getInformation();
        assertEquals("Maryam", cached.getFirstNameEn());
        assertEquals("female", cached.getGender());
        assertEquals("1991-05-26 00:00:00", cached.getBirthDate()); // 1370/03/05
        // Reading the backend's stored information shows the national id was actually sent, not
        // only cached locally.
        assertEquals("0499370899", lastUser.information.get("national_id").getAsString());

        // On reopening, the form must fill the spinners from the cached date and keep the birth
        // city.
        tap(R.id.edit);
        assertEquals("۱۳۷۰", ((Spinner) main.findViewById(R.id.year)).getSelectedItem().toString());
        assertEquals("۳", ((Spinner) main.findViewById(R.id.month)).getSelectedItem().toString());
        assertEquals("۵", ((Spinner) main.findViewById(R.id.day)).getSelectedItem().toString());
        assertEquals("Tehran", ((EditText) main.findViewById(R.id.birthday_city)).getText().toString());
    }

    @Test
    public void editProfileStopsAtTheFirstWrongFieldAndSendsNothing() {
        openProfile(0);
        tap(R.id.edit);
        // Keeps the update count so the end of the test can show that no invalid form reached the
        // server.
        long sent = calls("POST user/update-profile");
        // The first bad field stops the submit, in this order: latin name, national id, Persian
        // name, passport. Each step fixes the previous field so the next check is reached.
        type(R.id.name_latin, "مریم");
        tap(R.id.submit);
        assertEquals("نام لاتین را به انگلیسی وارد کنید", toast());
        type(R.id.name_latin, "Maryam");
        // Matches the accepted id except for its last digit, and must be refused.
        type(R.id.nat_id, "0499370898");
        tap(R.id.submit);
        assertEquals("کد ملی را صحیح وارد کنید", toast());
        // An empty national id passes, because the next error concerns the Persian name.
        type(R.id.nat_id, "");
        type(R.id.name_editText, "Maryam");
        tap(R.id.submit);
        assertEquals("نام فارسی را به فارسی وارد کنید", toast());
        type(R.id.name_editText, "مریم");
        // K123 is refused, while K12345678 is accepted in the saving test.
        type(R.id.passport_id, "K123");
        tap(R.id.submit);
        assertEquals("شماره پاسپورت را صحیح وارد کنید", toast());
        assertEquals(sent, calls("POST user/update-profile"));
        // After refused submits the form stays open.
        assertNotNull(main.findViewById(R.id.name_latin));
    }

    @Test
    public void changedPasswordSignsIn() {
        openProfile(0);
        // The support button opens the password form.
        tap(R.id.support);
        type(R.id.previous_password, "secret123");
        type(R.id.new_password, "newpass456");
        type(R.id.repeat_new_password, "newpass456");
        tap(R.id.submit);
        // The form closes only after the server accepts the change.
        assertTrue(waitFor(() -> main.findViewById(R.id.previous_password) == null));
        assertEquals("رمز عبور شما تغییر کرد", toast());

        // A new sign-in with the new password must reach MainActivity, which shows that the
        // backend stored it.
        AuthActivity auth = launch(AuthActivity.class);
        ((EditText) auth.findViewById(R.id.username)).setText(lastUser.email);
        ((EditText) auth.findViewById(R.id.password)).setText("newpass456");
        auth.findViewById(R.id.login).performClick();
        assertTrue(waitFor(() -> auth.isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordNeedsEveryFieldMatchingRepeatAndTheCurrentPassword() {
        openProfile(0);
        tap(R.id.support);
        long sent = calls("POST user/change-password");
        // The local checks run in order: empty current password, missing repeat, then repeat not
        // equal to the new password. None of them sends a request, as the unchanged count
        // confirms.
        tap(R.id.submit);
        assertEquals("رمز فعلی را وارد کنید.", toast());
        type(R.id.previous_password, "secret123");
        type(R.id.new_password, "newpass456");
        tap(R.id.submit);
        assertEquals("تکرار رمز جدید را وارد کنید.", toast());
        type(R.id.repeat_new_password, "newpass457");
        tap(R.id.submit);
        assertEquals("رمز جدید با تکرار آن برابر نیست.", toast());
        assertEquals(sent, calls("POST user/change-password"));

        // This time the form passes the local checks, so the request goes out. The server's
        // wrong-current-password message is shown, the stored password stays secret123, and the
        // form stays open.
        type(R.id.previous_password, "wrong-one");
        type(R.id.repeat_new_password, "newpass456");
        tap(R.id.submit);
        assertTrue(waitFor(() -> "رمز فعلی اشتباه است".equals(toast())));
        assertEquals("secret123", lastUser.password);
        assertNotNull(main.findViewById(R.id.previous_password));
    }

    @Test
    public void contactUsListsAddressAndPhoneWithTheirIcons() {
        openProfile(0);
        tap(R.id.connect_us);
        LinearLayout rows = main.findViewById(R.id.contact_us_linear_layout);
        // Two contacts arrive, each drawn as a row with text at child 0 and an icon at child 1,
        // and the spinner is gone once they are in.
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        for (int i = 0; i < 2; i++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(i);
            assertTrue(((TextView) row.getChildAt(0)).getText().length() > 0);
            assertNotNull(((ImageView) row.getChildAt(1)).getDrawable());
        }
        assertTrue(texts(main), texts(main).contains("تهران"));
    }

    @Test
    public void aboutUsOpensOverTheProfile() {
        openProfile(0);
        tap(R.id.about_us);
        // About us takes the services_frame slot above the profile.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.services_frame) instanceof AboutUsFragment);
        assertTrue(texts(main), texts(main).contains("بلیت"));
    }

    @Test
    public void logOutDropsTheTokenAndOpensSignIn() {
        openProfile(0);
        // The token is kept so its removal can be checked both in preferences and in
        // backend.tokens.
        String token = prefs().getToken();
        tap(R.id.log_out);
        assertTrue(waitFor(() -> main.isFinishing()));
        assertEquals(AuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(prefs().getToken());
        assertFalse(backend.tokens.containsKey(token));
        assertEquals("از حساب کاربری خود خارج شدید", toast());
    }

    @Test
    public void refusedLogOutStillOpensSignInAfterThreeSecondsKeepingTheToken() {
        openProfile(0);
        // The backend does not know this token, so logout is answered with Unauthenticated. The
        // app still moves to sign-in, but only after 3000 ms, and it keeps the stored token.
        prefs().putToken("expired-token");
        tap(R.id.log_out);
        assertTrue(waitFor(() -> "Unauthenticated.".equals(toast())));
        // Right after the toast nothing has finished yet; later(3000) is what causes the switch.
        assertFalse(main.isFinishing());
        later(3000);
        assertTrue(main.isFinishing());
        assertEquals(AuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("expired-token", prefs().getToken());
    }

    @Test
    public void unansweredRequestsBlameTheServerOnlineAndTheConnectionOffline() {
        openProfile(0);
        // A token OkHttp cannot put in a header: the request fails before any answer.
        prefs().putToken("توکن");
        tap(R.id.log_out);
        // The request fails before any answer while a network is present, so the message blames
        // the server.
        assertTrue(waitFor(() -> main.getString(R.string.fail_server).equals(toast())));

        tap(R.id.edit);
        // With no active network, the same kind of unanswered request, here the edit submit,
        // reports no_internet instead.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(R.id.submit);
        assertTrue(waitFor(() -> main.getString(R.string.no_internet).equals(toast())));
    }

    /** Runs the main looper for half a second, long enough for a request sent at once to show. */
    private void pause() {
        // Measured on the wall clock, so the wait lasts half a real second of polling.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aGatewayErrorPageEndsPasswordEditAndLogOutAsAServerFailure() {
        String fail = RuntimeEnvironment.getApplication().getString(R.string.fail_server);
        openProfile(0);
        tap(R.id.support);
        backend.down.add("POST user/change-password");
        type(R.id.previous_password, "secret123");
        type(R.id.new_password, "newpass456");
        type(R.id.repeat_new_password, "newpass456");
        tap(R.id.submit);
        assertTrue(waitFor(() -> fail.equals(toast())));
        // A failed change leaves the form open, so back closes it before the next form is tried.
        main.onBackPressed();
        assertTrue(waitFor(() -> main.findViewById(R.id.previous_password) == null));

        tap(R.id.edit);
        backend.down.add("POST user/update-profile");
        // Resets toasts so the earlier fail_server cannot satisfy the next wait.
        ShadowToast.reset();
        tap(R.id.submit);
        assertTrue(waitFor(() -> fail.equals(toast())));
        main.onBackPressed();
        assertTrue(waitFor(() -> main.findViewById(R.id.name_latin) == null));

        backend.down.add("POST user/logout");
        ShadowToast.reset();
        tap(R.id.log_out);
        assertTrue(waitFor(() -> fail.equals(toast())));
    }

    @Test
    public void refusedBalanceContactsAndProfileAreAskedAgainAfterThreeSeconds() {
        signIn();
        main = launch(MainActivity.class);
        assertTrue(waitFor(() -> prefs().getProfile() != null));
        String token = prefs().getToken();
        // The token is swapped only after the profile is cached, so it is the tab's own requests
        // that are refused.
        prefs().putToken("expired-token");
        ShadowToast.reset();
        main.findViewById(R.id.profile).performClick();
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 1));
        pause();
        // Still one toast after the pause, so the refusal is not retried at once. Once the token
        // is restored, later(3000) brings the retry that draws the balance.
        assertEquals(1, ShadowToast.shownToastCount());
        prefs().putToken(token);
        later(3000);
        assertTrue(waitFor(() -> texts(main).contains("ریال")));

        backend.down.add("GET and/get-contacts");
        long contacts = calls("GET and/get-contacts");
        tap(R.id.connect_us);
        // serving at 0 means the failing contacts request has finished, not just started, before
        // the count is compared.
        assertTrue(waitFor(() -> calls("GET and/get-contacts") == contacts + 1 && backend.serving.get() == 0));
        pause();
        // No second request arrives during the pause. After the route is restored, the retry 3000
        // ms later fills both rows.
        assertEquals(contacts + 1, calls("GET and/get-contacts"));
        backend.down.remove("GET and/get-contacts");
        later(3000);
        LinearLayout rows = main.findViewById(R.id.contact_us_linear_layout);
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        main.onBackPressed();
        assertTrue(waitFor(() -> main.findViewById(R.id.contact_us_linear_layout) == null));

        tap(R.id.edit);
        // A submit fetches the profile again, and with that fetch failing the form stays open
        // until the retry 3000 ms later succeeds.
        backend.down.add("GET user/profile");
        long asked = calls("GET user/profile");
        tap(R.id.submit);
        assertTrue(waitFor(() -> calls("GET user/profile") == asked + 1 && backend.serving.get() == 0));
        pause();
        assertEquals(asked + 1, calls("GET user/profile"));
        backend.down.remove("GET user/profile");
        later(3000);
        assertTrue(waitFor(() -> main.findViewById(R.id.name_latin) == null));
    }

    @Test
    public void aProfileWithoutBirthDateLeavesTheDateUnchosen() {
        openProfile(0);
        tap(R.id.edit);
        type(R.id.name_latin, "Maryam");
        tap(R.id.submit);
        // No date is picked, so on reopening the year and day spinners stay at position 0, the
        // unchosen entry.
        assertTrue(waitFor(() -> main.findViewById(R.id.name_latin) == null));
        tap(R.id.edit);
        assertEquals(0, ((Spinner) main.findViewById(R.id.year)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) main.findViewById(R.id.day)).getSelectedItemPosition());
    }

    @Test
    public void profileAndEditOpenBeforeTheProfileHasArrived() {
        signIn();
        // The profile fetch at launch fails and stays failed, yet the tab and the edit form must
        // still open.
        backend.down.add("GET user/profile");
        long sent = calls("GET user/profile");
        main = launch(MainActivity.class);
        // Waits until at least one profile request has been made and has finished.
        assertTrue(waitFor(() -> calls("GET user/profile") > sent && backend.serving.get() == 0));
        tap(R.id.profile);
        assertTrue(waitFor(() -> texts(main).contains("ریال")));
        tap(R.id.edit);
        assertNotNull(main.findViewById(R.id.name_latin));
    }
}
