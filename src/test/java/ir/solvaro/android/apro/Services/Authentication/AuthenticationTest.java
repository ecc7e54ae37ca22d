/*
 * Drives AuthActivity's fragments through sign in, sign up with SMS confirmation, and password
 * reset against the backend object. That object holds users, issued tokens and routes that can be
 * marked down, and UserEndpoints.codes holds each mobile's SMS code. Every helper acts on
 * whichever fragment currently sits in auth_frame, so a test must wait with onTop before typing or
 * tapping on a new screen. A test ends by checking three things: the stored token, the backend
 * user object, and whether the activity finished into MainActivity.
 */
package ir.solvaro.android.apro.Services.Authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import ir.solvaro.android.apro.Activity.AuthActivity;
import ir.solvaro.android.apro.Activity.MainActivity;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.support.AppTest;
import stubs.backend.Backend;
import stubs.backend.UserEndpoints;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AuthenticationTest extends AppTest {

    /**
     * The activity under test. It is replaced on each launch, and every helper reads it, so it
     * must be set before any helper is called.
     */
    private AuthActivity auth;

    /**
     * Can be null or have no view yet right after a tap; onTop exists to wait that out.
     */
    private Fragment top() {
        return auth.getSupportFragmentManager().findFragmentById(R.id.auth_frame);
    }

    /** Waits until the fragment on top of auth_frame is of the given type and shows. */
    private void onTop(Class<? extends Fragment> type) {
        // Requires both the type and a created view because type and tap dereference getView()
        // without checks.
        assertTrue("expected " + type.getSimpleName(), waitFor(() -> type.isInstance(top()) && top().getView() != null));
    }

    /**
     * Sets the text directly without key events; the cast fails if the id is not an EditText.
     */
    private void type(int id, String text) {
        ((EditText) top().getView().findViewById(id)).setText(text);
    }

    private void tap(int id) {
        top().getView().findViewById(id).performClick();
        // Only the wait matters; the result is discarded.
        waitFor(() -> true);
    }

    /** Taps and waits for the toast the tap ends in. */
    private String tapForToast(int id) {
        // Clears earlier toasts so that a toast from a previous step cannot satisfy the wait
        // below.
        ShadowToast.reset();
        tap(id);
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    private String token() {
        return MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getToken();
    }

    private boolean openedMain() {
        // peekNextStartedActivity reads the next started intent without consuming it, so later
        // calls see the same intent.
        Intent next = shadowOf(auth).peekNextStartedActivity();
        // True only when the auth screen is finishing and its next started intent targets
        // MainActivity.
        return auth.isFinishing() && next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    private static String unique() {
        // Eight characters of a random UUID keep emails distinct between tests, because the
        // backend rejects an email already registered.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    private static String mobile() {
        // Builds "0912" plus seven zero-padded digits; for example, a hash of 42 gives
        // "09120000042", which is 11 characters in total.
        return "0912" + String.format("%07d", Math.abs(UUID.randomUUID().hashCode()) % 10_000_000);
    }

    /**
     * Fills the two fields only; the caller decides whether to tap.
     */
    private void login(String email, String password) {
        type(R.id.username, email);
        type(R.id.password, password);
    }

    @Test
    public void signInStoresTheTokenAndOpensTheHome() {
        Backend.User user = backend.newUser("سارا", "احمدی", "sara" + unique() + "@mail.test", mobile(), "pass1234");
        auth = launch(AuthActivity.class);
        login(user.email, "pass1234");
        tap(R.id.login);
        assertTrue(waitFor(this::openedMain));
        // The token saved in preferences must map to this exact user object in backend.tokens, not
        // just to an equal one.
        assertSame(user, backend.tokens.get(token()));
    }

    @Test
    public void signInRejectsABadEmailLocallyAndShowsTheBackendsAnswer() {
        Backend.User user = backend.newUser("سارا", "احمدی", "sara" + unique() + "@mail.test", mobile(), "pass1234");
        auth = launch(AuthActivity.class);
        // Counts login requests before the bad email; the equal count after the toast shows the
        // email check never reached the backend.
        long sent = calls("POST user/login");
        login("sara@", "pass1234");
        assertEquals("ایمیل را صحیح وارد کنید", tapForToast(R.id.login));
        assertEquals(sent, calls("POST user/login"));

        // A well-formed email with a wrong password does reach the backend, and the toast carries
        // the backend's answer.
        login(user.email, "wrong");
        assertEquals("ایمیل یا رمز عبور اشتباه است", tapForToast(R.id.login));
        // the button is usable again after an error
        assertTrue(top().getView().findViewById(R.id.login).isEnabled());
        // A failed sign-in must store no token and leave the auth screen open.
        assertNull(token());
        assertFalse(auth.isFinishing());
    }

    /**
     * Overwrites all six fields on each call, so every call fully resets the form; the last name
     * is always the same.
     */
    private void fillSignUp(String first, String email, String password, String confirm, String mobile) {
        type(R.id.first_name, first);
        type(R.id.last_name, "کریمی");
        type(R.id.username, email);
        type(R.id.password, password);
        type(R.id.confirm_password, confirm);
        type(R.id.mobile, mobile);
    }

    private void openSignUp() {
        auth = launch(AuthActivity.class);
        auth.findViewById(R.id.sign_up).performClick();
        onTop(SignUpFragment.class);
    }

    @Test
    public void signUpWithTheSmsCodeSignsTheNewUserIn() {
        openSignUp();
        String email = "reza" + unique() + "@mail.test", mobile = mobile();
        fillSignUp("رضا", email, "newpass1", "newpass1", mobile);
        // The sign-up fragment's submit button shares the R.id.login id.
        tap(R.id.login);
        onTop(MobileConfirmationFragment.class);
        // The code the backend recorded for this mobile when the register request was handled.
        type(R.id.temporary_code, UserEndpoints.codes.get(mobile));
        tap(R.id.submit);
        assertTrue(waitFor(this::openedMain));
        // Looks the user up through the stored token, which proves the account was created from
        // the form's values.
        Backend.User user = backend.tokens.get(token());
        assertEquals(email, user.email);
        assertEquals("رضا", user.firstName);
        assertEquals(mobile, user.mobile);
    }

    @Test
    public void signUpFormChecksComeBeforeAnyRequest() {
        openSignUp();
        long sent = calls("POST user/register");
        String email = "reza" + unique() + "@mail.test";
        fillSignUp("Reza", email, "newpass1", "newpass1", mobile());
        // Each fill breaks one field in a fixed order: a non-Persian first name, an invalid email,
        // an empty password, mismatched passwords, then a bad mobile.
        assertEquals("نام را به فارسی وارد کنید", tapForToast(R.id.login));
        fillSignUp("رضا", "reza@", "newpass1", "newpass1", mobile());
        assertEquals("ایمیل را صحیح وارد کنید", tapForToast(R.id.login));
        fillSignUp("رضا", email, "", "", mobile());
        assertEquals("گذرواژه نمی تواند خالی باشد", tapForToast(R.id.login));
        fillSignUp("رضا", email, "newpass1", "newpass2", mobile());
        assertEquals("گذرواژه با تکرار گذرواژه یکسان نیست", tapForToast(R.id.login));
        fillSignUp("رضا", email, "newpass1", "newpass1", "0812123456");
        assertEquals("شماره موبایل صحیح نمی باشد", tapForToast(R.id.login));
        // No register request may have been sent for any of the five errors.
        assertEquals(sent, calls("POST user/register"));
    }

    @Test
    public void signUpShowsTakenEmailOrMobileAndAWrongCode() {
        Backend.User taken = backend.newUser("سارا", "احمدی", "sara" + unique() + "@mail.test", mobile(), "pass1234");
        openSignUp();
        // Reusing the taken user's email gives the email error first; the next fill keeps only its
        // mobile, to get the mobile error.
        fillSignUp("رضا", taken.email, "newpass1", "newpass1", taken.mobile);
        assertEquals("این ایمیل قبلا ثبت شده است", tapForToast(R.id.login));
        fillSignUp("رضا", "reza" + unique() + "@mail.test", "newpass1", "newpass1", taken.mobile);
        assertEquals("این شماره موبایل قبلا ثبت شده است", tapForToast(R.id.login));

        String mobile = mobile();
        fillSignUp("رضا", "reza" + unique() + "@mail.test", "newpass1", "newpass1", mobile);
        tap(R.id.login);
        onTop(MobileConfirmationFragment.class);
        String code = UserEndpoints.codes.get(mobile);
        // Types a code guaranteed to differ from the real one: "10001" when the real code is
        // "10000", otherwise "10000".
        type(R.id.temporary_code, code.equals("10000") ? "10001" : "10000");
        assertEquals("کد تایید صحیح نیست", tapForToast(R.id.submit));
        assertNull(token());
    }

    /**
     * Submits the user's mobile on the forget screen and waits for the temporary-password screen;
     * after this, UserEndpoints.codes holds the reset code.
     */
    private void openForget(Backend.User user) {
        auth = launch(AuthActivity.class);
        auth.findViewById(R.id.forget).performClick();
        onTop(ForgetPasswordFragment.class);
        type(R.id.mobile_number, user.mobile);
        tap(R.id.submit);
        onTop(EnterTemporaryPasswordFragment.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        Backend.User user = backend.newUser("سارا", "احمدی", "sara" + unique() + "@mail.test", mobile(), "oldpass1");
        openForget(user);
        type(R.id.temporary_auth, UserEndpoints.codes.get(user.mobile));
        type(R.id.enter_new_password, "newpass9");
        type(R.id.repeat_new_password, "newpass9");
        tap(R.id.submit);
        // A successful reset returns to LoginFragment in the same activity.
        onTop(LoginFragment.class);

        // The old password is refused and the new one signs in, which proves the backend's stored
        // password changed.
        login(user.email, "oldpass1");
        assertEquals("ایمیل یا رمز عبور اشتباه است", tapForToast(R.id.login));
        login(user.email, "newpass9");
        tap(R.id.login);
        assertTrue(waitFor(this::openedMain));
        assertSame(user, backend.tokens.get(token()));
    }

    @Test
    public void passwordResetChecksItsFormsAndTheBackendsAnswers() {
        Backend.User user = backend.newUser("سارا", "احمدی", "sara" + unique() + "@mail.test", mobile(), "oldpass1");
        auth = launch(AuthActivity.class);
        auth.findViewById(R.id.forget).performClick();
        onTop(ForgetPasswordFragment.class);
        type(R.id.mobile_number, "0912123");
        // A short number is refused locally; the next well-formed but unregistered number is
        // refused by the backend.
        assertEquals("شماره همراه صحیح وارد نشده است", tapForToast(R.id.submit));
        type(R.id.mobile_number, mobile());
        assertEquals("کاربری با این شماره موبایل پیدا نشد", tapForToast(R.id.submit));

        // Launches a fresh activity, so the reset flow starts clean after the first screen's
        // errors.
        openForget(user);
        String code = UserEndpoints.codes.get(user.mobile);
        type(R.id.temporary_auth, code);
        type(R.id.enter_new_password, "newpass9");
        type(R.id.repeat_new_password, "newpass8");
        // The reset form's checks are exercised in this order: mismatched passwords, both
        // passwords empty, empty code with valid passwords, then a wrong code.
        assertEquals("رمز با تکرار رمز یکسان نیست", tapForToast(R.id.submit));
        type(R.id.enter_new_password, "");
        type(R.id.repeat_new_password, "");
        assertEquals("رمز جدید نمی تواند خالی باشد", tapForToast(R.id.submit));
        type(R.id.temporary_auth, "");
        type(R.id.enter_new_password, "newpass9");
        type(R.id.repeat_new_password, "newpass9");
        assertEquals("کد احراز هویت نمی تواند خالی باشد", tapForToast(R.id.submit));
        type(R.id.temporary_auth, code.equals("10000") ? "10001" : "10000");
        assertEquals("کد احراز هویت صحیح نیست", tapForToast(R.id.submit));
        // None of the refused resets may change the backend user's password.
        assertEquals("oldpass1", user.password);
    }

    @Test
    public void aGatewayErrorPageEndsEachRequestAsAServerFailure() {
        // The resource text every marked-down route is expected to end in.
        String fail = RuntimeEnvironment.getApplication().getString(R.string.fail_server);
        Backend.User user = backend.newUser("سارا", "احمدی", "sara" + unique() + "@mail.test", mobile(), "oldpass1");
        auth = launch(AuthActivity.class);
        // Adding "METHOD path" to backend.down makes that route fail.
        backend.down.add("POST user/login");
        login(user.email, "oldpass1");
        assertEquals(fail, tapForToast(R.id.login));
        // The login button must be enabled again after the failure.
        assertTrue(top().getView().findViewById(R.id.login).isEnabled());

        openSignUp();
        String mobile = mobile();
        fillSignUp("رضا", "reza" + unique() + "@mail.test", "newpass1", "newpass1", mobile);
        backend.down.add("POST user/register");
        assertEquals(fail, tapForToast(R.id.login));
        // Removed so the retry succeeds; the code typed next is the one issued by this second
        // request.
        backend.down.remove("POST user/register");
        tap(R.id.login);
        onTop(MobileConfirmationFragment.class);
        backend.down.add("POST user/register/mobile-confirmation");
        type(R.id.temporary_code, UserEndpoints.codes.get(mobile));
        assertEquals(fail, tapForToast(R.id.submit));

        // Marked down before launching so the first forget submit fails; it is removed afterwards
        // to let the retry reach the code screen.
        backend.down.add("POST user/forget-password");
        auth = launch(AuthActivity.class);
        auth.findViewById(R.id.forget).performClick();
        onTop(ForgetPasswordFragment.class);
        type(R.id.mobile_number, user.mobile);
        assertEquals(fail, tapForToast(R.id.submit));
        backend.down.remove("POST user/forget-password");
        tap(R.id.submit);
        onTop(EnterTemporaryPasswordFragment.class);
        backend.down.add("POST user/confirm-forget-password");
        type(R.id.temporary_auth, UserEndpoints.codes.get(user.mobile));
        type(R.id.enter_new_password, "newpass9");
        type(R.id.repeat_new_password, "newpass9");
        assertEquals(fail, tapForToast(R.id.submit));
        // None of the failed requests may have changed the password.
        assertEquals("oldpass1", user.password);
    }

    @Test
    public void signUpRefusedForAnotherFieldFreesTheButton() {
        openSignUp();
        // "abc" passes the local checks because it is non-empty and matching, so the refusal comes
        // from the backend.
        fillSignUp("رضا", "reza" + unique() + "@mail.test", "abc", "abc", mobile());
        // A refusal that is not about the email or mobile is shown as the generic server failure.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fail_server), tapForToast(R.id.login));
        assertTrue(top().getView().findViewById(R.id.login).isEnabled());
    }

    @Test
    public void passwordResetKeepsTheMobileNumberWhenTheScreenIsRecreated() {
        Backend.User user = backend.newUser("سارا", "احمدی", "sara" + unique() + "@mail.test", mobile(), "oldpass1");
        // Built through a controller so that recreate can be called mid-flow.
        ActivityController<AuthActivity> controller = Robolectric.buildActivity(AuthActivity.class).setup();
        auth = controller.get();
        auth.findViewById(R.id.forget).performClick();
        onTop(ForgetPasswordFragment.class);
        type(R.id.mobile_number, user.mobile);
        tap(R.id.submit);
        onTop(EnterTemporaryPasswordFragment.class);
        // Recreation rebuilds the activity; the temporary-password screen must come back and still
        // know the mobile, since the final password check proves the reset went through.
        auth = controller.recreate().get();
        onTop(EnterTemporaryPasswordFragment.class);
        type(R.id.temporary_auth, UserEndpoints.codes.get(user.mobile));
        type(R.id.enter_new_password, "newpass9");
        type(R.id.repeat_new_password, "newpass9");
        tap(R.id.submit);
        onTop(LoginFragment.class);
        assertEquals("newpass9", user.password);
    }
}
