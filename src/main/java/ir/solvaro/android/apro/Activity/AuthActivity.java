/*
 * Builds the sign-in screen by loading the auth layout and, on first creation only, adding a login
 * page to the auth frame and a sign-up fragment to the bottom bar in one transaction. It then
 * registers a keyboard listener that hides the bottom bar while the soft keyboard is visible and
 * shows it again when the keyboard closes.
 */
package ir.solvaro.android.apro.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.KeyboardUtilities;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.DownSignUpFragment;
import ir.solvaro.android.apro.Services.Authentication.LoginFragment;

public class AuthActivity extends AppCompatActivity {
    /**
     * The bottom-bar container; it is looked up in onCreate before the listener is registered, so
     * the lambda below finds it already set.
     */
    private FrameLayout downProfile;

    // Hides the bottom bar while the soft keyboard is shown
    KeyboardUtilities.SoftKeyboardToggleListener softKeyboardToggleListener = isVisible -> {
        if (isVisible) {
            downProfile.setVisibility(View.GONE);
        } else {
            downProfile.setVisibility(View.VISIBLE);
        }
    };

    /**
     * A new instance is built with every activity object, but it is added only in the
     * first-creation branch of onCreate.
     */
    private DownSignUpFragment downSignUpFragment = new DownSignUpFragment();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activivty_auth);
        downProfile = findViewById(R.id.down_bar);
        Fragment firstPage = new LoginFragment() ;
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.down_bar, downSignUpFragment).
                    add(R.id.auth_frame, firstPage).commit();
        // Registered after downProfile is assigned, because the listener reads that field the
        // first time the keyboard toggles.
        KeyboardUtilities.addKeyboardToggleListener(this, softKeyboardToggleListener);
    }
}
