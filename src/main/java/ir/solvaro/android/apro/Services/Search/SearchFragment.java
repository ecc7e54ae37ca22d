/*
 * Shows a searchable list for one of five modes: local hotel cities, train stations, local flight
 * cities, international airports, or a list of hotels handed in by the caller. The caller picks
 * the mode with one of the newInstance methods, and keepInArguments copies the mode, origin and
 * hotels into the fragment arguments. onViewCreated reads those back, requests the full list for
 * the mode from the server, and attaches a text watcher. Typed text filters the loaded list
 * locally by Persian or English name, except in international mode, where queries of three or more
 * characters go to the server after a two-second pause. Server failures and errors show a message
 * and close the page.
 */
package ir.solvaro.android.apro.Services.Search;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.Helper.KeyboardUtilities;
import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Data.FlightApi;
import ir.solvaro.android.apro.Services.Flight.Server.Data.GetAirportsController;
import ir.solvaro.android.apro.Services.Flight.Server.Data.GetCitiesController;
import ir.solvaro.android.apro.Services.Flight.Server.Data.GetCommonAirportsController;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.CitiesFlight;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.AirportsRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.AirportsResponse;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.CommonAirportsResponse;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.GetCitiesFlightResponse;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data.GetCitiesLocalHotelController;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data.LocalHotelApi;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Cities;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Hotel;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.GetCitiesLocalHotelResponse;
import ir.solvaro.android.apro.Services.Search.Adapter.SearchCitiesAdapter;
import ir.solvaro.android.apro.Services.Search.Adapter.SearchCitiesFlightAdapter;
import ir.solvaro.android.apro.Services.Search.Adapter.SearchHotelAdapter;
import ir.solvaro.android.apro.Services.Train.Server.Data.IndexTrainController;
import ir.solvaro.android.apro.Services.Train.Server.Data.TrainApi;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.IndexResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchFragment extends Fragment
{
    /**
     * Mode selector, compared against the local_hotel, train_raja, local_flight and
     * international_flight string resources and against the literal "HotelSearch"; it must be set
     * before onViewCreated, or the equals calls throw.
     */
    private String nameOfFragment;
    private RecyclerView cities;
    private EditText search;
    /**
     * Full hotel-city or station list from the server, used as the filter source and restored when
     * the field is cleared.
     */
    private List<Cities> citiesList;
    /**
     * Filter results for hotel cities and stations; the same list object is cleared and refilled
     * on every keystroke.
     */
    private List<Cities> resultsArray=new ArrayList<>();
    /**
     * Filter results for local flight cities, and in international mode the latest airport search
     * results from the server.
     */
    private List<CitiesFlight> resultsArrayFlight=new ArrayList<>();
    /**
     * Full flight list: server cities in local mode, flattened common airports in international
     * mode.
     */
    private List<CitiesFlight> citiesFlightsList;
    /**
     * progress covers the first load of the list; searchProgress is shown only while an airport
     * search is pending or running.
     */
    private ConstraintLayout progress,searchProgress;
    /**
     * hotels comes from the caller and is never reloaded; resultOfHotel holds its filtered subset.
     */
    private List<Hotel> hotels,resultOfHotel=new ArrayList<>();
    private ImageView searchLogo;
    /**
     * Origin already chosen on the calling page; when set, matching stations or cities are dropped
     * from the destination list.
     */
    private Cities originTrain;
    private CitiesFlight originFlight;
    /**
     * empty is true whenever the field was blank at the last change, and searchCallBack discards
     * late airport results while it is true; flag decides whether a pending countdown is cancelled
     * before restarting, and both branches leave it true.
     */
    private boolean flag=true,empty=true;
    /**
     * Latest international query of three or more characters, read only when the countdown
     * finishes.
     */
    private String searchText;

    private SearchCitiesAdapter.sendCities sendCitiesLocalHotel;
    private SearchCitiesAdapter.sendCities sendCitiesTrain;
    private SearchCitiesFlightAdapter.sendCities sendCitiesFlight;
    private InterfaceForPassData.PassHotelData passHotelData;

    /**
     * Each newInstance method configures an already constructed fragment for one mode, so it must
     * run before the fragment is added; setArguments cannot be called once the fragment's state is
     * saved.
     */
    public void newInstanceLocalHotel(String nameOfFragment , SearchCitiesAdapter.sendCities sendCitiesLocalHotel)
    {
        this.nameOfFragment=nameOfFragment;
        this.sendCitiesLocalHotel=sendCitiesLocalHotel;
        keepInArguments();
    }
    /**
     * originFlight may be null when the origin itself is being chosen; it is also passed on to
     * every flight adapter.
     */
    public void newInstanceLocalFlight(String nameOfFragment , SearchCitiesFlightAdapter.sendCities sendCitiesFlight , @Nullable CitiesFlight originFlight)
    {
        this.nameOfFragment=nameOfFragment;
        this.sendCitiesFlight=sendCitiesFlight;
        this.originFlight=originFlight;
        keepInArguments();
    }
    /**
     * originTrain may be null when the origin itself is being chosen.
     */
    public void newInstanceTrain(String nameOfFragment , SearchCitiesAdapter.sendCities sendCitiesTrain , @Nullable Cities originTrain)
    {
        this.nameOfFragment=nameOfFragment;
        this.sendCitiesTrain=sendCitiesTrain;
        this.originTrain=originTrain;
        keepInArguments();
    }
    /**
     * The hotels are shown as given, with no server request.
     */
    public void newInstanceHotelSearch(String nameOfFragment , List<Hotel> hotels , InterfaceForPassData.PassHotelData passHotelData)
    {
        this.hotels=hotels;
        this.nameOfFragment=nameOfFragment;
        this.passHotelData=passHotelData;
        keepInArguments();
    }

    /**
     * The mode, the origin and the hotels are kept in the arguments as well, so a fragment the
     * system recreates reads them back from there.
     */
    private void keepInArguments()
    {
        Bundle args=new Bundle();
        args.putString("nameOfFragment",nameOfFragment);
        // Null origins are stored as null and come back as null in onViewCreated.
        args.putSerializable("originFlight",originFlight);
        args.putSerializable("originTrain",originTrain);
        // The list is copied into an ArrayList because putSerializable needs a Serializable value
        // and the List interface is not one; a null list stays null.
        args.putSerializable("hotels",hotels==null ? null : new ArrayList<>(hotels));
        setArguments(args);
    }

    /**
     * The callbacks live only in fields, so a fragment that the system recreated gets its own again
     * from the page that opened it.
     */
    public void setCallback(SearchCitiesAdapter.sendCities sendCities)
    {
        // Hotel-city and train modes share this callback type, so one setter fills both fields;
        // the watcher picks the train field only when the mode is train_raja.
        this.sendCitiesLocalHotel=sendCities;
        this.sendCitiesTrain=sendCities;
    }

    /**
     * Used by both local and international flight modes.
     */
    public void setCallback(SearchCitiesFlightAdapter.sendCities sendCitiesFlight)
    {
        this.sendCitiesFlight=sendCitiesFlight;
    }

    public void setCallback(InterfaceForPassData.PassHotelData passHotelData)
    {
        this.passHotelData=passHotelData;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_search,container,false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard opened for the search field once the page stops, so it does not stay
        // open over the page beneath.
        KeyboardUtilities.hideKeyboard(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, the fields already set by a newInstance method are kept.
        if (getArguments()!=null)
        {
            nameOfFragment=getArguments().getString("nameOfFragment");
            originFlight=(CitiesFlight) getArguments().getSerializable("originFlight");
            originTrain=(Cities) getArguments().getSerializable("originTrain");
            // Unchecked cast; keepInArguments always stores an ArrayList here or null.
            hotels=(List<Hotel>) getArguments().getSerializable("hotels");
        }

        // Views must be bound before any request or listener can touch them.
        findViews(view);

        // Runs after the arguments are read, because the request chosen depends on nameOfFragment.
        manageRequest();

        searchCities();

        // In hotel mode this fills the list at once, since manageRequest sends no request for it.
        searchFilter();
    }

    private void findViews(View view)
    {
        cities=view.findViewById(R.id.cities);
        search=view.findViewById(R.id.search);
        progress=view.findViewById(R.id.progress);
        searchLogo=view.findViewById(R.id.search_logo);
        searchProgress=view.findViewById(R.id.search_progress);
    }

    /**
     * Starts the single server request that loads the full list for the mode; any mode not
     * matching one of the four resource strings, such as "HotelSearch", sends nothing.
     */
    private void manageRequest()
    {
        if (nameOfFragment.equals(getResources().getString(R.string.local_hotel)))
            getCitiesLocalHotel();

        else if (nameOfFragment.equals(getResources().getString(R.string.train_raja)))
            getCitiesTrain();

        else if (nameOfFragment.equals(getResources().getString(R.string.local_flight)))
            getCitiesLocalFlight();

        else if (nameOfFragment.equals(getResources().getString(R.string.international_flight)))
            getCitiesInternationalFlight();
    }

    /**
     * Loads hotel cities: hides the spinner and, only for a non-empty list, saves the response
     * refId in preferences, shows the list and keeps it in citiesList. An empty list leaves the
     * page blank and citiesList unset.
     */
    private LocalHotelApi.GetCitiesCallBack LocalHotelCallBack=new LocalHotelApi.GetCitiesCallBack()
    {
        @Override
        public void onResponse(GetCitiesLocalHotelResponse response)
        {
            progress.setVisibility(View.GONE);
            if (response.getCities().size() != 0) {

                MySharedPreferences.getInstance(getActivity()).putRefId(response.getRefId());
                SearchCitiesAdapter citiesAdapter = new SearchCitiesAdapter(response.getCities(), sendCitiesLocalHotel);
                cities.setAdapter(citiesAdapter);
                cities.setLayoutManager(new LinearLayoutManager(getActivity()));

                citiesList = response.getCities();
            }
        }

        @Override
        public void onFailure(String t)
        {
            // A failure shows a generic message and then closes the search page; requireNonNull
            // throws if the fragment is no longer attached.
            GeneralUtility.OnFailure(getActivity(),null,null,null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError error)
        {
            // Server errors show the server's message, then close the page the same way.
            GeneralUtility.OnError(getActivity(),null,null,null,error.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };

    /**
     * Requests the hotel cities with the token saved in preferences; the reply arrives in
     * LocalHotelCallBack.
     */
    private void getCitiesLocalHotel()
    {
        (new GetCitiesLocalHotelController(LocalHotelCallBack)).start(MySharedPreferences.getInstance(getActivity()).getToken());
    }

    /**
     * Loads train stations: citiesList is set before the size check, and when an origin exists,
     * every station with the origin's id is removed so it cannot be picked as the destination.
     */
    private TrainApi.IndexCallBack TrainCallBack=new TrainApi.IndexCallBack()
    {
        @Override
        public void onResponse(IndexResponse response)
        {
           citiesList=response.getData().getStations();
            progress.setVisibility(View.GONE);
            if (response.getData().getStations().size() != 0) {

                if (originTrain==null) {

                    SearchCitiesAdapter citiesAdapter = new SearchCitiesAdapter(response.getData().getStations(), sendCitiesTrain);

                    cities.setAdapter(citiesAdapter);
                    cities.setLayoutManager(new LinearLayoutManager(getActivity()));
                }
                else
                {
                    List<Cities> stations=response.getData().getStations();

                    // The i-- makes the loop check again the element that shifted into the removed
                    // slot; for ids [5, 7, 5] with origin 5 it removes index 0, checks 7 at index
                    // 0 again, then removes the 5 at index 1, leaving [7].
                    for(int i=0;i<stations.size();i++)
                        if (stations.get(i).getId() == originTrain.getId()) {
                            stations.remove(i);
                            i--;
                        }

                    SearchCitiesAdapter citiesAdapter = new SearchCitiesAdapter(stations, sendCitiesTrain);
                    cities.setAdapter(citiesAdapter);
                    cities.setLayoutManager(new LinearLayoutManager(getActivity()));
                }
            }
        }

        @Override
        public void onFailure(String t)
        {
            GeneralUtility.OnFailure(getActivity(),null,null,null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError error)
        {
            GeneralUtility.OnError(getActivity(),null,null,null,error.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };

    /**
     * Requests the station list with the saved token; the reply arrives in TrainCallBack.
     */
    private void getCitiesTrain()
    {
        (new IndexTrainController(TrainCallBack)).start(MySharedPreferences.getInstance(getActivity()).getToken());
    }

    /**
     * Loads local flight cities the same way as TrainCallBack, but drops cities whose city code
     * equals the origin's, compared with equals.
     */
    private FlightApi.GetCitiesCallBack LocalFlightCallBack=new FlightApi.GetCitiesCallBack()
    {
        @Override
        public void onResponse(GetCitiesFlightResponse response)
        {

            citiesFlightsList=response.getCitiesList();
            progress.setVisibility(View.GONE);
            if (response.getCitiesList().size() != 0) {

                if (originFlight==null) {

                    // originFlight is null on this branch, so the adapter receives no origin.
                    SearchCitiesFlightAdapter citiesFlightAdapter = new SearchCitiesFlightAdapter(getActivity(),response.getCitiesList(), sendCitiesFlight , nameOfFragment , originFlight);

                    cities.setAdapter(citiesFlightAdapter);
                    cities.setLayoutManager(new LinearLayoutManager(getActivity()));
                }
                else
                {
                    List<CitiesFlight> flightCities=response.getCitiesList();

                    // Same in-place removal as the train loop; the i-- rechecks the element that
                    // moves into the removed index.
                    for(int i=0;i<flightCities.size();i++)
                        if (flightCities.get(i).getCityCode().equals(originFlight.getCityCode()))
                        {
                            flightCities.remove(i);
                            i--;
                        }

                    SearchCitiesFlightAdapter citiesFlightAdapter = new SearchCitiesFlightAdapter(getActivity(),flightCities, sendCitiesFlight , nameOfFragment ,originFlight);
                    cities.setAdapter(citiesFlightAdapter);
                    cities.setLayoutManager(new LinearLayoutManager(getActivity()));
                }
            }
        }

        @Override
        public void onFailure(String t)
        {
            GeneralUtility.OnFailure(getActivity(),null,null,null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError error)
        {
            GeneralUtility.OnError(getActivity(),null,null,null,error.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };

    /**
     * Requests the local flight cities with the saved token; the reply arrives in
     * LocalFlightCallBack.
     */
    private void getCitiesLocalFlight()
    {
        (new GetCitiesController(LocalFlightCallBack)).start(MySharedPreferences.getInstance(getActivity()).getToken());
    }

    /**
     * Hotel mode only: hides the spinner and shows the caller's hotels directly, because
     * manageRequest loads nothing in this mode.
     */
    private void searchFilter()
    {
        if (nameOfFragment.equals("HotelSearch"))
        {
            progress.setVisibility(View.GONE);

            SearchHotelAdapter hotelAdapter = new SearchHotelAdapter(hotels, passHotelData);
            cities.setAdapter(hotelAdapter);
            cities.setLayoutManager(new LinearLayoutManager(getActivity()));

        }
    }

    /**
     * Loads the common airports, flattens them through GeneralUtility.SetAllAirportToList and
     * keeps them as the default list shown while the query is shorter than three characters.
     * Unlike the other loaders there is no empty check and no origin removal.
     */
    private FlightApi.CommonAirportsResponseCallBack internationalFlightCallBack=new FlightApi.CommonAirportsResponseCallBack()
    {
        @Override
        public void onResponse(CommonAirportsResponse response)
        {
            citiesFlightsList= GeneralUtility.SetAllAirportToList(response.getResultOfCommonAirports());

            progress.setVisibility(View.GONE);

            SearchCitiesFlightAdapter citiesFlightAdapter = new SearchCitiesFlightAdapter(getActivity(),citiesFlightsList, sendCitiesFlight , nameOfFragment , originFlight);

            cities.setAdapter(citiesFlightAdapter);
            cities.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        @Override
        public void onFailure(String t)
        {
            GeneralUtility.OnFailure(getActivity(),null,null,null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError error)
        {
            GeneralUtility.OnError(getActivity(),null,null,null,error.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };

    private void getCitiesInternationalFlight()
    {
        (new GetCommonAirportsController(internationalFlightCallBack)).start(MySharedPreferences.getInstance(getActivity()).getToken());
    }

    // delays the airport search until typing pauses
    private CountDownTimer countDownTimer=new CountDownTimer(2000,1000) {
        // Ticks are ignored; only the end of the two-second countdown matters.
        @Override
        public void onTick(long l)
        {

        }

        @Override
        public void onFinish()
        {
            // Reads searchText when the countdown ends, so only the last query typed within the
            // window is sent; typing "par" starts the countdown, "pari" one second later restarts
            // it, and about two seconds after that "pari" is requested.
            searchCitiesInternationalFlight(searchText);
        }
    };

    /**
     * Shows the small spinner and sends the query as an AirportsRequest with the saved token; the
     * reply arrives in searchCallBack.
     */
    private void searchCitiesInternationalFlight(String searchText)
    {
         searchProgress.setVisibility(View.VISIBLE);
        GetAirportsController controller = new GetAirportsController(searchCallBack);
        AirportsRequest request = new AirportsRequest();
        request.setString(searchText);
        controller.start(request, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    /**
     * Handles airport search results: hides the small spinner and, unless the field was cleared in
     * the meantime, replaces resultsArrayFlight with the flattened results and shows them.
     */
    private FlightApi.AirportResponseCallBack searchCallBack=new FlightApi.AirportResponseCallBack()
    {
        @Override
        public void onResponse(AirportsResponse response)
        {
           searchProgress.setVisibility(View.GONE);

            if (!empty) {

                resultsArrayFlight = GeneralUtility.SetAllAirportToList(response.getResultOfInternationalFlights());

                SearchCitiesFlightAdapter citiesFlightAdapter = new SearchCitiesFlightAdapter(getActivity(), resultsArrayFlight, sendCitiesFlight, nameOfFragment , originFlight);

                cities.setAdapter(citiesFlightAdapter);
                cities.setLayoutManager(new LinearLayoutManager(getActivity()));
            }
            else
                flag=true;

        }

        @Override
        public void onFailure(String t)
        {
            GeneralUtility.OnFailure(getActivity(),null,null,null);
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError error)
        {
            GeneralUtility.OnError(getActivity(),null,null,null,error.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };

    /**
     * All filtering happens in onTextChanged, once per edit; beforeTextChanged and
     * afterTextChanged do nothing.
     */
    private void searchCities()
    {
        search.addTextChangedListener(
                new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        try {

                            // Recorded first, so searchCallBack can tell whether a later reply is
                            // still wanted.
                            empty=s.toString().length()==0;

                            if (!s.toString().isEmpty())
                            {
                                // Validation.textPersian picks the field to match: Persian text is
                                // compared against getName, other text against getNameEn.
                                if (Validation.textPersian(s.toString()))
                                {

                                    if (nameOfFragment.equals(getResources().getString(R.string.local_hotel)) || nameOfFragment.equals(getResources().getString(R.string.train_raja)))
                                        searchForPersianCities(s.toString());

                                    else if (nameOfFragment.equals(getResources().getString(R.string.local_flight)))
                                        searchForPersianFlight(s.toString());

                                    else if (nameOfFragment.equals("HotelSearch"))
                                        searchForAvailableHotelPersian(s.toString());

                                    else if (nameOfFragment.equals(getResources().getString(R.string.international_flight))) {

                                        // Queries shorter than three characters never reach the
                                        // server in international mode; each longer edit restarts
                                        // the two-second countdown.
                                        if (s.toString().length() >= 3) {
                                            searchText = s.toString();
                                            searchProgress.setVisibility(View.VISIBLE);
                                            if (flag) {
                                                countDownTimer.cancel();
                                                countDownTimer.start();
                                            } else {
                                                countDownTimer.start();
                                                flag = true;
                                            }

                                        }
                                        else
                                        {
                                            // Cancels any pending search, so a query that has
                                            // since been shortened below three characters is never
                                            // sent, and shows the common airports list again.
                                            countDownTimer.cancel();
                                            searchProgress.setVisibility(View.GONE);
                                            SearchCitiesFlightAdapter citiesFlightAdapter = new SearchCitiesFlightAdapter(getActivity(), citiesFlightsList, sendCitiesFlight, nameOfFragment , originFlight);

                                            cities.setAdapter(citiesFlightAdapter);
                                            cities.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        }
                                    }
                                }
                                else
                                {

                                    // Non-Persian input hides the search logo and switches the
                                    // field to left-to-right.
                                    searchLogo.setVisibility(View.GONE);
                                    search.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                                    search.setTextDirection(View.TEXT_DIRECTION_INHERIT);

                                    if (nameOfFragment.equals(getResources().getString(R.string.local_hotel)) || nameOfFragment.equals(getResources().getString(R.string.train_raja)))
                                        searchForEnglishCities(s.toString().substring(0, 1).toUpperCase() + s.toString().substring(1));

                                    else if (nameOfFragment.equals("HotelSearch"))
                                        searchForAvailableHotelsEnglish(s.toString());

                                    else if (nameOfFragment.equals(getResources().getString(R.string.local_flight)))
                                        searchForEnglishFlight(s.toString().substring(0, 1).toUpperCase() + s.toString().substring(1));

                                    else if (nameOfFragment.equals(getResources().getString(R.string.international_flight))) {

                                        if (s.toString().length() >= 3) {

                                            searchProgress.setVisibility(View.VISIBLE);
                                            searchText = s.toString();
                                            if (flag) {
                                                countDownTimer.cancel();
                                                countDownTimer.start();
                                            } else {
                                                countDownTimer.start();
                                                flag = true;
                                            }
                                        }
                                        else
                                        {
                                            countDownTimer.cancel();
                                            searchProgress.setVisibility(View.GONE);
                                            SearchCitiesFlightAdapter citiesFlightAdapter = new SearchCitiesFlightAdapter(getActivity(), citiesFlightsList, sendCitiesFlight, nameOfFragment , originFlight);

                                            cities.setAdapter(citiesFlightAdapter);
                                            cities.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        }
                                    }
                                }

                                // Shows the result list just rebuilt by the filter methods.
                                // International mode is not listed, because its adapter was
                                // already set above or is set later by searchCallBack.
                                if (nameOfFragment.equals(getResources().getString(R.string.local_hotel)) || nameOfFragment.equals(getResources().getString(R.string.train_raja))) {
                                    SearchCitiesAdapter citiesAdapter = new SearchCitiesAdapter(resultsArray,nameOfFragment.equals(getResources().getString(R.string.train_raja)) ? sendCitiesTrain : sendCitiesLocalHotel);
                                    cities.setAdapter(citiesAdapter);
                                }
                                else if (nameOfFragment.equals(getResources().getString(R.string.local_flight)))
                                {
                                    SearchCitiesFlightAdapter citiesFlightAdapter = new SearchCitiesFlightAdapter(getActivity(),resultsArrayFlight, sendCitiesFlight , nameOfFragment , originFlight);
                                    cities.setAdapter(citiesFlightAdapter);
                                }
                                else if (nameOfFragment.equals("HotelSearch"))
                                {
                                    SearchHotelAdapter hotelAdapter = new SearchHotelAdapter(resultOfHotel, passHotelData);
                                    cities.setAdapter(hotelAdapter);
                                }
                                cities.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }
                            else
                            {
                                // A blank field restores the logo, right-to-left layout and the
                                // full unfiltered list for the mode.
                                searchLogo.setVisibility(View.VISIBLE);
                                search.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                search.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                                if (nameOfFragment.equals(getResources().getString(R.string.local_hotel)) || nameOfFragment.equals(getResources().getString(R.string.train_raja))) {
                                    SearchCitiesAdapter citiesAdapter = new SearchCitiesAdapter(citiesList, nameOfFragment.equals(getResources().getString(R.string.train_raja)) ? sendCitiesTrain : sendCitiesLocalHotel);
                                    cities.setAdapter(citiesAdapter);
                                }
                                else if (nameOfFragment.equals(getResources().getString(R.string.local_flight)))
                                {
                                    SearchCitiesFlightAdapter citiesFlightAdapter = new SearchCitiesFlightAdapter(getActivity(),citiesFlightsList, sendCitiesFlight , nameOfFragment , originFlight);
                                    cities.setAdapter(citiesFlightAdapter);
                                }
                                else if (nameOfFragment.equals("HotelSearch"))
                                {
                                    SearchHotelAdapter hotelAdapter = new SearchHotelAdapter(hotels, passHotelData);
                                    cities.setAdapter(hotelAdapter);
                                }
                                cities.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }
                        }
                        catch (Exception ignored){}
                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                }
        );
    }

    /**
     * Rebuilds resultsArray in place with every city whose Persian name contains key as a
     * case-sensitive substring; the clear stops results from one edit piling onto the next.
     */
    private void searchForPersianCities(String key)
    {
        resultsArray.clear();

        for (int i=0;i<citiesList.size();i++)
        {
            if (citiesList.get(i).getName().contains(key))
                resultsArray.add(citiesList.get(i));
        }
    }

    /**
     * Same as searchForPersianCities but matches getNameEn, with key already capitalized by the
     * caller.
     */
    private void searchForEnglishCities(String key)
    {
        resultsArray.clear();

        for (int i=0;i<citiesList.size();i++)
        {
            if (citiesList.get(i).getNameEn().contains(key))
                resultsArray.add(citiesList.get(i));
        }
    }

    /**
     * Rebuilds resultsArrayFlight from citiesFlightsList by substring match on the Persian name.
     */
    private void searchForPersianFlight(String key)
    {
        resultsArrayFlight.clear();

        for (int i=0;i<citiesFlightsList.size();i++)
        {
            if (citiesFlightsList.get(i).getName().contains(key))
                resultsArrayFlight.add(citiesFlightsList.get(i));
        }
    }

    /**
     * Same as searchForPersianFlight but matches getNameEn, with key already capitalized by the
     * caller.
     */
    private void searchForEnglishFlight(String key)
    {
        resultsArrayFlight.clear();

        for (int i=0;i<citiesFlightsList.size();i++)
        {
            if (citiesFlightsList.get(i).getNameEn().contains(key))
                resultsArrayFlight.add(citiesFlightsList.get(i));
        }
    }

    /**
     * Rebuilds resultOfHotel from the caller's hotels by substring match on the Persian name.
     */
    private void searchForAvailableHotelPersian(String text)
    {
        resultOfHotel.clear();

        for(int i=0;i<hotels.size();i++)
            if (hotels.get(i).getName().contains(text))
                resultOfHotel.add(hotels.get(i));
    }

    /**
     * Matches getNameEn against the text exactly as typed, so a difference in letter case gives no
     * match.
     */
    private void searchForAvailableHotelsEnglish(String text)
    {
        resultOfHotel.clear();

        for(int i=0;i<hotels.size();i++)
            if (hotels.get(i).getNameEn().contains(text))
                resultOfHotel.add(hotels.get(i));
    }

}
