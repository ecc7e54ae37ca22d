/*
 * Shows the local hotel search results for one SearchHotelRequest and lets the user narrow them by
 * star rating or open a hotel. onViewCreated restores the request from the arguments, starts
 * SearchHotelController with the stored token and wires the buttons. callBack later fills the
 * list, saves the ref id and applies any pending star. The search and filter buttons stack
 * SearchFragment or HotelFilterFragment over the list. Their callbacks, passHotelData and
 * passHotelFilter, open DetailsHotelsFragment or rebuild the adapter, and hotels and star are the
 * state these callbacks share.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.Helper.KeyboardUtilities;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Adapter.HotelsAdapter;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data.LocalHotelApi;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data.SearchHotelController;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Hotel;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.SearchHotelRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.SearchHotelResponse;
import ir.solvaro.android.apro.Services.Search.SearchFragment;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.general.filters.HotelFilterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AvailableHotelFragment extends Fragment {

    private RecyclerView recyclerView;
    private ConstraintLayout progress;
    private Button search, filter;
    /**
     * Null until a successful response arrives; passHotelFilter checks for that before filtering.
     */
    private List<Hotel> hotels;
    /**
     * The current star filter, where 0 means show all. It is set even before hotels arrive and is
     * handed to HotelFilterFragment along with the callback.
     */
    private int star = 0;
    private SearchHotelRequest searchHotelRequest;

    public AvailableHotelFragment() {

    }

    /**
     * Must be called before the fragment's view is created, because onViewCreated sends
     * searchHotelRequest straight away. The request is kept in the arguments too, so that a
     * recreated fragment sends it again.
     */
    void newInstance(SearchHotelRequest request) {
        searchHotelRequest = request;
        Bundle args = new Bundle();
        args.putSerializable("searchHotelRequest", request);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotels, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are found before the search starts because callBack writes to recyclerView and
        // progress.
        findViews(view);
        // The copy in the arguments wins over the field, which lets a recreated fragment, whose
        // field starts null, repeat the same search.
        if (getArguments() != null)
            searchHotelRequest = (SearchHotelRequest) getArguments().getSerializable("searchHotelRequest");
        getHotelsRequest();
        manageOnClick();
        // A filter or hotel search page that the system recreated over this list gets its callback
        // again.
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof HotelFilterFragment)
                ((HotelFilterFragment) fragment).setCallback(passHotelFilter);
            if (fragment instanceof SearchFragment)
                ((SearchFragment) fragment).setCallback(passHotelData);
        }
    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.hotels);
        progress = view.findViewById(R.id.progress);
        search = view.findViewById(R.id.search);
        filter = view.findViewById(R.id.filter);
    }

    private void manageOnClick() {
        search.setOnClickListener(v -> {
            SearchFragment searchFragment = new SearchFragment();
            // The current list, which is null before the response, and passHotelData go to the
            // search page, so a hotel chosen there opens its details from this fragment.
            searchFragment.newInstanceHotelSearch("HotelSearch", hotels, passHotelData);
            // add, not replace, keeps this list alive underneath, and addToBackStack lets back
            // remove the overlay and return here.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.down_to_up, R.anim.up_to_down, R.anim.slide_down, R.anim.slide_up)
                    .add(R.id.services_frame, searchFragment)
                    .addToBackStack(null)
                    .commit();
        });
        filter.setOnClickListener(v -> {
            HotelFilterFragment filterFragment = new HotelFilterFragment();
            filterFragment.newInstance(passHotelFilter, star);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.down_to_up, R.anim.up_to_down, R.anim.slide_down, R.anim.slide_up)
                    .add(R.id.services_frame, filterFragment)
                    .addToBackStack(null)
                    .commit();
        });
    }

    private void getHotelsRequest() {
        SearchHotelController searchHotel = new SearchHotelController(callBack);
        // The token is read from MySharedPreferences on each call, and the result comes back
        // through callBack.
        searchHotel.start(searchHotelRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private LocalHotelApi.SearchHotelCallBack callBack = new LocalHotelApi.SearchHotelCallBack() {
        @Override
        public void onResponse(SearchHotelResponse response) {
            // The request can finish after the fragment is detached, when getActivity is null and
            // the views are gone, so such results are dropped; onFailure and onError use the same
            // guard.
            if (!isAdded()) return;
            // A non-null list, even an empty one, counts as success; only a null list is treated
            // as a server failure.
            if (response.getHotels() != null) {
                hotels = response.getHotels();
                MySharedPreferences.getInstance(getActivity()).putRefId(response.getRefId());
                HotelsAdapter hotelsAdapter = new HotelsAdapter(getActivity(), response.getHotels(), passHotelData);
                recyclerView.setAdapter(hotelsAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                progress.setVisibility(View.GONE);
                // A star picked before the list arrived applies to it now.
                if (star != 0) updateWithFilter(star);
            } else {
                // A null list shows the server failure text, then onBackPressed leaves this page,
                // as onFailure and onError also do after their messages.
                Toast.makeText(getActivity(), getResources().getString(R.string.fail_server), Toast.LENGTH_LONG).show();
                Objects.requireNonNull(getActivity()).onBackPressed();
            }

        }

        @Override
        public void onFailure(String message) {
            if (!isAdded()) return;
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

    /**
     * Shows only the hotels whose getStars() equals star exactly, so with star 3 the hotels rated
     * 3 stay and those rated 2 or 4 drop out. The full list in hotels is left intact, so star 0
     * can restore it, and a new adapter and layout manager are set on each call.
     */
    private void updateWithFilter(int star) {
        List<Hotel> temp = new ArrayList<>();
        for (int i = 0; i < hotels.size(); i++) {
            if (hotels.get(i).getStars() == star)
                temp.add(hotels.get(i));
        }
        HotelsAdapter hotelsAdapter = new HotelsAdapter(getActivity(), temp, passHotelData);
        recyclerView.setAdapter(hotelsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Opens DetailsHotelsFragment for the chosen hotel, whether it was picked from the list
     * adapter or from the search page.
     */
    private InterfaceForPassData.PassHotelData passHotelData = (hotel1, statusIsPay) -> {
        // When statusIsPay is true, onBackPressed first goes back one step and the keyboard is
        // hidden before the details page is stacked.
        if (statusIsPay) {
            Objects.requireNonNull(getActivity()).onBackPressed();
            KeyboardUtilities.hideKeyboard(getActivity());
        }
        DetailsHotelsFragment hotelsFragment = new DetailsHotelsFragment();
        hotelsFragment.newInstance(hotel1);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                .add(R.id.services_frame, hotelsFragment)
                .addToBackStack(null)
                .commit();
    };

    /**
     * Takes the star choice from HotelFilterFragment, and onViewCreated attaches it again after
     * recreation. The value is stored first so that onResponse can apply it if the list has not
     * arrived yet.
     */
    private InterfaceForPassData.PassHotelFilter passHotelFilter = star1 -> {
        star = star1;
        // Before the search answers there is no list to filter yet; onResponse applies the star.
        if (hotels == null) return;
        // 0 means no filter, so the unfiltered hotels go back into a fresh adapter.
        if (star1 == 0) {
            HotelsAdapter hotelsAdapter = new HotelsAdapter(getActivity(), hotels, passHotelData);
            recyclerView.setAdapter(hotelsAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            updateWithFilter(star1);
        }
    };

}
