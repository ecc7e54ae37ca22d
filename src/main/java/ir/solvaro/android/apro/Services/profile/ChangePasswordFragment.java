/*
 * Lets a signed-in user change their password. It inflates a form with three text fields and a
 * submit button, checks the input on each click, and sends a change request with the stored token.
 * onViewCreated must run findViews before manageOnClick, because the click listener reads the
 * field references that findViews sets. The server's answer comes back through
 * changePasswordCallBack, which reports the outcome in a toast and leaves the screen only on
 * success.
 */
package ir.solvaro.android.apro.Services.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.data.AuthApi;
import ir.solvaro.android.apro.Services.Authentication.server.data.ChangePasswordController;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ChangePasswordRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.Objects;

public class ChangePasswordFragment extends Fragment {

    private EditText previousPass;
    private EditText newPass;
    private EditText repeatPass;
    private Button submit;

    /**
     * Handles the three outcomes of ChangePasswordController: a response, a transport failure
     * given as a string, and a server error carrying a MessageError.
     */
    private AuthApi.ChangePasswordCallBack changePasswordCallBack = new AuthApi.ChangePasswordCallBack() {
        @Override
        public void onResponse(MessageResponse response) {
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
            // Requires an attached activity: if the fragment has been detached by the time the
            // response arrives, requireNonNull throws instead of closing the screen.
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onFailure(String t) {
            // The failure text itself is ignored. The message is chosen by current connectivity,
            // so an offline device sees no_internet and any other failure shows fail_server.
            if (!GeneralUtility.IsInternetAvailable(Objects.requireNonNull(getActivity())))
                Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getActivity(), getResources().getString(R.string.fail_server), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(MessageError e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);

        manageOnClick();
    }

    private void findViews(View view) {
        previousPass = view.findViewById(R.id.previous_password);
        newPass = view.findViewById(R.id.new_password);
        repeatPass = view.findViewById(R.id.repeat_new_password);
        submit = view.findViewById(R.id.submit);
    }

    private void manageOnClick() {
        submit.setOnClickListener(v -> {
            // Checks run in order and stop at the first problem. An empty current, new or repeated
            // password each gets its own toast, so only one message shows per tap. A field holding
            // only spaces is not equal to the empty string and passes.
            if (previousPass.getText().toString().equals(""))
                Toast.makeText(getActivity(), "رمز فعلی را وارد کنید.", Toast.LENGTH_LONG).show();
            else if (newPass.getText().toString().equals(""))
                Toast.makeText(getActivity(), "رمز جدید را وارد کنید.", Toast.LENGTH_LONG).show();
            else if (repeatPass.getText().toString().equals(""))
                Toast.makeText(getActivity(), "تکرار رمز جدید را وارد کنید.", Toast.LENGTH_LONG).show();

            else if (Validation.matchesPassword(newPass.getText().toString(), repeatPass.getText().toString())) {
                // Reached only when all three fields are filled and Validation.matchesPassword
                // accepts the new password and its repeat. The request carries both copies, as
                // password and as confirmation.
                ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
                changePasswordRequest.setCurrentPassword(previousPass.getText().toString());
                changePasswordRequest.setPassword(newPass.getText().toString());
                changePasswordRequest.setPasswordConfirmation(repeatPass.getText().toString());

                // The token saved in MySharedPreferences goes with the request. A new controller
                // is built on every tap, so each accepted tap sends its own request.
                new ChangePasswordController(changePasswordCallBack).start(changePasswordRequest, MySharedPreferences.getInstance(getActivity()).getToken());
            } else {
                Toast.makeText(getActivity(), "رمز جدید با تکرار آن برابر نیست.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
