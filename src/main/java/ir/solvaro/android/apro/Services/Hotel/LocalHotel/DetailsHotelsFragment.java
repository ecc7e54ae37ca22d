/*
 * Shows the details of one hotel and its rooms, and lets the user go on to book a room. The hotel
 * arrives through newInstance and is stored in the arguments bundle. onViewCreated reads it back
 * and sends a detail request through GetDetailController, using the saved ref id and token. The
 * shared callBack fills the slider, name, address, star image, free facilities and room list, and
 * writes the reply's ref id back to MySharedPreferences. Picking a room in DetailsHotelsAdapter
 * calls roomCode, which opens GetPassengerInformationFragment over this page in services_frame.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.Helper.MainSliderAdapter;
import ir.solvaro.android.apro.Helper.PicassoImageLoadingService;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Adapter.DetailsHotelsAdapter;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data.GetDetailController;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data.LocalHotelApi;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Hotel;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.GetDetailRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.GetDetailResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ss.com.bannerslider.Slider;

public class DetailsHotelsFragment extends Fragment {

    private Slider imageSlider;
    private TextView hotelName, information, freeService;
    private ImageView stars;
    private RecyclerView hotelDetailRecycler;
    private ConstraintLayout progress;

    private Hotel hotel;
    /**
     * Slider image addresses; onResponse only appends to this list and nothing here clears it.
     */
    private List<String> url = new ArrayList<>();

    private GetDetailRequest getDetailRequest = new GetDetailRequest();
    /**
     * Built once in the constructor and handed to each GetDetailController, so every outcome of
     * the detail request lands in the handlers below.
     */
    private LocalHotelApi.GetHotelDetailCallBack callBack;

    private InterfaceForPassData.PassHotelRoomCode roomCode;

    public DetailsHotelsFragment() {
        // Given to DetailsHotelsAdapter, which calls it with the chosen room's id. It opens the
        // passenger form on top of this fragment with a back-stack entry, so Back returns here.
        roomCode = id -> {
            GetPassengerInformationFragment passengerInformationFragment = new GetPassengerInformationFragment();
            passengerInformationFragment.newInstance(id);

            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.services_frame, passengerInformationFragment)
                    .addToBackStack(null)
                    .commit();
        };

        callBack = new LocalHotelApi.GetHotelDetailCallBack() {
            @Override
            public void onResponse(GetDetailResponse response) {
                // The reply can arrive after the fragment has left its activity, when getActivity
                // would be null, so the result is dropped.
                if (!isAdded()) return;
                int count;
                // At most three pictures go to the slider: 2 pictures give a count of 2, while 3
                // or 10 pictures give 3.
                if (response.getHotel().getPictures().size() < 4)
                    count = response.getHotel().getPictures().size();
                else
                    count = 3;


                // An empty room list counts as a failed lookup: the else branch shows a server
                // error toast and leaves the page.
                if (response.getRooms().size() != 0) {
                    // Stored before the UI is filled, so the next getDetailRequest sends this
                    // reply's ref id.
                    MySharedPreferences.getInstance(getActivity()).putRefId(response.getRefId());

                    DetailsHotelsAdapter hotelsAdapter = new DetailsHotelsAdapter(getActivity(), response.getRooms(), roomCode);

                    hotelDetailRecycler.setAdapter(hotelsAdapter);
                    hotelDetailRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // The loading overlay is hidden only on this path; the other callback outcomes
                    // close the page instead.
                    progress.setVisibility(View.GONE);

                    freeService.setText(response.getHotel().getDetails().getFreeFacilities());

                    for (int i = 0; i < count; i++) {
                        String image = response.getHotel().getPictures().get(i).getUrl();
                        // Every ".jpg" in the address becomes "-mobile.jpg", e.g. ".../room.jpg"
                        // turns into ".../room-mobile.jpg".
                        String finalUrl = image.replace(".jpg", "-mobile.jpg");

                        url.add(finalUrl);
                    }
                    MainSliderAdapter sliderAdapter = new MainSliderAdapter(url);
                    imageSlider.setAdapter(sliderAdapter);

                    hotelName.setText(response.getHotel().getName());
                    information.setText(response.getHotel().getAddress());

                    // Star counts outside 1 to 5 match no case and leave the image as the layout
                    // set it.
                    switch (response.getHotel().getStars()) {
                        case 1:
                            stars.setImageDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_one_star));
                            break;

                        case 2:
                            stars.setImageDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_two_star));
                            break;

                        case 3:
                            stars.setImageDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_three_star));
                            break;

                        case 4:
                            stars.setImageDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_four_star));
                            break;

                        case 5:
                            stars.setImageDrawable(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.ic_five_star));
                            break;
                    }

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.fail_server), Toast.LENGTH_LONG).show();
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) return;
                // Failure and error both report through GeneralUtility and then close the page
                // with a back press.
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

    /**
     * The hotel is kept in the arguments bundle as well, so that a fragment recreated by the
     * system asks for the same hotel again.
     */
    void newInstance(Hotel hotel) {
        // The field is set directly too, but onViewCreated overwrites it from the arguments
        // whenever they exist.
        this.hotel = hotel;
        Bundle args = new Bundle();
        args.putSerializable("hotel", hotel);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        // Arguments exist only if newInstance ran; otherwise hotel keeps the field's value, which
        // is null for a fresh instance.
        if (getArguments() != null)
            hotel = (Hotel) getArguments().getSerializable("hotel");
        getDetailRequest();

        // Sets the image loader the Slider uses for the slider adapter that onResponse attaches.
        Slider.init(new PicassoImageLoadingService());
    }

    private void findViews(View view) {
        imageSlider = view.findViewById(R.id.pager);
        hotelName = view.findViewById(R.id.hotel_name);
        stars = view.findViewById(R.id.stars);
        information = view.findViewById(R.id.information);
        hotelDetailRecycler = view.findViewById(R.id.hotel_details);
        progress = view.findViewById(R.id.progress);
        freeService = view.findViewById(R.id.free_services);
    }

    private void getDetailRequest() {

        // Without a hotel no request is sent; only a toast appears, and the progress overlay stays
        // visible.
        if (hotel != null) {
            getDetailRequest.setHotelId(String.valueOf(hotel.getId()));
            getDetailRequest.setRefId(MySharedPreferences.getInstance(getActivity()).getRefId());

            // The same callBack serves every call, and the token is read from MySharedPreferences
            // at call time.
            new GetDetailController(callBack).start(getDetailRequest, MySharedPreferences.getInstance(getActivity()).getToken());
        } else {
            Toast.makeText(getActivity(), "خطایی در دریافت اطلاعات پیش آمده است لطفا مجددا امتحان کنید", Toast.LENGTH_LONG).show();
        }
    }
}
