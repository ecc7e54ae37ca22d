/*
 * Shows the outcome of a payment made on the web. It sends the stored purchase id and token to the
 * server to check the booking status, then shows the done or failed panel from the reply. A status
 * of 1 repeats the check. For flight purchases, a success or status 3 starts a two-minute timer
 * that checks every five seconds whether the ticket has been issued. Each button opens either the
 * purchases screen or the main screen and finishes this activity.
 */
package ir.solvaro.android.apro.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Data.FlightApi;
import ir.solvaro.android.apro.Services.Flight.Server.Data.FlightIssueController;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.CheckFlightResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.general.server.data.CheckBookStatusController;
import ir.solvaro.android.apro.general.server.data.PurchaseApi;
import ir.solvaro.android.apro.general.server.model.List.request.CheckBookStatusRequest;
import ir.solvaro.android.apro.general.server.model.List.response.CheckBookStatusResponse;

public class ComeFromWebActivity extends AppCompatActivity {

    ConstraintLayout done;
    ConstraintLayout failed;
    Button paymentFail;
    ImageView failIc;
    Button paymentDone;
    ImageView doneIc;
    ConstraintLayout progress;
    TextView status ;
    /**
     * Assigned only in the flight branches of the status callback; flightCallBack cancels it on an
     * error code of -1, so that call relies on a timer having been started first.
     */
    CountDownTimer countDownTimer ;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_come_from_web);
        done = findViewById(R.id.done);
        failed = findViewById(R.id.failed);
        paymentFail = findViewById(R.id.my_payment);
        paymentDone = findViewById(R.id.my_payment1);
        failIc = findViewById(R.id.confirmation_ic);
        doneIc = findViewById(R.id.confirmation_ic1);
        progress = findViewById(R.id.progress);
        status = findViewById(R.id.status);
        // Starts the first status check as soon as the views are found, because callBack writes to
        // those views when the reply arrives.
        checkStatus();

    }


    /**
     * Runs on each timer tick. It builds a fresh request and controller every time, from the
     * stored purchase id and token, and routes the reply to flightCallBack.
     */
    final void checkFlight() {
        CheckBookStatusRequest model = new CheckBookStatusRequest();
        model.setPurchaseId(MySharedPreferences.getInstance(getApplicationContext()).getPurchase());
        FlightIssueController controller = new FlightIssueController(flightCallBack);
        controller.start(model, MySharedPreferences.getInstance(getApplicationContext()).getToken());
    }

    /**
     * Handles issue-check replies by error code. -1 offers the purchases screen and stops polling.
     * 1 offers the main screen. 2 only updates the status text while polling continues. Any other
     * code leaves the screen unchanged.
     */
    private FlightApi.FlightIssueCallBack flightCallBack = new FlightApi.FlightIssueCallBack() {
        @Override
        public void onResponse(CheckFlightResponse response) {
            if(response.getError() == -1){
                status.setVisibility(View.VISIBLE);
                status.setText(response.getMessage());
                paymentDone.setVisibility(View.VISIBLE);
                paymentDone.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(getApplicationContext(), MyPurchaseActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Cancelling here ends the polling; without it, the remaining ticks would keep
                // sending requests and the timer's onFinish could later overwrite this message.
                countDownTimer.cancel();
            }else if(response.getError() == 1){
                status.setVisibility(View.VISIBLE);
                status.setText(response.getMessage());
                paymentDone.setVisibility(View.VISIBLE);
                // The done button is reused here with a new label, and it leads to the main screen
                // rather than the purchases screen.
                paymentDone.setText(getResources().getString(R.string.back_to_first_page));
                paymentDone.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }else if(response.getError() == 2){
                status.setVisibility(View.VISIBLE);
                status.setText(response.getMessage());
            }
        }

        @Override
        public void onFailure(String message) {
            // The message text is not used; the shared failure handler receives this activity and
            // nulls for its other arguments.
            GeneralUtility.OnFailure(ComeFromWebActivity.this, null, null, null);
        }

        @Override
        public void onError(MessageError error) {
            GeneralUtility.OnError(ComeFromWebActivity.this, null, null, null, error.getMessage());
        }

    };

    /**
     * Handles booking-status replies. getSuccess is checked before getStatus, so a successful
     * reply takes the done path whatever its status value.
     */
    private PurchaseApi.CheckBookStatusCallBack callBack = new PurchaseApi.CheckBookStatusCallBack() {
        @Override
        public void onResponse(CheckBookStatusResponse response) {
            if (response.getSuccess()) {
                progress.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);
                scaleAnimation(doneIc);
                // Flight purchases keep polling until the ticket is issued
                if(MySharedPreferences.getInstance(getApplicationContext()).getServiceName().equals("Flight")){
                    // With a 120000 ms total and a 5000 ms interval, the timer ticks roughly 24
                    // times, and each tick sends one issue check. onFinish runs only if the timer
                    // was not cancelled first.
                    countDownTimer = new CountDownTimer(120000,5000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            checkFlight();
                        }

                        @Override
                        public void onFinish() {
                            // Reached when the two minutes end without a -1 reply; it shows the
                            // issue-failure text and sends the done button to the main screen.
                            status.setVisibility(View.VISIBLE);
                            status.setText(getResources().getString(R.string.fail_issue));
                            paymentDone.setVisibility(View.VISIBLE);
                            paymentDone.setOnClickListener(v -> {
                                try {
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    };
                    countDownTimer.start();
                }else{
                    paymentDone.setVisibility(View.VISIBLE);
                    paymentDone.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(getApplicationContext(), MyPurchaseActivity.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            } else if (response.getStatus() == 1) {
                // Status 1 triggers an immediate new request with no delay, so checks repeat as
                // fast as replies come back until the status changes.
                checkStatus();
            } else if (response.getStatus() == 2) {
                progress.setVisibility(View.GONE);
                failed.setVisibility(View.VISIBLE);
                scaleAnimation(failIc);
                paymentFail.setOnClickListener(v -> {
                    try {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else if(response.getStatus() == 3) {
                progress.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);
                scaleAnimation(doneIc);
                if(MySharedPreferences.getInstance(getApplicationContext()).getServiceName().equals("Flight")){
                    // Polls the same way as the success branch, but onFinish is empty, so no
                    // timeout text or button is set up when the two minutes end.
                    countDownTimer = new CountDownTimer(120000,5000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            checkFlight();
                        }

                        @Override
                        public void onFinish() {
                        }
                    };
                    countDownTimer.start();
                }else{
                    paymentDone.setVisibility(View.VISIBLE);
                    paymentDone.setOnClickListener(v -> {
                        try {
                            Intent intent = new Intent(getApplicationContext(), MyPurchaseActivity.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

        }


        @Override
        public void onFailure(String message) {
            GeneralUtility.OnFailure(ComeFromWebActivity.this, null, null, null);
        }

        @Override
        public void onError(MessageError error) {
            GeneralUtility.OnError(ComeFromWebActivity.this, null, null, null, error.getMessage());
        }

    };

    /**
     * Pulses an icon in three phases. Both axes shrink to 0.8 over 1000 ms, grow to 1.2 starting
     * at 900 ms, and return to 1 starting at 1800 ms. All three sets start together and are
     * ordered only by their start delays, so the grow phase overlaps the last 100 ms of the
     * shrink.
     */
    final void scaleAnimation(ImageView imageView) {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.8f);
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.8f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f);
        ObjectAnimator scaleSetBackX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f);
        ObjectAnimator scaleSetBackY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f);
        scaleDownX.setDuration(1000);
        scaleDownY.setDuration(1000);
        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(scaleDownX, scaleDownY);
        AnimatorSet set2 = new AnimatorSet();
        set2.setStartDelay(900);
        set2.playTogether(scaleUpX, scaleUpY);
        AnimatorSet set4 = new AnimatorSet();
        set4.playTogether(scaleSetBackX, scaleSetBackY);
        set4.setStartDelay(1800);
        set1.start();
        set2.start();
        set4.start();
    }

    /**
     * Sends the booking-status request for the stored purchase id with the stored token; callBack
     * may call this method again when the status is 1.
     */
    final void checkStatus() {
        CheckBookStatusRequest model = new CheckBookStatusRequest();
        model.setPurchaseId(MySharedPreferences.getInstance(getApplicationContext()).getPurchase());
        CheckBookStatusController controller = new CheckBookStatusController(callBack);
        controller.start(model, MySharedPreferences.getInstance(getApplicationContext()).getToken());

    }

}
