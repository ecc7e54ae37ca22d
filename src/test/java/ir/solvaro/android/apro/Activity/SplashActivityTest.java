/*
 * Runs SplashActivity on the AppTest harness and its fake backend and checks where each start path
 * lands. Without a token it goes to sign-in after a three-second wait, and a renewed token leads
 * to the home screen. An unknown token or a failed renewal goes back to sign-in, and being offline
 * shows a retry view. Each test reads the next started activity and the stored token.
 */
package ir.solvaro.android.apro.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.support.AppTest;

public class SplashActivityTest extends AppTest {

    private String started(SplashActivity splash) {
        Intent intent = shadowOf(splash).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private String storedToken() {
        return MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getToken();
    }

    @Test
    public void withoutTokenOpensSignInAfterThreeSeconds() {
        SplashActivity splash = launch(SplashActivity.class);
        // 2900 ms is just short of the 3000 ms wait, and the next 200 ms cross it.
        later(2900);
        assertNull(started(splash));
        later(200);
        assertEquals(AuthActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedTokenIsRenewedAndTheOldOneCleared() {
        String old = signIn();
        SplashActivity splash = launch(SplashActivity.class);
        // Renewal goes through the backend, so time is pushed in 100 ms steps until some activity
        // starts, rather than by one fixed delay.
        assertTrue(waitFor(() -> {
            later(100);
            return started(splash) != null;
        }));
        assertEquals(MainActivity.class.getName(), started(splash));
        // The stored token must differ from the signed-in one, and the backend must have dropped
        // the old one. The new token must map to the same user.
        assertNotEquals(old, storedToken());
        assertFalse(backend.tokens.containsKey(old));
        assertEquals(lastUser, backend.tokens.get(storedToken()));
    }

    @Test
    public void unknownTokenIsDroppedAndLeadsToSignIn() {
        MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).putToken("unknown-token");
        SplashActivity splash = launch(SplashActivity.class);
        assertTrue(waitFor(() -> {
            later(100);
            return started(splash) != null;
        }));
        assertEquals(AuthActivity.class.getName(), started(splash));
        assertNull(storedToken());
    }

    @Test
    public void offlineShowsRetryAndATapTriesAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline. The original network is saved first
        // so it can be restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launch(SplashActivity.class);
        View internet = splash.findViewById(R.id.internet);
        later(3100);
        assertEquals(View.VISIBLE, internet.getVisibility());
        assertNull(started(splash));

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, a tap hides the retry view and restarts the three-second wait,
        // which ends at sign-in because no token is stored.
        internet.performClick();
        assertEquals(View.GONE, internet.getVisibility());
        later(3100);
        assertEquals(AuthActivity.class.getName(), started(splash));
    }

    @Test
    public void aGatewayErrorPageOnRenewalOrClearingLeadsToSignIn() {
        // Each path is taken down in turn and put back at the end, so the next pass starts clean.
        // The path also serves as the failure message.
        for (String path : new String[]{"POST user/login", "POST user/clear-old-token"}) {
            signIn();
            backend.down.add(path);
            SplashActivity splash = launch(SplashActivity.class);
            assertTrue(path, waitFor(() -> {
                later(100);
                return started(splash) != null;
            }));
            assertEquals(AuthActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertNull(storedToken());
            backend.down.remove(path);
        }
    }
}
