/*
 * Final step of a password reset. The user types the temporary code and the new password twice,
 * and the fragment sends the code, the stored mobile number and the new password through
 * ConfirmForgetPasswordController. ForgetPasswordFragment supplies the mobile number through
 * newInstance before this fragment is shown. On success the server message is shown and the
 * activity goes back. On failure or error, GeneralUtility restores the button using the label
 * saved in submitText.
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
import ir.solvaro.android.apro.Services.Authentication.server.data.ConfirmForgetPasswordController;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ConfirmForgetPasswordRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;

import java.util.Objects;

public class EnterTemporaryPasswordFragment extends Fragment {
    /**
     * submitText is the button label captured when a request is sent. Each callback passes it back
     * so the button text can be restored.
     */
    private String mobile, submitText;
    private EditText temporaryPassword, newPassword, repeatNewPassword;
    private Button request;
    private ProgressBar progressBar;

    /**
     * This is not a factory: it stores the mobile number on this existing instance, and in its
     * arguments so that a recreated fragment has it too. Call it before the fragment is shown.
     */
    public void newInstance(String mobile) {
        this.mobile = mobile;
        Bundle arguments = new Bundle();
        arguments.putString("mobile", mobile);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enter_temporary_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are re-read here, so the mobile number survives when the system recreates
        // the fragment and the field set by newInstance is lost.
        if (getArguments() != null)
            mobile = getArguments().getString("mobile");
        findViews(view);
        manageOnClick();

    }

    private void findViews(View view) {
        temporaryPassword = view.findViewById(R.id.temporary_auth);
        request = view.findViewById(R.id.submit);
        newPassword = view.findViewById(R.id.enter_new_password);
        repeatNewPassword = view.findViewById(R.id.repeat_new_password);
        progressBar = view.findViewById(R.id.progress);

    }

    private void manageOnClick() {
        request.setOnClickListener(v -> {
            // The checks run in order and only the first one that fails shows a toast. For
            // example, a new password "abc" with a repeat of "abd" shows the mismatch message even
            // if the code field is empty.
            if (!Validation.matchesPassword(newPassword.getText().toString(), repeatNewPassword.getText().toString())) {
                Toast.makeText(getActivity(), "رمز با تکرار رمز یکسان نیست", Toast.LENGTH_LONG).show();
            } else if (newPassword.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "رمز جدید نمی تواند خالی باشد", Toast.LENGTH_LONG).show();
            } else if (temporaryPassword.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "کد احراز هویت نمی تواند خالی باشد", Toast.LENGTH_LONG).show();
            } else {
                // The request is sent first. submitText is then read before loadProgress is
                // called, and the callbacks later use that value for the button.
                sendConfirmForgetPassword();
                submitText = request.getText().toString();
                GeneralUtility.loadProgress(getActivity(), progressBar, request);
            }
        });
    }

    private void sendConfirmForgetPassword() {
        ConfirmForgetPasswordRequest confirmForgetPasswordRequest = new ConfirmForgetPasswordRequest();
        // The temporary code the user typed is sent in the request's token field.
        confirmForgetPasswordRequest.setToken(temporaryPassword.getText().toString());
        confirmForgetPasswordRequest.setMobile(mobile);
        confirmForgetPasswordRequest.setPassword(newPassword.getText().toString());
        new ConfirmForgetPasswordController(confirmForgetPasswordCallBack).start(confirmForgetPasswordRequest);
    }

    private AuthApi.confirmForgetPasswordCallBack confirmForgetPasswordCallBack = new AuthApi.confirmForgetPasswordCallBack() {
        @Override
        public void onResponse(MessageResponse response) {
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
            // requireNonNull throws if the fragment has been detached by the time the response
            // arrives.
            Objects.requireNonNull(getActivity()).onBackPressed();
            GeneralUtility.stopProgress(Objects.requireNonNull(getActivity()), progressBar, request, submitText);
        }

        @Override
        public void onFailure(String message) {
            GeneralUtility.OnFailure(getActivity(), progressBar, request, submitText);

        }

        @Override
        public void onError(MessageError e) {
            GeneralUtility.OnError(getActivity(), progressBar, request, submitText,e.getMessage());
        }
    };
}
