/*
 * Reserves one hotel room once the view exists, shows the reservation with a ten-minute hold
 * countdown, then leads on to customer details and payment. newInstance must store the room code
 * before the view is created, because onViewCreated sends the reserve request with it. A response
 * with a book id stores the reservation, fills the views and starts the timer, whose end presses
 * back. An empty book id, a failure or an error also press back. Submit first opens
 * GetCustomerFragment, whose callback fills finalizeRequest so that later clicks open
 * DepositFragment with it, and onStop and onStart pause and resume the countdown.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data.LocalHotelApi;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data.ReserveController;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.LocalHotelFinalizeRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.ReserveRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.ReserveResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.general.DepositFragment;
import ir.solvaro.android.apro.general.forms.GetCustomerFragment;

import java.util.Objects;

public class GetPassengerInformationFragment extends Fragment {

    /**
     * The countdown shown on screen starts at 10:00 and is kept in these two fields, not derived
     * from the timer's remaining milliseconds.
     */
    private int min = 10, sec = 0;
    private Button submit;
    private TextView roomType, checkIn, stayDuration, timeRemain, name, address;
    private ImageView star;
    /**
     * Hidden once a response with a book id arrives.
     */
    private ConstraintLayout progress;
    /**
     * Set by newInstance and sent as a string in the reserve request.
     */
    private int roomCode;
    private CountDownTimer countDownTimer;
    /**
     * Becomes true when the first timer starts. It is what lets onStop cancel the timer and record
     * the stop time.
     */
    private boolean timerIsRunning = false;
    /**
     * The elapsed-realtime moment at which onStop cancelled the timer, or 0 when there is nothing
     * to resume.
     */
    private long stoppedAt;
    /**
     * The successful reserve response. passCustomerDetail reads its ids and price, so it must be
     * set before customer details come back.
     */
    private ReserveResponse reserve;
    /**
     * False until customer details arrive. It sends submit clicks to the customer form first and
     * to payment afterwards.
     */
    private boolean flag = false;
    /**
     * Created up front so that the object filled by passCustomerDetail is the same one handed to
     * DepositFragment.
     */
    private LocalHotelFinalizeRequest finalizeRequest = new LocalHotelFinalizeRequest();

    public GetPassengerInformationFragment() {
    }

    /**
     * An instance method that only stores the room code. Call it before the fragment's view is
     * created.
     */
    public void newInstance(final int roomCode) {
        this.roomCode = roomCode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_passenger_information, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Before the reservation arrives there is no timer, so nothing is cancelled or recorded.
        if (timerIsRunning) {
            countDownTimer.cancel();
            stoppedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * The hold runs on while the screen is stopped, so a countdown that onStop cancelled starts
     * again with the time spent stopped taken off the display, and still closes the screen when
     * the hold ends.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (stoppedAt != 0) {
            // The +1 is needed because the shown time is one second less than the time left before
            // onFinish, since each tick decrements before it displays. Example: stopped at 05:30
            // (331 s left) for 31 s gives left = 300, so min is 5, sec is 0, and a 300000 ms timer
            // starts whose first tick shows 04:59. If the stop lasted past the end, left is
            // clamped to 1, so a one-second timer still runs and reaches onFinish.
            int left = Math.max(1, min * 60 + sec + 1 - (int) ((SystemClock.elapsedRealtime() - stoppedAt) / 1000));
            min = left / 60;
            sec = left % 60;
            // The new timer forwards to the cancelled one, so the countdown and finish logic stay
            // in the first timer's methods. Each stop and start adds one more wrapper.
            final CountDownTimer stopped = countDownTimer;
            countDownTimer = new CountDownTimer(left * 1000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    stopped.onTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    stopped.onFinish();
                }
            }.start();
            // Clearing the stop time keeps a later onStart, with no stop before it, from
            // restarting the timer.
            stoppedAt = 0;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        manageOnClick();
        reserveRequest();
        // A customer form that the system recreated over this page gets its callback again.
        for (Fragment fragment : getFragmentManager().getFragments())
            if (fragment instanceof GetCustomerFragment)
                ((GetCustomerFragment) fragment).setCallback(passCustomerDetail);
    }

    /**
     * Sends the reserve request with the stored ref id, the room code and the stored token. The
     * result comes back through callBack.
     */
    private void reserveRequest() {
        final ReserveRequest request = new ReserveRequest();
        request.setRefId(MySharedPreferences.getInstance(getActivity()).getRefId());
        request.setRoomCode(String.valueOf(roomCode));
        final ReserveController controller = new ReserveController(callBack);
        controller.start(request, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private void findViews(View view) {
        progress = view.findViewById(R.id.progress);

        roomType = view.findViewById(R.id.room_type);
        checkIn = view.findViewById(R.id.check_in);
        stayDuration = view.findViewById(R.id.stay_duration);
        timeRemain = view.findViewById(R.id.time_remain);
        star = view.findViewById(R.id.stars);
        name = view.findViewById(R.id.hotel_name);
        address = view.findViewById(R.id.information);


        submit = view.findViewById(R.id.submit);
    }

    /**
     * Both branches add their fragment over services_frame and put it on the back stack, so back
     * returns to this page.
     */
    private void manageOnClick() {
        submit.setOnClickListener(v -> {
            if (!flag) {
                final GetCustomerFragment fragment = new GetCustomerFragment();
                fragment.newInstance(passCustomerDetail, getResources().getString(R.string.local_hotel));
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out,
                                R.anim.slide_in)
                        .add(R.id.services_frame, fragment)
                        .addToBackStack(null)
                        .commit();
            } else {
                final DepositFragment fragment = new DepositFragment();
                fragment.newInstance(null, finalizeRequest, null, "LocalHotel");
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out,
                                R.anim.slide_in)
                        .add(R.id.services_frame, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /**
     * Runs when GetCustomerFragment returns details. It presses back to leave the form and
     * switches submit to payment. It then copies the reservation's ids and price, plus the
     * customer's name, family, mobile, email and national code, into finalizeRequest.
     */
    private InterfaceForPassData.PassCustomerDetail passCustomerDetail = customerDetail -> {
        Objects.requireNonNull(getActivity()).onBackPressed();
        flag = true;
        submit.setText(getResources().getString(R.string.payment));
        finalizeRequest.setBookId(reserve.getBookId());
        finalizeRequest.setFinalPrice(String.valueOf(reserve.getFinalPrice()));
        finalizeRequest.setRefId(reserve.getRefId());
        finalizeRequest.setReserveId(String.valueOf(reserve.getReserveId()));
        finalizeRequest.setFirstName(customerDetail.getName());
        finalizeRequest.setLastName(customerDetail.getFamily());
        finalizeRequest.setMobile(customerDetail.getMobile());
        finalizeRequest.setEmail(customerDetail.getEmail());
        finalizeRequest.setNationalCode(customerDetail.getNatId());
    };

    private LocalHotelApi.ReserveCallBack callBack = new LocalHotelApi.ReserveCallBack() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onResponse(ReserveResponse response) {
            // A response can arrive after the fragment is detached, when getResources would throw
            // and the views are not in use, so it is dropped.
            if (!isAdded()) return;
            // A non-empty book id counts as a successful reservation. An empty one shows a
            // server-failure toast and leaves the page.
            if (!response.getBookId().equals("")) {
                reserve = response;
                progress.setVisibility(View.GONE);
                roomType.setText(response.getRoomType().getName());
                checkIn.setText(GeneralUtility.PersianNumber(response.getCheckIn()));
                // The nights count is shown with a literal suffix appended.
                stayDuration.setText(GeneralUtility
                        .PersianNumber(response.getNights() + "شب"));
                // Shows the starting 10:00 before the timer's first tick.
                timeRemain.setText(getResources()
                        .getString(R.string
                                .remain_time, GeneralUtility.ConvertOneDigitToTwo(min) + ":" +
                                GeneralUtility.ConvertOneDigitToTwo(sec)));

                // 600000 ms with 1000 ms ticks gives ten minutes. The display starts at 10:00
                // and drops once per tick, from 09:59 on the first to 00:00 on the last.
                countDownTimer = new CountDownTimer(600000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Seconds step down and borrow a minute when they pass zero: 10:00 becomes
                        // 09:59, and 05:00 becomes 04:59.
                        sec--;
                        if (sec == -1) {
                            sec = 59;
                            min--;
                        }

                        timeRemain.setText(getResources()
                                .getString(R.string
                                        .remain_time, GeneralUtility.ConvertOneDigitToTwo(min) + ":" +
                                        GeneralUtility.ConvertOneDigitToTwo(sec)));
                    }

                    @Override
                    public void onFinish() {
                        Objects.requireNonNull(getActivity()).onBackPressed();
                    }
                }.start();
                // Set only after start, so onStop never tries to cancel a timer that does not
                // exist.
                timerIsRunning = true;
                address.setText(response.getHotel().getAddress());
                name.setText(response.getHotel().getName());

                // Only 1 to 5 stars set an image. Any other value leaves the image as it was laid
                // out.
                if (response.getHotel().getStars() == 1) {
                    star.setImageDrawable(getResources().getDrawable(R.drawable.ic_one_star));
                } else if (response.getHotel().getStars() == 2) {
                    star.setImageDrawable(getResources().getDrawable(R.drawable.ic_two_star));
                } else if (response.getHotel().getStars() == 3) {
                    star.setImageDrawable(getResources().getDrawable(R.drawable.ic_three_star));
                } else if (response.getHotel().getStars() == 4) {
                    star.setImageDrawable(getResources().getDrawable(R.drawable.ic_four_star));
                } else if (response.getHotel().getStars() == 5) {
                    star.setImageDrawable(getResources().getDrawable(R.drawable.ic_five_star));
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.fail_server),
                        Toast.LENGTH_LONG)
                        .show();
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        }

        @Override
        public void onFailure(String error) {
            if (!isAdded()) return;
            // OnFailure gets only the activity. OnError below also gets the server's message.
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError error) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, error.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };

}
