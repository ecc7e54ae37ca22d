/*
 * Drives the payment step after a flight, local hotel or train booking. newInstance stores the
 * request and service name, then onViewCreated asks for the wallet balance and sends the booking
 * request matching the service. The booking answer gives a gateway link, from which the fragment
 * keeps the link, a deposit token and the purchase id. The user then pays either in a browser
 * through the link, with onStart moving on when they return, or from the wallet through the
 * deposit button. Both paths end by opening ComeFromWebActivity and finishing the host activity.
 */
package ir.solvaro.android.apro.general;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Activity.ComeFromWebActivity;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Data.FlightApi;
import ir.solvaro.android.apro.Services.Flight.Server.Data.GetBookController;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.BookRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data.LocalHotelApi;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data.LocalHotelFinalizeController;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.LocalHotelFinalizeRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.BookResponse;
import ir.solvaro.android.apro.Services.Train.Server.Data.GetPriceController;
import ir.solvaro.android.apro.Services.Train.Server.Data.TrainApi;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.GetPriceRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.GetPriceResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.general.server.data.BalanceController;
import ir.solvaro.android.apro.general.server.data.DepositApi;
import ir.solvaro.android.apro.general.server.data.DepositController;
import ir.solvaro.android.apro.general.server.model.List.request.DepositRequest;
import ir.solvaro.android.apro.general.server.model.List.response.BalanceResponse;
import ir.solvaro.android.apro.general.server.model.List.response.DepositResponse;

import java.util.Objects;

public class DepositFragment extends Fragment {

    private Button deposit, webPayment;
    private ConstraintLayout progressBar;
    private TextView balanceText;
    private BookRequest bookRequest;
    private LocalHotelFinalizeRequest finalizeRequest;
    private GetPriceRequest getPriceRequest;
    private String serviceName;
    /**
     * Both are null until a booking callback answers, and the two click handlers check them before
     * doing anything.
     */
    private String depositToken,url;
    /**
     * Set just before the browser opens, so onStart can tell when the user comes back from the
     * gateway.
     */
    private boolean payment = false;

    /**
     * Must be called before the view is created. serviceName must be non-null because
     * onViewCreated calls equals on it. Only the request matching the service needs to be set.
     * The values are kept in the arguments as well, so a fragment the system recreates reads them
     * back from there.
     */
    public void newInstance(@Nullable BookRequest book, @Nullable LocalHotelFinalizeRequest localHotelFinalize,@Nullable GetPriceRequest getPrice, String service) {
        bookRequest = book;
        serviceName = service;
        finalizeRequest = localHotelFinalize;
        getPriceRequest = getPrice;
        Bundle arguments = new Bundle();
        arguments.putSerializable("bookRequest", book);
        arguments.putSerializable("finalizeRequest", localHotelFinalize);
        arguments.putSerializable("getPriceRequest", getPrice);
        arguments.putString("serviceName", service);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reading the arguments again means the fields are filled even when the fragment was
        // rebuilt without a newInstance call.
        if (getArguments() != null) {
            bookRequest = (BookRequest) getArguments().getSerializable("bookRequest");
            finalizeRequest = (LocalHotelFinalizeRequest) getArguments().getSerializable("finalizeRequest");
            getPriceRequest = (GetPriceRequest) getArguments().getSerializable("getPriceRequest");
            serviceName = getArguments().getString("serviceName");
        }

        findViews(view);

        manageOnClick();

        // The balance request and the booking request are sent one after the other without
        // waiting, and their answers may come back in either order.
        getBalance();

        // The train case matches a string resource rather than a literal; any other name sends no
        // booking request, so url and depositToken stay null and both buttons do nothing.
        if (serviceName.equals("LocalHotel")) {
            getLocalHotelPayment();
        } else if (serviceName.equals("Flight")) {
            getFlightPayment();
        } else if (serviceName.equals(getResources().getString(R.string.train_raja))) {
            getTrainPayment();
        }
    }

    /**
     * onStart also runs when the fragment first appears, but payment is still false then, so it
     * only acts after a return from the browser.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (payment){
            Intent i = new Intent(getActivity(), ComeFromWebActivity.class);
            Objects.requireNonNull(getActivity()).startActivity(i);
            getActivity().finish();
        }
    }

    private void findViews(View view) {

        progressBar = view.findViewById(R.id.progress);
        deposit = view.findViewById(R.id.deposit);
        webPayment = view.findViewById(R.id.payment);
        balanceText = view.findViewById(R.id.balance);
    }

    private void manageOnClick() {

        webPayment.setOnClickListener(v -> {
            // The gateway link comes with the booking answer; until then there is nothing to open.
            if (url == null) return;
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            // The browser is started in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            payment = true;
            startActivity(intent);
        });

        deposit.setOnClickListener(v -> {

            // The purchase id and depositToken are set by the gateway callbacks, so nothing is
            // sent before one of them has answered.
            if (depositToken == null) return;
            DepositRequest depositRequest = new DepositRequest();
            // The purchase id is read from the preferences where a booking callback stored it, and
            // it is sent together with the user's token.
            depositRequest.setPurchaseId(MySharedPreferences.getInstance(getActivity()).getPurchase());
            depositRequest.setToken(depositToken);
            new DepositController(depositCallBack).start(depositRequest, MySharedPreferences.getInstance(getActivity()).getToken());

            // The progress view stays visible until the deposit callback answers.
            progressBar.setVisibility(View.VISIBLE);
        });
    }

    private void getFlightPayment() {
        new GetBookController(flightBookResponseCallBack).start(bookRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private void getLocalHotelPayment() {
        new LocalHotelFinalizeController(localHotelFinalizeCallBack).start(finalizeRequest, MySharedPreferences.getInstance(getActivity()).getToken());

    }

    private void getTrainPayment() {
        new GetPriceController(getPriceCallBack).start(getPriceRequest, MySharedPreferences.getInstance(getActivity()).getToken());

    }

    /**
     * Fetches the wallet balance with the stored user token; the answer only fills balanceText.
     */
    private void getBalance() {
        new BalanceController(balanceCallBack).start(MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private DepositApi.BalanceCallBack balanceCallBack = new DepositApi.BalanceCallBack() {
        @Override
        public void onResponse(BalanceResponse balanceResponse) {
            // Every callback returns early once the fragment is no longer added, because the
            // views, resources and activity it uses may be gone.
            if (!isAdded()) return;
            // The balance is parsed to a double, passed through ConvertPrice and PersianNumber,
            // and placed into the your_deposit string.
            balanceText.setText(getResources().getString(R.string.your_deposit, GeneralUtility.PersianNumber(GeneralUtility.ConvertPrice(Double.valueOf(balanceResponse.getBalance())))));
        }

        @Override
        public void onFailure(String message) {
            if (!isAdded()) return;
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            // A failed balance request reports the problem and leaves the screen, because payment
            // cannot go on without it.
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError message) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, message.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };

    private DepositApi.DepositCallBack depositCallBack = new DepositApi.DepositCallBack() {
        @Override
        public void onResponse(DepositResponse depositResponse) {
            // A finished deposit goes to the same activity that onStart opens after a browser
            // payment.
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            Intent i = new Intent(getActivity(), ComeFromWebActivity.class);
            Objects.requireNonNull(getActivity()).startActivity(i);
            getActivity().finish();
        }

        @Override
        public void onFailure(String message) {
            // Deposit failures only hide the progress view and stay on the screen, so the deposit
            // can be tried again.
            if (!isAdded()) return;
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(MessageError message) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, message.getMessage());
            progressBar.setVisibility(View.GONE);
        }
    };

    private FlightApi.BookResponseCallBack flightBookResponseCallBack = new FlightApi.BookResponseCallBack() {
        @Override
        public void onResponse(BookResponse bookResponse) {
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            // Storing the link enables the web payment button.
            url = bookResponse.getGateway();
            // The token is what remains after the fixed gateway link prefix is removed. Example:
            // prefix plus "abc123" leaves "abc123". If the prefix is missing the whole link is
            // kept.
            depositToken = bookResponse.getGateway().replace("https://travel.example/api/v1/gateway/link/", "");
            // Purchase id and service name go to the shared preferences, where the deposit handler
            // reads the id back.
            MySharedPreferences.getInstance(getActivity()).putPurchase(String.valueOf(bookResponse.getPurchaseId()));
            MySharedPreferences.getInstance(getActivity()).putServiceName(serviceName);
        }

        @Override
        public void onFailure(String message) {
            if (!isAdded()) return;
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError message) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, message.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };

    /**
     * Handles the local hotel finalize answer in the same way as the flight booking answer: hide
     * progress, keep link and token, store the purchase id and service name.
     */
    private LocalHotelApi.FinalizeCallBack localHotelFinalizeCallBack = new LocalHotelApi.FinalizeCallBack() {
        @Override
        public void onResponse(BookResponse bookResponse) {
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            url = bookResponse.getGateway();
            depositToken = bookResponse.getGateway().replace("https://travel.example/api/v1/gateway/link/", "");

            MySharedPreferences.getInstance(getActivity()).putPurchase(String.valueOf(bookResponse.getPurchaseId()));
            MySharedPreferences.getInstance(getActivity()).putServiceName(serviceName);
        }

        @Override
        public void onFailure(String message) {
            // A failed booking request leaves the screen after reporting it, since there is no
            // link or token to pay with.
            if (!isAdded()) return;
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError message) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, message.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };

    /**
     * Handles the train price answer in the same way, reading the gateway and purchase id from a
     * GetPriceResponse.
     */
    private TrainApi.GetPriceCallBack getPriceCallBack = new TrainApi.GetPriceCallBack() {
        @Override
        public void onResponse(GetPriceResponse getPriceResponse) {
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            url = getPriceResponse.getGateway();
            depositToken = getPriceResponse.getGateway().replace("https://travel.example/api/v1/gateway/link/","");

            MySharedPreferences.getInstance(getActivity()).putPurchase(String.valueOf(getPriceResponse.getPurchaseId()));
            MySharedPreferences.getInstance(getActivity()).putServiceName(serviceName);
        }

        @Override
        public void onFailure(String message) {
            if (!isAdded()) return;
            // As with the other booking calls, any failure or server error reports it and then
            // goes back.
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError message) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, message.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };
}
