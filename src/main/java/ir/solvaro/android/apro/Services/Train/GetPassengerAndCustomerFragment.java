/*
 * Runs the train reservation for a chosen trip, then collects each passenger's details and the
 * buyer's details before payment. When the view is created it sends the reservation request
 * through ReserveTrainController. On success the callback builds one form button per passenger and
 * fills the shared GetPriceRequest with the sale, compartment, return and reserve fields. Each
 * button opens a passenger-detail form whose callback stores the passenger and marks the button;
 * once every passenger is in, a payment button appears. The buyer form's callback copies contact
 * data into the same price request and sets the flag the payment button checks before it opens
 * DepositFragment.
 */
package ir.solvaro.android.apro.Services.Train;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.Helper.KeyboardUtilities;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Train.Server.Data.ReserveTrainController;
import ir.solvaro.android.apro.Services.Train.Server.Data.TrainApi;
import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Passengers;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.GetPriceRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.ReserveTrainRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.ReserveTrainResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.general.DepositFragment;
import ir.solvaro.android.apro.general.Model.CustomerDetail;
import ir.solvaro.android.apro.general.forms.GetCustomerFragment;
import ir.solvaro.android.apro.general.forms.GetPassengerDetailTrainFragment;

import java.util.ArrayList;
import java.util.List;

public class GetPassengerAndCustomerFragment extends Fragment {
    private Button buyerForm;
    /**
     * Set by newInstance and read again from the arguments in onViewCreated; its adult, child and
     * infant counts are strings that get parsed to ints wherever a total is needed.
     */
    private ReserveTrainRequest reserveTrainRequest;
    private LinearLayout linearLayout;
    /**
     * Stays null until the reservation succeeds; the passenger buttons that read it are only
     * created inside that success callback.
     */
    private ReserveTrainResponse reserveResponse;
    /**
     * Becomes true only in the buyer callback; the payment button refuses to continue while it is
     * false.
     */
    private Boolean customer = false;
    /**
     * Filled in three stages: the reservation response sets the ids and flags, the buyer callback
     * sets the contact fields, and the payment click sets the passengers.
     */
    private GetPriceRequest getPriceRequest = new GetPriceRequest();
    /**
     * Holds one entry per completed passenger form, in the order the forms are submitted; its size
     * decides when the payment button appears.
     */
    private List<Passengers> passengersList = new ArrayList<>();
    /**
     * Root view of this page, handed to each passenger form so that its callback can find the
     * matching button by tag.
     */
    private View mainView;
    private ConstraintLayout progress;

    private TrainApi.ReserveTrainCallBack reserveTrainCallBack = new TrainApi.ReserveTrainCallBack() {
        @Override
        public void onResponse(ReserveTrainResponse reserveTrainResponse) {
            // The response can arrive after the fragment is detached; without this guard the calls
            // to getResources and getActivity below would fail.
            if (!isAdded()) return;
            reserveResponse = reserveTrainResponse;
            // Buttons are built before the price request is filled, but nothing reads the request
            // until a user click, so this order is harmless.
            manageOnButton();
            getPriceRequest.setGoingSaleId(reserveTrainResponse.getData().getGoingRes().getSaleId());
            // An exclusive-compartment value of 1 sets the compartment flag to false; any other
            // value, including 0, sets it to true.
            if (reserveTrainRequest.getExclusiveCompartment() == 1)
                getPriceRequest.setCompartment(false);
            else
                getPriceRequest.setCompartment(true);
            // With a return leg the request gets hasReturn 1 and the return sale id; a one-way
            // trip gets hasReturn 0 and no return sale id.
            if (reserveTrainResponse.getData().getReturnRes() != null) {
                getPriceRequest.setHasReturn(1);
                getPriceRequest.setReturnSaleId(reserveTrainResponse.getData().getReturnRes().getSaleId());
            } else {
                getPriceRequest.setHasReturn(0);
            }
            getPriceRequest.setReserveId(String.valueOf(reserveTrainResponse.getData().getReserveId()));
            // The progress overlay is hidden only on success; both failure paths leave the page
            // instead.
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(String t) {
            if (!isAdded()) return;
            // Shows the shared failure message and then leaves this page, because there is no
            // reservation to fill in.
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            getActivity().onBackPressed();
        }

        @Override
        public void onError(MessageError messageError) {
            if (!isAdded()) return;
            GeneralUtility.OnError(getActivity(), null, null, null, messageError.getMessage());
            getActivity().onBackPressed();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buyer_passenger_form_train, container, false);
    }

    /**
     * Must be called before the view is created, because onViewCreated starts the reservation with
     * this request. The request is kept in the arguments too, so a recreated fragment has it back.
     */
    public void newInstance(ReserveTrainRequest reserveTrainRequest) {
        this.reserveTrainRequest = reserveTrainRequest;
        Bundle args = new Bundle();
        args.putSerializable("reserveTrainRequest", reserveTrainRequest);
        setArguments(args);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Takes the request from the arguments rather than the field, so a fragment rebuilt by the
        // system still has it; the arguments must already have been set by newInstance.
        reserveTrainRequest = (ReserveTrainRequest) getArguments().getSerializable("reserveTrainRequest");
        findViews(view);
        manageOnClick();
        // Stored for the button click handlers, which pass it on to the passenger forms.
        mainView = view;
        // The reservation is started on every view creation; its callback is what adds the
        // passenger buttons.
        getRequestData();
        // Forms that the system recreated over this page get their callbacks and this page's view
        // again.
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof GetPassengerDetailTrainFragment)
                ((GetPassengerDetailTrainFragment) fragment).setCallback(passPassengerDetail, view);
            if (fragment instanceof GetCustomerFragment)
                ((GetCustomerFragment) fragment).setCallback(passCustomerDetail);
        }
    }

    /**
     * Looks up the views the other methods use and marks both section headers with the star added
     * by SetStarToTextView.
     */
    private void findViews(View view) {
        buyerForm = view.findViewById(R.id.buyer_form);
        TextView buyerTv = view.findViewById(R.id.buyer_form_textView);
        linearLayout = view.findViewById(R.id.passenger_information_layout);
        progress = view.findViewById(R.id.progress);
        TextView passengersTv = view.findViewById(R.id.passenger_textView);
        GeneralUtility.SetStarToTextView(buyerTv);
        GeneralUtility.SetStarToTextView(passengersTv);
    }

    /**
     * Adds buttons in this order: adults, then children, then infants. For example, counts "2",
     * "1" and "0" give three buttons: adult_form formatted with 1 and 2, then child_form formatted
     * with 1. A count string that is not numeric makes Integer.valueOf throw.
     */
    private void manageOnButton() {
        int adultCount = Integer.valueOf(reserveTrainRequest.getAdultCount());
        int childrenCount = Integer.valueOf(reserveTrainRequest.getChildrenCount());
        int infantCount = Integer.valueOf(reserveTrainRequest.getInfantCount());

        for (int i = 0; i < adultCount; i++) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            Button button = new Button(getActivity());
            // Numbering starts at 1 separately for each category, so the first child is 1 even
            // after two adults.
            button.setText(getResources().getString(R.string.adult_form, i + 1));
            button.setTextColor(getResources().getColor(R.color.darkGrey));
            button.setBackground(getResources().getDrawable(R.drawable.grey_border));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 16, 0, 8);
            button.setLayoutParams(layoutParams);
            final String string = getResources().getString(R.string.adult_form, i + 1);
            // The tag equals the initial label; the passenger callback later finds the button by
            // this tag after its text has been replaced by the passenger's name.
            button.setTag(string);
            button.setOnClickListener((View v) -> {
                KeyboardUtilities.hideKeyboard(getActivity());
                GetPassengerDetailTrainFragment getPassengerDetailTrainFragment = new GetPassengerDetailTrainFragment();
                // Stays null for a one-way trip, so the form gets return services only when a
                // return leg exists.
                List returnOptionalServicesList = null;
                if (reserveResponse.getData().getReturnRes() != null)
                    returnOptionalServicesList = reserveResponse.getData().getReturnRes().getOptionalServices();
                getPassengerDetailTrainFragment.newInstance(passPassengerDetail, string, reserveResponse.getData().getGoingRes().getOptionalServices(), returnOptionalServicesList, "adult", mainView);
                // The form is added over this page rather than replacing it, so this view and its
                // buttons stay alive. The back-stack entry is what the callback's onBackPressed
                // pops.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, getPassengerDetailTrainFragment).addToBackStack(null).commit();
            });
            linearLayout.addView(button);
        }

        // Same as the adult loop, except for the child label and the "child" type passed to the
        // form.
        for (int i = 0; i < childrenCount; i++) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            Button button = new Button(getActivity());
            button.setText(getResources().getString(R.string.child_form, i + 1));
            button.setTextColor(getResources().getColor(R.color.darkGrey));
            button.setBackground(getResources().getDrawable(R.drawable.grey_border));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 16, 0, 8);
            button.setLayoutParams(layoutParams);
            final String string = getResources().getString(R.string.child_form, i + 1);
            button.setTag(string);
            button.setOnClickListener((View v) -> {
                KeyboardUtilities.hideKeyboard(getActivity());
                GetPassengerDetailTrainFragment getPassengerDetailTrainFragment = new GetPassengerDetailTrainFragment();
                List returnOptionalServicesList = null;
                if (reserveResponse.getData().getReturnRes() != null)
                    returnOptionalServicesList = reserveResponse.getData().getReturnRes().getOptionalServices();
                getPassengerDetailTrainFragment.newInstance(passPassengerDetail, string, reserveResponse.getData().getGoingRes().getOptionalServices(), returnOptionalServicesList, "child", mainView);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, getPassengerDetailTrainFragment).addToBackStack(null).commit();
            });
            linearLayout.addView(button);
        }

        // Same again for infants, with the baby_form label and the "infant" type.
        for (int i = 0; i < infantCount; i++) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            Button button = new Button(getActivity());
            button.setText(getResources().getString(R.string.baby_form, i + 1));
            button.setTextColor(getResources().getColor(R.color.darkGrey));
            button.setBackground(getResources().getDrawable(R.drawable.grey_border));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 16, 0, 8);
            button.setLayoutParams(layoutParams);
            final String string = getResources().getString(R.string.baby_form, i + 1);
            button.setTag(string);
            button.setOnClickListener((View v) -> {
                KeyboardUtilities.hideKeyboard(getActivity());
                GetPassengerDetailTrainFragment getPassengerDetailTrainFragment = new GetPassengerDetailTrainFragment();
                List returnOptionalServicesList = null;
                if (reserveResponse.getData().getReturnRes() != null)
                    returnOptionalServicesList = reserveResponse.getData().getReturnRes().getOptionalServices();
                getPassengerDetailTrainFragment.newInstance(passPassengerDetail, string, reserveResponse.getData().getGoingRes().getOptionalServices(), returnOptionalServicesList, "infant", mainView);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, getPassengerDetailTrainFragment).addToBackStack(null).commit();
            });
            linearLayout.addView(button);
        }
    }

    /**
     * The buyer button opens the customer form on top of this page, with passCustomerDetail as its
     * callback.
     */
    private void manageOnClick() {
        buyerForm.setOnClickListener((View v) -> {
            GetCustomerFragment getCustomerFragment = new GetCustomerFragment();
            getCustomerFragment.newInstance(passCustomerDetail, getResources().getString(R.string.train_raja));
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, getCustomerFragment).addToBackStack(null).commit();
        });
    }

    @SuppressLint("SetTextI18n")
    private InterfaceForPassData.PassPassengerDetailTrain passPassengerDetail = (Passengers passengers, String tag, View view) -> {
        // Nothing here checks for repeats; the button is disabled below so the same slot cannot be
        // opened twice.
        passengersList.add(passengers);
        // Pops the passenger form off the back stack before this page's button is updated.
        getActivity().onBackPressed();
        // The search runs in the view the form was given, which is this page's root, using the tag
        // set when the button was made.
        Button button = view.findViewWithTag(tag);
        button.setText(GeneralUtility.CapitalFirstLetter(passengers.getFirstname()) + " " + GeneralUtility.CapitalFirstLetter(passengers.getLastname()));
        // Alpha 89 of 255 lets the border drawable's area show through the fill, marking the slot
        // as done.
        button.setBackgroundColor((Color.argb(89, 19, 180, 70)));
        button.setEnabled(false);
        // Equality rather than greater-or-equal, so with a total of 3 the payment button is added
        // exactly when the third passenger arrives.
        if (passengersList.size() == Integer.valueOf(reserveTrainRequest.getAdultCount()) + Integer.valueOf(reserveTrainRequest.getChildrenCount()) + Integer.valueOf(reserveTrainRequest.getInfantCount())) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            Button nextButton = new Button(getActivity());
            nextButton.setTextColor(getResources().getColor(R.color.lightGrey));
            nextButton.setBackground(getResources().getDrawable(R.drawable.accent_background_full_rounded));
            nextButton.setText(getResources().getString(R.string.payment));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 16, 0, 8);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            nextButton.setLayoutParams(layoutParams);
            nextButton.setOnClickListener((View v) -> {
                // Passengers alone are not enough; the buyer form must also have been completed.
                if (customer) {
                    KeyboardUtilities.hideKeyboard(getActivity());
                    // The passenger list is attached only at click time, so the price request
                    // always carries the full list.
                    getPriceRequest.setPassengers(passengersList);
                    DepositFragment depositFragment = new DepositFragment();
                    // The filled price request goes to the deposit page with the same service
                    // title the buyer form uses.
                    depositFragment.newInstance(null, null, getPriceRequest, getResources().getString(R.string.train_raja));
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in).add(R.id.services_frame, depositFragment).addToBackStack(null).commit();
                } else {
                    // Without buyer details, a long toast is shown and the page stays where it is.
                    Toast.makeText(getActivity(), "اطلاعات خریدار را وارد کنید.", Toast.LENGTH_LONG).show();
                }
            });
            linearLayout.addView(nextButton);
        }
    };

    @SuppressLint("SetTextI18n")
    private InterfaceForPassData.PassCustomerDetail passCustomerDetail = (CustomerDetail customerDetail) -> {
        buyerForm.setBackgroundColor((Color.argb(89, 19, 180, 70)));
        getActivity().onBackPressed();
        buyerForm.setText(customerDetail.getName() + " " + customerDetail.getFamily());
        // Disabled so the buyer form cannot be opened again once it has been filled.
        buyerForm.setEnabled(false);
        getPriceRequest.setEmail(customerDetail.getEmail());
        getPriceRequest.setMobile(customerDetail.getMobile());
        getPriceRequest.setFirstName(customerDetail.getName());
        getPriceRequest.setLastName(customerDetail.getFamily());
        customer = true;
    };

    /**
     * Sends the reservation with the stored user token; reserveTrainCallBack handles the result.
     */
    private void getRequestData() {
        ReserveTrainController reserveTrainController = new ReserveTrainController(reserveTrainCallBack);
        reserveTrainController.start(reserveTrainRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }
}
