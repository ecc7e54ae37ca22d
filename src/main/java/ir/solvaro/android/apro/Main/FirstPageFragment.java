/*
 * Home page showing twelve service tiles. When the view is created it publishes and saves the page
 * title, binds the tiles, wires their clicks, starts a profile request with the stored token, and
 * asks for storage permission. At click time, each tile's boolean flag decides whether the tile
 * opens its service or plays the animation on its "coming soon" label. Four tiles start an
 * activity and the other eight add a fragment through openService. Profile retries are queued on
 * mWaitHandler, and onDestroyView clears that queue so no retry runs after the view is gone.
 */
package ir.solvaro.android.apro.Main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Activity.InternationalFlightActivity;
import ir.solvaro.android.apro.Activity.LocalFlightActivity;
import ir.solvaro.android.apro.Activity.LocalHotelActivity;
import ir.solvaro.android.apro.Activity.TrainActivity;
import ir.solvaro.android.apro.EventBus.HeaderBus;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.data.AuthApi;
import ir.solvaro.android.apro.Services.Authentication.server.data.ProfileController;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.ProfileResponse;
import ir.solvaro.android.apro.Services.Bus.FirstPageOfBusFragment;
import ir.solvaro.android.apro.Services.Hotel.HotelAirport.FirstPageOfHotelAirportFragment;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.FirstPageOfInternationalHotelFragment;
import ir.solvaro.android.apro.Services.Insurance.FirstPageOfInsuranceFragment;
import ir.solvaro.android.apro.Services.SpecialBankService.FirstPageOfSpecialBankServiceFragment;
import ir.solvaro.android.apro.Services.Taxi.AirportTaxi.FirstPageOfAirportTaxiFragment;
import ir.solvaro.android.apro.Services.Taxi.InternationalTaxi.FirstPageInternationalTaxiFragment;
import ir.solvaro.android.apro.Services.Toll.FirstPageOfTollFragment;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FirstPageFragment extends Fragment {
    /**
     * Service tiles. Each one has a label with the same prefix and a "Comingn" suffix in the next
     * field group, and a flag with a "Flag" suffix below.
     */
    private ConstraintLayout hotelAirport, internationalFlight, localFlight, internationalHotel, localHotel,
            trainRaja, airportTransfer, insurance, bus, internationalTransfer, specialBankService, toll;
    private TextView hotelAirportComing, internationalFlightComing, localFlightComing, internationalHotelComing, localHotelComing,
            trainRajaComing, airportTransferComing, insuranceComing, busComing, internationalTransferComing,
            specialBankServiceComing, tollComing;
    /**
     * No code here changes these flags after construction. Five are true: the four activity tiles
     * and insurance. The other seven tiles only animate their label. For example, a click on bus
     * finds busFlag false and calls comingSoon(busComing).
     */
    private boolean hotelAirportFlag = false,
            internationalFlightFlag = true,
            localFlightFlag = true,
            internationalHotelFlag = false,
            localHotelFlag = true,
            trainRajaFlag = true,
            airportTransferFlag = false,
            insuranceFlag = true,
            busFlag = false,
            internationalTransferFlag = false,
            specialBankServiceFlag = false,
            tollFlag = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the queued getDetail retries run on that thread.
     */
    private Handler mWaitHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title goes two ways: it is broadcast to HeaderBus subscribers and it is saved
        // through putTitle. Both happen on every view creation, before the layout is inflated.
        EventBus.getDefault().post(new HeaderBus(getResources().getString(R.string.first_page)));
        MySharedPreferences.getInstance(getActivity()).putTitle(getResources().getString(R.string.first_page));

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_first_page_second_version, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run before onClickManager, because onClickManager dereferences every tile
        // field and would throw on a null tile.
        findViews(view);
        onClickManager();
        // Starts the first profile request. Any later attempts come only from the retry branches
        // of profileCallBack.
        getDetail();
        GeneralUtility.GetStoragePermission(getActivity());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message, so any queued getDetail retry
        // is cancelled along with the view.
        mWaitHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each id must exist in fragment_first_page_second_version. If one is missing, its field stays
     * null and the first click or animation that uses it throws.
     */
    private void findViews(View view) {
        localHotel = view.findViewById(R.id.local_hotel);
        trainRaja = view.findViewById(R.id.train_raja);
        internationalFlight = view.findViewById(R.id.international_flight);
        localFlight = view.findViewById(R.id.local_flight);
        hotelAirport = view.findViewById(R.id.hotel_airport);
        internationalHotel = view.findViewById(R.id.international_hotel);
        airportTransfer = view.findViewById(R.id.airport_transfer);
        insurance = view.findViewById(R.id.insurance);
        bus = view.findViewById(R.id.bus);
        internationalTransfer = view.findViewById(R.id.international_transfer);
        specialBankService = view.findViewById(R.id.special_bank_service);
        toll = view.findViewById(R.id.toll);

        localHotelComing = view.findViewById(R.id.local_hotel_coming_soon);
        trainRajaComing = view.findViewById(R.id.train_raja_coming_soon);
        internationalFlightComing = view.findViewById(R.id.international_flight_coming_soon);
        localFlightComing = view.findViewById(R.id.local_flight_coming_soon);
        hotelAirportComing = view.findViewById(R.id.hotel_airport_coming_soon);
        internationalHotelComing = view.findViewById(R.id.international_hotel_coming_soon);
        airportTransferComing = view.findViewById(R.id.airport_transfer_coming_soon);
        insuranceComing = view.findViewById(R.id.insurance_coming_soon);
        busComing = view.findViewById(R.id.bus_coming_soon);
        internationalTransferComing = view.findViewById(R.id.international_transfer_coming_soon);
        specialBankServiceComing = view.findViewById(R.id.special_bank_service_coming_soon);
        tollComing = view.findViewById(R.id.toll_coming_soon);

    }

    /**
     * A successful profile response is cached in preferences. Both failure and error call
     * getDetail again after 3 s, so the request repeats until a response arrives or the view is
     * destroyed.
     */
    private AuthApi.ProfileCallBack profileCallBack = new AuthApi.ProfileCallBack() {
        @Override
        @SuppressLint("SetTextI18n")
        public void onResponse(ProfileResponse response) {
            MySharedPreferences.getInstance(getActivity()).putProfile(response);
        }

        @Override
        public void onFailure(String code) {
            // Once the fragment is detached no retry is scheduled, and the chain of requests stops
            // here. Without this check, getDetail would call getActivity() and get null.
            if (!isAdded()) return;
            // The retry interval is a fixed 3000 ms and the number of attempts has no cap.
            mWaitHandler.postDelayed(() -> getDetail(), 3000);
        }

        @Override
        public void onError(MessageError e) {
            if (!isAdded()) return;
            mWaitHandler.postDelayed(() -> getDetail(), 3000);
        }
    };

    /**
     * The token is read from preferences on every call, so a retry sends whatever token is stored
     * at that moment. Each attempt also builds a new ProfileController.
     */
    private void getDetail() {
        new ProfileController(profileCallBack).start(
                MySharedPreferences.getInstance(getActivity()).getToken());
    }

    /**
     * Every listener has the same shape. Its flag is read when the click happens, not when the
     * listener is registered.
     */
    private void onClickManager() {
        localHotel.setOnClickListener(view -> {
            if (localHotelFlag) {
                Intent intent = new Intent(getActivity(), LocalHotelActivity.class);
                // requireNonNull throws a NullPointerException if a click arrives while the
                // fragment is not attached to an activity.
                Objects.requireNonNull(getActivity()).startActivity(intent);
            } else {
                comingSoon(localHotelComing);
            }
        });

        trainRaja.setOnClickListener(view -> {
            if (trainRajaFlag) {
                Intent intent = new Intent(getActivity(), TrainActivity.class);
                Objects.requireNonNull(getActivity()).startActivity(intent);
            } else {
                comingSoon(trainRajaComing);
            }

        });

        internationalFlight.setOnClickListener(view -> {
            if (internationalFlightFlag) {
                Intent intent = new Intent(getActivity(), InternationalFlightActivity.class);
                Objects.requireNonNull(getActivity()).startActivity(intent);
            } else {
                comingSoon(internationalFlightComing);
            }
        });

        localFlight.setOnClickListener(view -> {
            if (localFlightFlag) {
                Intent intent = new Intent(getActivity(), LocalFlightActivity.class);
                Objects.requireNonNull(getActivity()).startActivity(intent);
            } else {
                comingSoon(localFlightComing);
            }
        });

        hotelAirport.setOnClickListener(view -> {
            if (hotelAirportFlag) {
                // A new fragment instance is created on every click that passes the flag check.
                // Repeated clicks therefore stack further copies in services_frame and on the back
                // stack.
                openService(new FirstPageOfHotelAirportFragment());
            } else {
                comingSoon(hotelAirportComing);
            }
        });

        internationalHotel.setOnClickListener(view -> {
            if (internationalHotelFlag) {
                openService(new FirstPageOfInternationalHotelFragment());
            } else {
                comingSoon(internationalHotelComing);
            }
        });

        airportTransfer.setOnClickListener(view -> {
            if (airportTransferFlag) {
                openService(new FirstPageOfAirportTaxiFragment());
            } else {
                comingSoon(airportTransferComing);
            }
        });

        insurance.setOnClickListener(view -> {
            if (insuranceFlag) {
                openService(new FirstPageOfInsuranceFragment());
            } else {
                comingSoon(insuranceComing);
            }
        });

        bus.setOnClickListener(view -> {
            if (busFlag) {
                openService(new FirstPageOfBusFragment());
            } else {
                comingSoon(busComing);
            }
        });

        internationalTransfer.setOnClickListener(view -> {
            if (internationalTransferFlag) {
                openService(new FirstPageInternationalTaxiFragment());
            } else {
                comingSoon(internationalTransferComing);
            }
        });

        specialBankService.setOnClickListener(view -> {
            if (specialBankServiceFlag) {
                openService(new FirstPageOfSpecialBankServiceFragment());
            } else {
                comingSoon(specialBankServiceComing);
            }
        });

        toll.setOnClickListener(view -> {
            if (tollFlag) {
                openService(new FirstPageOfTollFragment());
            } else {
                comingSoon(tollComing);
            }
        });
    }

    /**
     * The services without an activity of their own open over this page in MainActivity's
     * services_frame, as the profile does; Back removes them.
     */
    private void openService(Fragment fragment) {
        // The four animations are, in order: enter and exit for this add, then popEnter and
        // popExit for when Back reverses it. A null back-stack name makes the entry anonymous.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.down_to_up, R.anim.up_to_down, R.anim.slide_down, R.anim.slide_up)
                .add(R.id.services_frame, fragment).addToBackStack(null)
                .commit();
    }

    /**
     * Loads fade_down, then overrides its duration to 1000 ms and its start offset to 200 ms. The
     * label starts moving 0.2 s after the click and finishes 1.2 s after it. The
     * AnimationSet(true) wrapper shares its interpolator with the child animation. A second click
     * restarts the animation on the label.
     */
    private void comingSoon(TextView textView) {
        Animation fade_down = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_down);
        fade_down.setDuration(1000);
        fade_down.setStartOffset(200);
        AnimationSet s = new AnimationSet(true);
        s.addAnimation(fade_down);
        textView.startAnimation(s);
    }
}
