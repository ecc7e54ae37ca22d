/*
 * Provides a search screen where the user picks either a nationality or a destination city, and
 * passes the choice back through a callback from the page that opened it. A factory stores a mode
 * string in the arguments and one callback in a field. onCreate reads the mode, and onViewCreated
 * picks a branch by comparing it with two string resources. Nationalities come from a fixed
 * in-memory list that is filtered locally as the user types. Cities are fetched from a remote
 * endpoint once at least three characters are typed, and are then filtered locally. Both modes
 * share dataList as the full source and resultsArray as the filtered view, and rebuild the list
 * adapter on every text change.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

import ir.solvaro.android.apro.Helper.Validation;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.adapter.DestinationCityAdapter;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.adapter.NationalityAdapter;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.City;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.Nationality;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.SearchableData;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.http.ReqQueue;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InhtSearchFragment extends Fragment {
    /**
     * Mode string read from the arguments and compared by text against two string resources, so
     * callers must pass exactly one of those resource values; any other value leaves the screen
     * with no adapter and no text watcher.
     */
    private String type;
    private EditText searchBox;
    private ConstraintLayout progress;
    private RecyclerView dataListView;

    /**
     * Full source list: the fixed nationality list in nationality mode, or the latest server
     * response in city mode. The filter methods only read it, and a server response replaces its
     * whole contents.
     */
    private ArrayList<SearchableData> dataList = new ArrayList<>();

    /**
     * Each factory sets only one of these two callbacks, leaving the other null; the adapter for
     * the active mode receives the one that matters.
     */
    private NationalityAdapter.NationalityInit setNat;
    private DestinationCityAdapter.CityInterface setCity;
    /**
     * Nationality-mode factory: the mode goes into the arguments Bundle so it survives recreation,
     * while the callback lives only in a field and must be restored through setCallbacks.
     */
    public static InhtSearchFragment newInstance(String type, NationalityAdapter.NationalityInit init) {
        InhtSearchFragment fragment = new InhtSearchFragment();
        fragment.setNat = init;
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * City-mode factory, built the same way but storing the city callback instead of the
     * nationality one.
     */
    public static InhtSearchFragment newInstance(String type, DestinationCityAdapter.CityInterface init) {
        InhtSearchFragment fragment = new InhtSearchFragment();
        fragment.setCity = init;
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The callbacks live only in fields, so a fragment that the system recreated gets them again
     * from the page that opened it.
     */
    void setCallbacks(NationalityAdapter.NationalityInit setNat, DestinationCityAdapter.CityInterface setCity) {
        this.setNat = setNat;
        this.setCity = setCity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null, and onViewCreated relies on it being set.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_inht_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here and not in onCreate, because they exist only after onCreateView
        // has returned the inflated layout.
        searchBox = view.findViewById(R.id.search);
        progress = view.findViewById(R.id.progress);
        dataListView = view.findViewById(R.id.data_list);

        if(type.equals(getResources().getString(R.string.international_client_nationality))){
            // Runs before the adapter is built because the adapter is handed this same list
            // reference; filling it afterwards would show an empty list until the next refresh.
            addNationality();
            Log.i("search", "" + dataList.toString());
            // The unfiltered list is shown at once, so the user can scroll all nationalities
            // before typing anything.
            dataListView.setAdapter(new NationalityAdapter(dataList,setNat));
            dataListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The spinner is hidden immediately because the nationality data is local and needs no
            // waiting.
            progress.setVisibility(View.GONE);
            searchNat();
        }
        else if(type.equals(getResources().getString(R.string.international_city_search))){
            // City mode starts with an empty list and no adapter; nothing appears until the user
            // types enough to trigger a request.
            progress.setVisibility(View.GONE);
            searchCity();
        }
    }

    /**
     * Filtered results shared by both modes. Each filter call clears and refills this same list in
     * place, so any adapter built on it earlier sees the new contents as well.
     */
    private ArrayList<SearchableData> resultsArray = new ArrayList<>();
    /**
     * Attaches the nationality watcher. All work happens in onTextChanged, so the list follows
     * every insertion and deletion without a separate search action.
     */
    private void searchNat() {
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("search",charSequence.toString());

                // A non-empty query shows the filtered list; an emptied box shows the full
                // nationality list again. For example, typing "g" shows matches and deleting it
                // restores every entry.
                if(!charSequence.toString().isEmpty()) {

                    // English names are matched with the first letter capitalized
                    if(Validation.textPersian(charSequence.toString()))
                        searchForPersian(charSequence.toString());
                    else
                        searchForEnglish(charSequence.toString().substring(0,1).toUpperCase() + charSequence.toString().substring(1));
                    Log.i("search", resultsArray.toString());
                    // A new adapter is created on every keystroke instead of notifying the
                    // existing one, so the list always reflects the current contents of
                    // resultsArray.
                    dataListView.setAdapter(new NationalityAdapter(resultsArray,setNat));
                }else {
                    Log.i("search", dataList.toString());


                    dataListView.setAdapter(new NationalityAdapter(dataList,setNat));
                }
                // The layout manager is also replaced on each change, which resets the scroll
                // position to the top of the new results.
                dataListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Attaches the city watcher, which mixes local filtering with server requests depending on the
     * query length and on whether any cities have been fetched yet.
     */
    private void searchCity() {
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("search",charSequence.toString());

                if(!charSequence.toString().isEmpty()) {
                    // At three or more characters the server may be queried. Example: typing "abc"
                    // with nothing fetched sends "abc". Typing "abcd" next filters that response
                    // locally. Only if no name contains "abcd" is a new request sent, and its
                    // response replaces dataList.
                    if(charSequence.length()>2) {
                        // Nothing fetched yet, so a local filter would be pointless and a request
                        // is sent straight away.
                        if (dataList.isEmpty()) {
                            try {
                                // A JSONException can come only from building the request body; it
                                // is printed and the list is left as it was.
                                searchCityRequest(charSequence.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            if(Validation.textPersian(charSequence.toString()))
                                searchForPersian(charSequence.toString());
                            else
                                searchForEnglish(charSequence.toString().substring(0,1).toUpperCase() + charSequence.toString().substring(1));

                            // An empty local result is taken to mean the fetched set no longer
                            // covers the query, so the server is asked again with the full typed
                            // text.
                            if(resultsArray.isEmpty()){
                                try {
                                    searchCityRequest(charSequence.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            else
                                dataListView.setAdapter(new DestinationCityAdapter(resultsArray,setCity));
                        }

                    }
                    else {
                        // With one or two characters, no request is sent. If cities were fetched
                        // earlier, they are filtered locally; otherwise the screen is left
                        // unchanged.
                        if(!dataList.isEmpty()) {
                            if (Validation.textPersian(charSequence.toString()))
                                searchForPersian(charSequence.toString());
                            else
                                searchForEnglish(charSequence.toString().substring(0, 1).toUpperCase() + charSequence.toString().substring(1));

                            dataListView.setAdapter(new DestinationCityAdapter(resultsArray, setCity));
                        }
                    }
                }
                else {
                    // Clearing the box drops the fetched cities, so the next query of three or
                    // more characters always sends a fresh request. The adapter is not rebuilt
                    // here.
                    dataList.clear();
                }
                // Reapplied on every change, like in nationality mode, so the scroll position
                // resets each time.
                dataListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Case-sensitive substring match on the display name from getName, so the query can appear
     * anywhere in the name. An empty dataList yields an empty resultsArray.
     */
    private void searchForPersian(String search) {
        resultsArray.clear();
        for (int i = 0; i < dataList.size();i++)
            if(dataList.get(i).getName().contains(search))
                resultsArray.add(dataList.get(i));
    }
    /**
     * Same matching on getNameEn, which is also case-sensitive. This is why callers raise only the
     * first character: "ger" becomes "Ger" and matches only names containing "Ger" with that exact
     * casing.
     */
    private void searchForEnglish(String search) {
        resultsArray.clear();
        for (int i = 0; i < dataList.size();i++)
            if(dataList.get(i).getNameEn().contains(search))
                resultsArray.add(dataList.get(i));
    }

    /**
     * Only calls super; the callbacks come from the factories or setCallbacks, not from the
     * attached context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Only calls super; the callback fields are kept as they are after detaching.
        super.onDetach();
    }

    /**
     * Fills dataList with the fixed nationality entries, each pairing a two-letter code with a
     * Persian name. The list is cleared first, so recreating the view does not duplicate entries.
     * The insertion order is the order shown while the search box is empty, starting with IR.
     */
    private void addNationality() {
        dataList.clear();

        dataList.add(new Nationality("IR", "ایران"));
        dataList.add(new Nationality("AD", "آندورا"));
        dataList.add(new Nationality("AG", "آنتیگوا و باربودا"));
        dataList.add(new Nationality("AR", "آرژانتین"));
        dataList.add(new Nationality("AW", "آروبا"));
        dataList.add(new Nationality("AU", "استرالیا"));
        dataList.add(new Nationality("AT", "اتریش"));
        dataList.add(new Nationality("AZ", "آذربایجان"));
        dataList.add(new Nationality("BS", "باهاما"));
        dataList.add(new Nationality("BE", "بلژیک"));
        dataList.add(new Nationality("BO", "بولیوی"));
        dataList.add(new Nationality("BA", "بوسنی و هرزگوین"));
        dataList.add(new Nationality("BW", "بوتسوانا"));
        dataList.add(new Nationality("BR", "برزیل"));
        dataList.add(new Nationality("BG", "بلغارستان"));
        dataList.add(new Nationality("KH", "کامبوج"));
        dataList.add(new Nationality("CA", "کانادا"));
        dataList.add(new Nationality("CV", "کیپ ورد"));
        dataList.add(new Nationality("CL", "شیلی"));
        dataList.add(new Nationality("CN", "چین"));
        dataList.add(new Nationality("CO", "کلمبیا"));
        dataList.add(new Nationality("CR", "کاستاریکا"));
        dataList.add(new Nationality("HR", "کرواسی"));
        dataList.add(new Nationality("CU", "کوبا"));
        dataList.add(new Nationality("CY", "قبرس"));
        dataList.add(new Nationality("CZ", "جمهوری چک"));
        dataList.add(new Nationality("DK", "دانمارک"));
        dataList.add(new Nationality("DO", "جمهوری دومینیکن"));
        dataList.add(new Nationality("EC", "اکوادور"));
        dataList.add(new Nationality("EG", "مصر"));
        dataList.add(new Nationality("EE", "استونی"));
        dataList.add(new Nationality("FJ", "فیجی"));
        dataList.add(new Nationality("FI", "فنلاند"));
        dataList.add(new Nationality("FR", "فرانسه"));
        dataList.add(new Nationality("PF", "پلینزی فرانسه"));
        dataList.add(new Nationality("GE", "گرجستان"));
        dataList.add(new Nationality("DE", "آلمان"));
        dataList.add(new Nationality("GR", "یونان"));
        dataList.add(new Nationality("GD", "گرانادا"));
        dataList.add(new Nationality("GP", "گوادلوپ"));
        dataList.add(new Nationality("GT", "گواتمالا"));
        dataList.add(new Nationality("HU", "مجارستان"));
        dataList.add(new Nationality("IS", "ایسلند"));
        dataList.add(new Nationality("IN", "هند"));
        dataList.add(new Nationality("ID", "اندونزی"));
        dataList.add(new Nationality("IE", "ایرلند"));
        dataList.add(new Nationality("IT", "ایتالیا"));
        dataList.add(new Nationality("JM", "جاماییکا"));
        dataList.add(new Nationality("JP", "ژاپن"));
        dataList.add(new Nationality("JO", "اردن"));
        dataList.add(new Nationality("KE", "کنیا"));
        dataList.add(new Nationality("LV", "لتونی"));
        dataList.add(new Nationality("LT", "لیتوانی"));
        dataList.add(new Nationality("LU", "لوکزامبورگ"));
        dataList.add(new Nationality("MK", "مقدونیه"));
        dataList.add(new Nationality("MY", "مالزی"));
        dataList.add(new Nationality("MV", "مالدیو"));
        dataList.add(new Nationality("MT", "مالت"));
        dataList.add(new Nationality("MU", "موریس"));
        dataList.add(new Nationality("MX", "مکزیک"));
        dataList.add(new Nationality("MD", "مولداوی"));
        dataList.add(new Nationality("MC", "موناکو"));
        dataList.add(new Nationality("ME", "مونته نگرو"));
        dataList.add(new Nationality("MA", "مراکش"));
        dataList.add(new Nationality("MM", "میانمار"));
        dataList.add(new Nationality("NL", "هلند"));
        dataList.add(new Nationality("NZ", "نیوزلند"));
        dataList.add(new Nationality("NO", "نروژ"));
        dataList.add(new Nationality("PA", "پاناما"));
        dataList.add(new Nationality("PE", "پرو"));
        dataList.add(new Nationality("PH", "فیلیپین"));
        dataList.add(new Nationality("PL", "لهستان"));
        dataList.add(new Nationality("PT", "پرتغال"));
        dataList.add(new Nationality("PR", "پورتوریکو"));
        dataList.add(new Nationality("RO", "رومانی"));
        dataList.add(new Nationality("RU", "روسیه"));
        dataList.add(new Nationality("LC", "سنت لوسیا"));
        dataList.add(new Nationality("SN", "سنگال"));
        dataList.add(new Nationality("RS", "صربستان"));
        dataList.add(new Nationality("SG", "سنگاپور"));
        dataList.add(new Nationality("SK", "اسلواکی"));
        dataList.add(new Nationality("SI", "اسلوونی"));
        dataList.add(new Nationality("ZA", "آفریقای جنوبی"));
        dataList.add(new Nationality("ES", "اسپانیا"));
        dataList.add(new Nationality("LK", "سریلانکا"));
        dataList.add(new Nationality("SE", "سوئد"));
        dataList.add(new Nationality("CH", "سوئیس"));
        dataList.add(new Nationality("TZ", "تانزانیا"));
        dataList.add(new Nationality("TH", "تایلند"));
        dataList.add(new Nationality("TT", "ترینیداد و توباگو"));
        dataList.add(new Nationality("TN", "تونس"));
        dataList.add(new Nationality("TR", "ترکیه"));
        dataList.add(new Nationality("UA", "اکراین"));
        dataList.add(new Nationality("AE", "امارات متحده عربی"));
        dataList.add(new Nationality("UY", "اروگوئه"));
        dataList.add(new Nationality("US", "ایالات متحده آمریکا"));
        dataList.add(new Nationality("VI", "جزایر ویرجین ایالات متحده"));
        dataList.add(new Nationality("VE", "ونزوئلا"));
        dataList.add(new Nationality("VN", "ویتنام"));
        dataList.add(new Nationality("ZW", "زیمبابوه"));
        dataList.add(new Nationality("AL", "آلبانی"));
        dataList.add(new Nationality("AM", "ارمنستان"));
        dataList.add(new Nationality("BH", "بحرین"));
        dataList.add(new Nationality("BY", "بلاروس"));
        dataList.add(new Nationality("BZ", "بلیز"));
        dataList.add(new Nationality("BM", "برمودا"));
        dataList.add(new Nationality("VG", "جزایر ویرجین بریتانیا"));
        dataList.add(new Nationality("KY", "جزایر کیمن"));
        dataList.add(new Nationality("SV", "السالوادور"));
        dataList.add(new Nationality("ER", "اریتره"));
        dataList.add(new Nationality("GM", "گامبیا"));
        dataList.add(new Nationality("GU", "گوام"));
        dataList.add(new Nationality("HT", "هائیتی"));
        dataList.add(new Nationality("HN", "هندوراس"));
        dataList.add(new Nationality("HK", "هنگ کنگ"));
        dataList.add(new Nationality("KR", "کره جنوبی"));
        dataList.add(new Nationality("KW", "کویت"));
        dataList.add(new Nationality("LA", "لائوس"));
        dataList.add(new Nationality("LB", "لبنان"));
        dataList.add(new Nationality("MZ", "موزامبیک"));
        dataList.add(new Nationality("NA", "نامیبیا"));
        dataList.add(new Nationality("NP", "نپال"));
        dataList.add(new Nationality("NC", "کالدونیای جدید"));
        dataList.add(new Nationality("NI", "نیکاراگوئه"));
        dataList.add(new Nationality("NG", "نیجریه"));
        dataList.add(new Nationality("OM", "عمان"));
        dataList.add(new Nationality("PK", "پاکستان"));
        dataList.add(new Nationality("PW", "پالائو"));
        dataList.add(new Nationality("PY", "پاراگوئه"));
        dataList.add(new Nationality("QA", "قطر"));
        dataList.add(new Nationality("KN", "سنت کیتس و نویس"));
        dataList.add(new Nationality("VC", "سنت وینسنت و گرنادین"));
        dataList.add(new Nationality("sa", "عربستان سعودی"));
        dataList.add(new Nationality("TW", "تایوان"));
        dataList.add(new Nationality("GB", "انگلستان"));
        dataList.add(new Nationality("UZ", "ازبکستان"));
        dataList.add(new Nationality("VU", "وانواتو"));
        dataList.add(new Nationality("TC", "جزایر ترکس و کایکوس"));
        dataList.add(new Nationality("DZ", "الجزایر"));
        dataList.add(new Nationality("CM", "کامرون"));
        dataList.add(new Nationality("ET", "اتیوپی"));
        dataList.add(new Nationality("MG", "ماداگاسکار"));
        dataList.add(new Nationality("PG", "پاپوآ گینه نو"));
        dataList.add(new Nationality("SC", "سیشل"));
        dataList.add(new Nationality("MQ", "مارتینیک"));
        dataList.add(new Nationality("ZM", "زامبیا"));
        dataList.add(new Nationality("AO", "آنگولا"));
        dataList.add(new Nationality("XK", "کوزوو"));
        dataList.add(new Nationality("SR", "سورینام"));
        dataList.add(new Nationality("SZ", "سوازیلند"));
        dataList.add(new Nationality("CK", "جزایر کوک"));
        dataList.add(new Nationality("BB", "باربادوس"));
        dataList.add(new Nationality("GW", "گینه بیسائو"));
        dataList.add(new Nationality("MO", "ماکائو"));
        dataList.add(new Nationality("SM", "سان مارینو"));
        dataList.add(new Nationality("SY", "سوریه"));
        dataList.add(new Nationality("BQ", "بونیر"));
        dataList.add(new Nationality("BN", "برونئی"));
        dataList.add(new Nationality("CW", "کوراسائو"));
        dataList.add(new Nationality("GI", "جبل الطارق"));
        dataList.add(new Nationality("KZ", "قزاقستان"));
        dataList.add(new Nationality("RE", "رییونیون"));
        dataList.add(new Nationality("MF", "سنت مارتین"));
        dataList.add(new Nationality("BD", "بنگلادش"));
        dataList.add(new Nationality("AI", "آنگویلا"));
        dataList.add(new Nationality("BJ", "بنین"));
        dataList.add(new Nationality("BF", "بورکینافاسو"));
        dataList.add(new Nationality("BI", "بوروندی"));
        dataList.add(new Nationality("TD", "چاد"));
        dataList.add(new Nationality("CG", "کنگو"));
        dataList.add(new Nationality("CI", "ساحل عاج"));
        dataList.add(new Nationality("DJ", "جیبوتی"));
        dataList.add(new Nationality("GH", "غنا"));
        dataList.add(new Nationality("IQ", "عراق"));
        dataList.add(new Nationality("KG", "قرقیزستان"));
        dataList.add(new Nationality("LR", "لیبریا"));
        dataList.add(new Nationality("LY", "لیبی"));
        dataList.add(new Nationality("LI", "لیختن اشتاین"));
        dataList.add(new Nationality("MR", "موریتانی"));
        dataList.add(new Nationality("FM", "میکرونزی"));
        dataList.add(new Nationality("MN", "مغولستان"));
        dataList.add(new Nationality("PS", "مقامات فلسطینی"));
        dataList.add(new Nationality("RW", "رواندا"));
        dataList.add(new Nationality("WS", "ساموآ"));
        dataList.add(new Nationality("ST", "سائوتومه و پرنسیپه"));
        dataList.add(new Nationality("BL", "سنت بارتلمی"));
        dataList.add(new Nationality("SD", "سودان"));
        dataList.add(new Nationality("TO", "تونگا"));
        dataList.add(new Nationality("UG", "اوگاندا"));
        dataList.add(new Nationality("YE", "یمن"));
        dataList.add(new Nationality("GA", "گابن"));
        dataList.add(new Nationality("GN", "گینه"));
        dataList.add(new Nationality("TJ", "تاجیکستان"));
        dataList.add(new Nationality("NF", "جزیره نورفولک"));
        dataList.add(new Nationality("TG", "توگو"));
        dataList.add(new Nationality("MP", "جزایر ماریانا"));
        dataList.add(new Nationality("GF", "گویان فرانسه"));
        dataList.add(new Nationality("MW", "مالاوی"));
        dataList.add(new Nationality("ML", "مالی"));
        dataList.add(new Nationality("FO", "جزایر فارو"));
        dataList.add(new Nationality("GQ", "گینه استوایی"));
        dataList.add(new Nationality("TM", "ترکمنستان"));
        dataList.add(new Nationality("KM", "کومور"));
        dataList.add(new Nationality("CD", "جمهوری دموکراتیک کنگو"));
        dataList.add(new Nationality("LS", "لسوتو"));
        dataList.add(new Nationality("DM", "دومینیکا"));
        dataList.add(new Nationality("SJ", "جزایر اسلوبرد و جین ماین"));
        dataList.add(new Nationality("BT", "بوتان"));
        dataList.add(new Nationality("CF", "جمهوری آفریقای مرکزی"));
        dataList.add(new Nationality("NE", "نیجر"));
        dataList.add(new Nationality("NU", "نیو"));
        dataList.add(new Nationality("SL", "سیرا لئون"));
        dataList.add(new Nationality("SB", "جزایر سلیمان"));
        dataList.add(new Nationality("GY", "گایانا"));
        dataList.add(new Nationality("YT", "مایوت"));

    }

    /**
     * The request body is a JSON array holding one object whose name field is the raw typed text.
     * Unlike the local English filter, the text is not capitalized here.
     */
    private void searchCityRequest(String city) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("name",city);
        JSONArray array = new JSONArray();
        array.put(object);

            // POST request returning a JSON array, with the listener and error handler given as
            // lambdas and the headers supplied by the anonymous subclass below.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                    Request.Method.POST, "https://hotel-api.example/api/international-hotel/cities", array,
                    response -> {
                        Log.i("search",response.toString());
                        // Each response fully replaces the earlier city set. Elements are
                        // converted through optJSONObject, which yields null for an element that
                        // is not a JSON object.
                        dataList.clear();
                        for (int i = 0; i < response.length();i++)
                            dataList.add(new City(response.optJSONObject(i)));
                        // The adapter is bound to dataList itself, so later changes to that list,
                        // such as the clear when the box is emptied, affect the list the adapter
                        // holds.
                        dataListView.setAdapter(new DestinationCityAdapter(dataList,setCity));
                        dataListView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    },
                    error -> Log.d("search", error.toString())) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Accept", "application/json");
                    headers.put("Authorization", MySharedPreferences.getInstance(getContext()).getToken());
                    return headers;
                }

            };

        // The request runs asynchronously through the shared queue, so the listener updates
        // dataList later. Until then, the next keystroke still sees the previous contents.
        ReqQueue.getInstance(getContext()).addToRequestQueue(jsonArrayRequest);
    }
}
