/*
 * Shows a field for the code entered after sign-up, posts it to the mobile confirmation endpoint,
 * and on success stores the returned token and leaves the authentication activity for
 * MainActivity. A click on the submit button starts the request through
 * MobileConfirmationController, saves the button's label and hands the button and progress bar to
 * GeneralUtility.loadProgress. The callback later passes the same views and saved label to
 * GeneralUtility on failure or error. The view fields set in onViewCreated are shared by the click
 * handler and the callback, so both rely on findViews having run first.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Activity.MainActivity;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.data.AuthApi;
import ir.solvaro.android.apro.Services.Authentication.server.data.MobileConfirmationController;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.MobileConfirmationRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.GetToken;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.Objects;

public class MobileConfirmationFragment extends Fragment {
    private EditText temporaryCode;
    private Button send;
    private ProgressBar progressBar;
    private String submitText;
    /**
     * Like login, this request answers with a GetToken.
     */
    private AuthApi.MobileConfirmationCallBack mobileConfirmationCallBack = new AuthApi.MobileConfirmationCallBack() {
        @Override
        public void onResponse(GetToken response) {
            // The token is saved before MainActivity is started, so it is already stored when that
            // screen opens.
            MySharedPreferences.getInstance(getActivity()).putToken(response.getToken());
            Intent intent = new Intent(getActivity(), MainActivity.class);
            Objects.requireNonNull(getActivity()).startActivity(intent);
            // Finishing the hosting activity means Back from MainActivity does not return to the
            // sign-up and confirmation screens.
            getActivity().finish();
        }

        @Override
        public void onFailure(String message) {
            // The message from the controller is not shown; only the views and the label saved at
            // click time are passed on.
            GeneralUtility.OnFailure(getActivity(), progressBar, send, submitText);
        }

        @Override
        public void onError(MessageError messageError) {
            // The server's message is passed on for display along with the views, so it must be
            // non-null here for getMessage to succeed.
            GeneralUtility.OnError(getActivity(), progressBar, send, submitText, messageError.getMessage());
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_confirmation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        manageOnClick();
    }

    private void findViews(View view) {
        temporaryCode = view.findViewById(R.id.temporary_code);
        send = view.findViewById(R.id.submit);
        progressBar = view.findViewById(R.id.progress);
    }

    private void manageOnClick() {
        send.setOnClickListener(v->{
            sendMobileConfirmationRequest();
            // The label is read after the request has been started but before loadProgress
            // receives the button; the callback passes this saved value back to GeneralUtility.
            submitText =  send.getText().toString();
            GeneralUtility.loadProgress(getActivity(),progressBar,send);
        });
    }

    private void sendMobileConfirmationRequest() {

        MobileConfirmationRequest mobileConfirmationRequest = new MobileConfirmationRequest();
        // The typed code goes into the request's token field as it is, with no check in this
        // fragment, so an empty field is still sent.
        mobileConfirmationRequest.setToken(temporaryCode.getText().toString());
        new MobileConfirmationController(mobileConfirmationCallBack).start(mobileConfirmationRequest);
    }

}
