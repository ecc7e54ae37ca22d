/*
 * Bottom bar of the authentication screen. Its sign-up button shows SignUpFragment in auth_frame
 * and removes whatever fragment is in down_bar, both in one transaction.
 */
package ir.solvaro.android.apro.Services.Authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.R;

import java.util.Objects;

public class DownSignUpFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_down_sign_up, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.sign_up).setOnClickListener(view1 -> {
            SignUpFragment signUpFragment = new SignUpFragment();
            // replace and remove are committed together and added to the back stack, so a single
            // Back restores both the previous auth_frame content and the down_bar fragment.
            // requireNonNull throws if down_bar holds no fragment when the button is clicked.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.down_to_up, R.anim.up_to_down, R.anim.slide_down, R.anim.slide_up)
                    .replace(R.id.auth_frame, signUpFragment).addToBackStack(null)
                    .remove(Objects.requireNonNull(getFragmentManager()
                            .findFragmentById(R.id.down_bar)))
                    .commit();
        });
    }
}
