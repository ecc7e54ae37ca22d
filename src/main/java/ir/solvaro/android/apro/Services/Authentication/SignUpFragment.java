/*
 * Collects name, email, password and mobile number for registration, checks them locally in a
 * fixed order, and posts them to the register endpoint through RegisterController. On success it
 * shows the server's message and adds MobileConfirmationFragment to the auth_frame container on
 * the back stack. On a server error it shows the first email or mobile message; other outcomes go
 * to GeneralUtility.OnFailure with the button's saved label. The click handler, the validation and
 * the callback all share the view fields set in findViews, which must run before any click.
 */
package ir.solvaro.android.apro.Services.Authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.data.AuthApi;
import ir.solvaro.android.apro.Services.Authentication.server.data.RegisterController;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.RegisterError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.RegisterRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;

public class SignUpFragment extends Fragment {
    private EditText firstName;
    private EditText lastName;
    private EditText email;
    private EditText password;
    private EditText confirmPassword;
    private EditText mobile;
    private Button signUp;
    private String submitText;
    private ProgressBar progressBar;
    /**
     * Invoked by RegisterController; onResponse handles the button itself, while failure and error
     * go through GeneralUtility with the same views and saved label.
     */
    private AuthApi.RegisterCallBack callBack = new AuthApi.RegisterCallBack() {
        @Override
        public void onResponse(MessageResponse response) {
            // The button is re-enabled because this fragment stays in auth_frame under the
            // confirmation screen and is shown again when Back pops it.
            signUp.setEnabled(true);
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
            MobileConfirmationFragment mobileConfirmationFragment = new MobileConfirmationFragment();
            // add rather than replace keeps this fragment beneath the new one;
            // addToBackStack(null) lets Back remove the confirmation screen, and the four
            // animations are used for enter, exit, pop-enter and pop-exit in that order.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.auth_frame, mobileConfirmationFragment)
                    .addToBackStack(null)
                    .commit();
        }

        @Override
        public void onFailure(String message) {
            // The message from the controller is not shown; the user sees only what
            // GeneralUtility.OnFailure produces.
            GeneralUtility.OnFailure(getActivity(), progressBar, signUp, submitText);
        }

        @Override
        public void onError(RegisterError messageError) {
            // An email error takes precedence over a mobile error, and only the first message of
            // the chosen list is shown. An error with neither is reported as a failure.
            if (messageError.getEmail() != null)
                GeneralUtility.OnError(getActivity(), progressBar, signUp, submitText, messageError.getEmail().get(0));
            else if (messageError.getMobile() != null)
                GeneralUtility.OnError(getActivity(), progressBar, signUp, submitText, messageError.getMobile().get(0));
            else
                GeneralUtility.OnFailure(getActivity(), progressBar, signUp, submitText);

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        manageOnClick();
    }

    private void findViews(View view) {
        firstName = view.findViewById(R.id.first_name);
        lastName = view.findViewById(R.id.last_name);
        // The email field uses the layout id username and the sign-up button the id login.
        email = view.findViewById(R.id.username);
        password = view.findViewById(R.id.password);
        confirmPassword = view.findViewById(R.id.confirm_password);
        mobile = view.findViewById(R.id.mobile);
        signUp = view.findViewById(R.id.login);
        progressBar = view.findViewById(R.id.progress);
    }

    private void manageOnClick() {
        signUp.setOnClickListener(v -> {
            // The label is saved on every click, even one that then fails validation, so it is
            // always current when a callback arrives.
            submitText = signUp.getText().toString();
            confirmValidation();

        });
    }

    private void confirmValidation() {
        // Checks run in order and stop at the first one that fails, each showing its own toast:
        // both names must pass textPersian, the email isValidEmail, the password must be non-empty
        // and match its confirmation, and a true result from isMobileValidation rejects the mobile
        // number. Example: valid names and email with an empty password stop at the fourth check,
        // so a mismatched confirmation is not reported until the password is filled in.
        if (!Validation.textPersian(firstName.getText().toString()))
            Toast.makeText(getActivity(), "نام را به فارسی وارد کنید", Toast.LENGTH_LONG).show();
        else if (!Validation.textPersian(lastName.getText().toString()))
            Toast.makeText(getActivity(), "نام خانوادگی را به فارسی وارد کنید", Toast.LENGTH_LONG).show();
        else if (!Validation.isValidEmail(email.getText().toString()))
            Toast.makeText(getActivity(), "ایمیل را صحیح وارد کنید", Toast.LENGTH_LONG).show();
        else if (password.getText().toString().equals(""))
            Toast.makeText(getActivity(), "گذرواژه نمی تواند خالی باشد", Toast.LENGTH_LONG).show();
        else if (!Validation.matchesPassword(password.getText().toString(), confirmPassword.getText().toString()))
            Toast.makeText(getActivity(), "گذرواژه با تکرار گذرواژه یکسان نیست", Toast.LENGTH_LONG).show();
        else if (Validation.isMobileValidation(mobile.getText().toString()))
            Toast.makeText(getActivity(), "شماره موبایل صحیح نمی باشد", Toast.LENGTH_LONG).show();
        else {
            // Progress is shown before the request is started, and only once every check above has
            // passed.
            GeneralUtility.loadProgress(getActivity(), progressBar, signUp);
            sendRegisterRequest();
        }
    }

    private void sendRegisterRequest() {
        // Fields are read again here rather than taken from validation; the confirmation password
        // is checked locally but never sent.
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setEmail(email.getText().toString());
        registerRequest.setFirstName(firstName.getText().toString());
        registerRequest.setLastName(lastName.getText().toString());
        registerRequest.setMobile(mobile.getText().toString());
        registerRequest.setPassword(password.getText().toString());
        new RegisterController(callBack).start(registerRequest);
    }

}
