/*
 * Email and password login form. A login click with a valid email disables the button, shows
 * progress and sends the credentials through LoginController. A returned token is saved to
 * preferences, MainActivity is started and the hosting activity is finished. The forget-password
 * link shows ForgetPasswordFragment in auth_frame and removes both the current auth_frame fragment
 * and the down_bar fragment.
 */
package ir.solvaro.android.apro.Services.Authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Activity.MainActivity;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.data.AuthApi;
import ir.solvaro.android.apro.Services.Authentication.server.data.LoginController;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.LoginRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.GetToken;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.Objects;

public class LoginFragment extends Fragment {
    private EditText username, password;
    private TextView forgetPassword;
    private Button login;
    private ProgressBar progressBar;
    private String submitText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        onClickManager();
    }

    private void findViews(View view) {
        username = view.findViewById(R.id.username);
        password = view.findViewById(R.id.password);
        forgetPassword = view.findViewById(R.id.forget);
        login = view.findViewById(R.id.login);
        progressBar = view.findViewById(R.id.progress);
    }

    private void onClickManager() {
        forgetPassword.setOnClickListener(v -> {
            ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
            // Both findFragmentById calls run while the transaction is being built, before commit.
            // The auth_frame lookup therefore returns the fragment already shown there, not the
            // one being added. requireNonNull throws if either container is empty. Because the
            // whole transaction goes on the back stack, one Back restores both removed fragments.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.down_to_up, R.anim.up_to_down, R.anim.slide_down, R.anim.slide_up)
                    .add(R.id.auth_frame, forgetPasswordFragment)
                    .addToBackStack(null)
                    .remove(Objects.requireNonNull(getFragmentManager()
                            .findFragmentById(R.id.auth_frame)))
                    .remove(Objects.requireNonNull(getFragmentManager()
                            .findFragmentById(R.id.down_bar)))
                    .commit();
        });

        login.setOnClickListener(v -> {
            // Only the email format is checked here. The password is sent as typed, even when it
            // is empty.
            if (Validation.isValidEmail(username.getText().toString())) {
                sendLoginRequest();
                submitText = login.getText().toString();
                GeneralUtility.loadProgress(getActivity(), progressBar, login);
            } else {
                Toast.makeText(getContext(), "ایمیل را صحیح وارد کنید", Toast.LENGTH_LONG).show();
            }

        });
    }


    private void sendLoginRequest() {
        LoginRequest loginRequest = new LoginRequest();
        // The button is disabled while the request runs. onResponse enables it again; on failure
        // or error, restoring it is left to the GeneralUtility helpers.
        login.setEnabled(false);
        loginRequest.setEmail(username.getText().toString());
        loginRequest.setPassword(password.getText().toString());
        new LoginController(callBack).start(loginRequest);
    }

    private AuthApi.LoginCallBack callBack = new AuthApi.LoginCallBack() {
        @Override
        public void onResponse(GetToken getToken) {
            login.setEnabled(true);
            // The token must be saved before MainActivity starts, because FirstPageFragment reads
            // it through getToken for its profile request.
            MySharedPreferences.getInstance(getActivity()).putToken(getToken.getToken());
            Intent intent = new Intent(getActivity(), MainActivity.class);
            Objects.requireNonNull(getActivity()).startActivity(intent);
            // finish() removes the login activity from the task, so Back from MainActivity does
            // not return to this form.
            getActivity().finish();
        }

        @Override
        public void onFailure(String message) {
            GeneralUtility.OnFailure(getActivity(), progressBar, login, submitText);

        }

        @Override
        public void onError(MessageError e) {
            GeneralUtility.OnError(getActivity(), progressBar, login, submitText, e.getMessage());

        }
    };
}
