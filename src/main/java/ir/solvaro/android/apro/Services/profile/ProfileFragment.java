/*
 * Shows the profile screen: name and email from the profile cached in MySharedPreferences, the
 * wallet balance from BalanceController, and entries that open the edit, password, contact and
 * about fragments or the purchases activity. onViewCreated binds the views first, because
 * manageDetail, manageOnClick and both callbacks use those fields. It then fills in the details,
 * wires the clicks and requests the balance. mWaitHandler carries both the delayed logout
 * navigation and the 3-second balance retries, and it is cleared on logout success and in
 * onDestroy. Both network calls send the token stored in MySharedPreferences.
 */
package ir.solvaro.android.apro.Services.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Activity.AuthActivity;
import ir.solvaro.android.apro.Activity.MyPurchaseActivity;
import ir.solvaro.android.apro.EventBus.FirstPageOnTop;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.data.AuthApi;
import ir.solvaro.android.apro.Services.Authentication.server.data.LogoutController;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.general.server.data.BalanceController;
import ir.solvaro.android.apro.general.server.data.DepositApi;
import ir.solvaro.android.apro.general.server.model.List.response.BalanceResponse;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ProfileFragment extends Fragment {

    private ConstraintLayout edit, connectUs, aboutUs, logOut, myPurchase, changePassword;
    private TextView name, email, balanceText;
    /**
     * Holds the delayed jump to the auth screen and the delayed balance retry. It is cleared in
     * onDestroy and when logout succeeds.
     */
    private Handler mWaitHandler = new Handler();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        manageDetail();
        manageOnClick();
        getBalance();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts FirstPageOnTop every time the fragment stops, whether or not it is about to be
        // destroyed.
        EventBus.getDefault().post(new FirstPageOnTop());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending auth navigation and balance retry so they cannot run on a destroyed
        // fragment.
        mWaitHandler.removeCallbacksAndMessages(null);
    }

    private void findViews(View view) {
        logOut = view.findViewById(R.id.log_out);
        edit = view.findViewById(R.id.edit);
        // changePassword is bound to the view with id support, and its click opens
        // ChangePasswordFragment.
        changePassword = view.findViewById(R.id.support);
        name = view.findViewById(R.id.name);
        email = view.findViewById(R.id.email);
        myPurchase = view.findViewById(R.id.my_purchase);
        connectUs = view.findViewById(R.id.connect_us);
        aboutUs = view.findViewById(R.id.about_us);
        balanceText = view.findViewById(R.id.deposit);
    }

    @SuppressLint("SetTextI18n")
    private void manageDetail() {
        // Until the home page has cached the profile, name and email stay empty.
        if (MySharedPreferences.getInstance(getActivity()).getProfile() == null) return;
        // The full name is first and last name joined by one space. Building it by concatenation
        // is what the SetTextI18n suppression covers.
        name.setText(MySharedPreferences.getInstance(getActivity()).getProfile().getFirstName() + " " + MySharedPreferences.getInstance(getActivity()).getProfile().getLastName());
        email.setText(MySharedPreferences.getInstance(getActivity()).getProfile().getEmail());
    }

    private void manageOnClick() {
        logOut.setOnClickListener(view -> {
            // Disabling the button stops repeated taps from queuing more fallback jumps and logout
            // requests. Nothing here enables it again, so on failure the fallback below is what
            // leaves the screen.
            logOut.setEnabled(false);
            // Go to the auth screen after 3 seconds even if logout gets no answer.
            mWaitHandler.postDelayed(() -> {
                try {
                    startActivity(new Intent(getActivity(), AuthActivity.class));
                    // If the fragment is detached when this fires, startActivity or requireNonNull
                    // throws. The catch prints the error instead of crashing.
                    Objects.requireNonNull(getActivity()).finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 3000);
            // The request starts only after the fallback is scheduled, so a fast response can
            // still cancel the fallback through removeCallbacksAndMessages.
            new LogoutController(logoutCallBack).start(MySharedPreferences.getInstance(getActivity()).getToken());
        });

     edit.setOnClickListener(view -> {
            Fragment fragment = new EditFragment();
            // The fragment is added rather than replaced, so the profile stays underneath.
            // addToBackStack lets back pop it with the two pop animations.
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left,R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).
                    add(R.id.services_frame,fragment).addToBackStack(null).commit();
        });

        changePassword.setOnClickListener(v -> {
                Fragment fragment = new ChangePasswordFragment();
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left,R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).
                        add(R.id.services_frame, fragment).addToBackStack(null).commit();
        });

        myPurchase.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MyPurchaseActivity.class);
            Objects.requireNonNull(getActivity()).startActivity(intent);
        });

        connectUs.setOnClickListener(view -> {
            Fragment fragment = new ContactUsFragment();
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left,R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).
                    add(R.id.services_frame,fragment).addToBackStack(null).commit();
        });

        aboutUs.setOnClickListener(v -> {
            Fragment fragment = new AboutUsFragment();
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left,R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).
                    add(R.id.services_frame,fragment).addToBackStack(null).commit();
        });
    }

    private void getBalance() {
        // Each call builds a new controller, and the retry callbacks below call this method again.
        new BalanceController(balanceCallBack).start(MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private DepositApi.BalanceCallBack balanceCallBack = new DepositApi.BalanceCallBack() {
        @Override
        public void onResponse(BalanceResponse response) {
            // The balance is converted and formatted, then passed as the argument of the
            // your_deposit format string.
            balanceText.setText(getResources().getString(R.string.your_deposit, GeneralUtility.PersianNumber(GeneralUtility.ConvertPrice(Double.valueOf(response.getBalance())))));
        }

        @Override
        public void onFailure(String message) {
            if (!isAdded()) return;
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            // Retries after 3 s, with no limit, until a response arrives.
            mWaitHandler.postDelayed(() -> getBalance(), 3000);
        }

        @Override
        public void onError(MessageError e) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, "");
            // Same delayed, unlimited retry as onFailure.
            mWaitHandler.postDelayed(() -> getBalance(), 3000);
        }
    };

    private AuthApi.LogoutCallBack logoutCallBack = new AuthApi.LogoutCallBack() {
        @Override
        public void onResponse(MessageResponse response) {
            // Cancels the 3-second fallback so AuthActivity is not started twice, and also drops
            // any pending balance retry.
            mWaitHandler.removeCallbacksAndMessages(null);
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
            // The stored token is cleared before navigating, so the next balance or logout call
            // would send null.
            MySharedPreferences.getInstance(getActivity()).putToken(null);

            try {
                Intent intent = new Intent(getActivity(), AuthActivity.class);
                startActivity(intent);
                Objects.requireNonNull(getActivity()).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            // The fallback stays scheduled here, so the app still moves to AuthActivity 3 seconds
            // after the tap. The toast only tells the user whether the device has no connection or
            // the server failed.
            if (!GeneralUtility.IsInternetAvailable(Objects.requireNonNull(getActivity())))
                Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getActivity(), getResources().getString(R.string.fail_server), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(MessageError e) {
            // As with onFailure, the pending fallback is left in place and still navigates to
            // AuthActivity.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    };

}
