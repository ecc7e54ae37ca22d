/*
 * First step of a password reset. The typed mobile number is sent through
 * ForgetPasswordController. On a response the button is restored, the server message is shown, and
 * auth_frame is replaced with EnterTemporaryPasswordFragment, which receives the same number. Each
 * callback returns at once if the fragment is no longer added, so no view is touched after it
 * detaches.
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
import ir.solvaro.android.apro.Services.Authentication.server.data.ForgetPasswordController;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ForgetPasswordRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;

import java.util.Objects;

public class ForgetPasswordFragment extends Fragment {
    private EditText mobileNumber;
    private Button request;
    private ProgressBar progressBar;
    private String submitText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        manageOnClick();
    }

    private void findViews(View view) {
        mobileNumber = view.findViewById(R.id.mobile_number);
        request = view.findViewById(R.id.submit);
        progressBar = view.findViewById(R.id.progress);
    }

    private void manageOnClick() {
        request.setOnClickListener(v -> {
            if (!Validation.isMobileValidation(mobileNumber.getText().toString())) {
                sendForgetPasswordRequest();
                // The label is captured before loadProgress runs, so the callbacks can restore the
                // button with it.
                submitText = request.getText().toString();
                GeneralUtility.loadProgress(getActivity(), progressBar, request);
            } else {
                Toast.makeText(getActivity(), "شماره همراه صحیح وارد نشده است", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void sendForgetPasswordRequest() {
        ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest();
        forgetPasswordRequest.setMobile(mobileNumber.getText().toString());
        new ForgetPasswordController(forgetPasswordCallBack).start(forgetPasswordRequest);
    }

    private AuthApi.forgetPasswordCallBack forgetPasswordCallBack = new AuthApi.forgetPasswordCallBack() {
        @Override
        public void onResponse(MessageResponse response) {
            if (!isAdded()) return;
            GeneralUtility.stopProgress(Objects.requireNonNull(getActivity()), progressBar, request, submitText);
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
            EnterTemporaryPasswordFragment enterTemporaryPasswordFragment = new EnterTemporaryPasswordFragment();
            // The mobile number is read from the field again at response time, so the number
            // passed on is whatever the field holds then. newInstance must run before the
            // transaction, because setArguments may only be called before the fragment is added.
            enterTemporaryPasswordFragment.newInstance(mobileNumber.getText().toString());
            // This replace is not added to the back stack, so Back cannot undo it on its own.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.down_to_up, R.anim.up_to_down, R.anim.slide_down, R.anim.slide_up)
                    .replace(R.id.auth_frame, enterTemporaryPasswordFragment)
                    .commit();
        }

        @Override
        public void onFailure(String message) {
            if (!isAdded()) return;
            GeneralUtility.OnFailure(getActivity(), progressBar, request, submitText);

        }

        @Override
        public void onError(MessageError e) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), progressBar, request, submitText,e.getMessage());

        }
    };
}
