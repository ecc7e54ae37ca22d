/*
 * Picks where the app goes after the splash screen, based on the stored token and network access.
 * With no token it waits three seconds, then opens AuthActivity or MainActivity. With a token it
 * sends a login request, saves the returned token, asks the server to clear the old one, and opens
 * MainActivity one second later. Any login or clear failure discards the token and reruns start.
 * When offline it shows the internet view, which a tap retries.
 */
package ir.solvaro.android.apro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.data.AuthApi;
import ir.solvaro.android.apro.Services.Authentication.server.data.ClearTokenController;
import ir.solvaro.android.apro.Services.Authentication.server.data.LoginController;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ClearRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.LoginRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.GetToken;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.Objects;

public class SplashActivity extends AppCompatActivity {
    /**
     * Posts every delayed navigation; onDestroy drops its pending callbacks so a closed splash
     * screen does not start another activity.
     */
    Handler mWaitHandler = new Handler();
    /**
     * Holds the token stored before the login response overwrote it; clearToken sends it as the
     * old token.
     */
    private String Token;
    private TextView internet;
    private AuthApi.LoginCallBack callBack = new AuthApi.LoginCallBack() {
        @Override
        public void onResponse(GetToken getToken) {
            // Read before putToken so Token keeps the previous stored value rather than the one
            // just received.
            Token = MySharedPreferences
                    .getInstance(getApplicationContext())
                    .getToken();
            MySharedPreferences
                    .getInstance(getApplicationContext()).putToken(getToken.getToken());
            clearToken();

        }

        @Override
        public void onFailure(String error) {
            // Discards the stored token, then reruns start, which reads the token again to choose
            // its branch.
            MySharedPreferences
                    .getInstance(getApplicationContext()).putToken(null);
            start();
        }

        @Override
        public void onError(MessageError messageError) {
            MySharedPreferences
                    .getInstance(getApplicationContext()).putToken(null);
            start();
        }
    };
    private AuthApi.ClearCallBack clearCallBack = new AuthApi.ClearCallBack() {

        @Override
        public void onResponse(MessageResponse messageResponse) {
            // Navigation after a successful clear waits one second on mWaitHandler, so onDestroy
            // can still cancel it.
            mWaitHandler.postDelayed(() -> {
                try {
                    Intent i = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(i);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 1000L);

        }

        @Override
        public void onFailure(String error) {
            // Handled like a login failure: the token is discarded and start runs again.
            MySharedPreferences
                    .getInstance(getApplicationContext()).putToken(null);
            start();
        }

        @Override
        public void onError(MessageError messageError) {
            MySharedPreferences
                    .getInstance(getApplicationContext()).putToken(null);
            start();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        internet=findViewById(R.id.internet);
        start();
        // Tapping the internet view hides it and retries start from the beginning.
        internet.setOnClickListener(V->{
            internet.setVisibility(View.GONE);
            start();
        });
    }

    private void clearToken() {
        ClearRequest clearRequest = new ClearRequest();
        // Token is the pre-login value saved in callBack.onResponse; the currently stored token,
        // now the new one, goes as the second argument.
        clearRequest.setOldToken(Token);
        new ClearTokenController(clearCallBack).start(clearRequest,
                MySharedPreferences
                        .getInstance(getApplicationContext()).getToken());
    }

    final void start() {
        // Absent token leads to the delayed auth check, present token leads to a login request;
        // either way an offline device only sees the internet view.
        if (MySharedPreferences.getInstance(getApplicationContext()).getToken() == null) {
            if (GeneralUtility.IsInternetAvailable(Objects.requireNonNull(getApplicationContext()))) {
                mWaitHandler.postDelayed(() -> {
                    // Rechecked after the three-second wait, so a token present at that point
                    // leads to MainActivity instead of AuthActivity.
                    if (MySharedPreferences.getInstance(getApplicationContext()).getToken() == null) {

                        try {
                            Intent i = new Intent(getApplicationContext(),AuthActivity.class);
                            startActivity(i);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Intent i = new Intent(getApplicationContext(),MainActivity.class);
                            startActivity(i);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000L);
            } else {
                internet.setVisibility(View.VISIBLE);
            }
        } else {
            if (GeneralUtility.IsInternetAvailable(Objects.requireNonNull(getApplicationContext()))) {
                sendLoginRequest();

            } else {
                internet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message on this handler, cancelling the
        // three-second and one-second navigations.
        mWaitHandler.removeCallbacksAndMessages(null);
    }

    private void sendLoginRequest() {
        LoginRequest loginRequest = new LoginRequest();
        // Sends the currently stored token, which start has already checked is non-null.
        loginRequest.setToken(MySharedPreferences
                .getInstance(getApplicationContext()).getToken());
        new LoginController(callBack).start(loginRequest);
    }


}
