/*
 * Gson reply for one flight's fare. searchID ties it to the search it came from, flight holds the
 * SearchResult with its legs, fare holds the FareParent, and countries holds the nationality
 * entries.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.FareParent;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.SearchResult;
import ir.solvaro.android.apro.general.Model.NationalityModel;

import java.util.List;

/**
 * Fare of one flight: the flight with its legs, the fare with per-passenger quantities, and the
 * countries for the passenger forms' nationality lists (Iran first).
 */
public class GetFareResponse {
    /**
     * The JSON key "searchID" differs from the Java name in case, so the annotation is needed to
     * read it.
     */
    @SerializedName("searchID")
    private String searchId;
    private SearchResult flight;
    private FareParent fare;
    /**
     * Gson leaves a field null when its key is absent, so check countries before building a
     * nationality list from it.
     */
    private List<NationalityModel> countries;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public SearchResult getFlight() {
        return flight;
    }

    public void setFlight(SearchResult flight) {
        this.flight = flight;
    }

    public FareParent getFare() {
        return fare;
    }

    public void setFare(FareParent fare) {
        this.fare = fare;
    }

    public List<NationalityModel> getCountries() {
        return countries;
    }

    public void setCountries(List<NationalityModel> countries) {
        this.countries = countries;
    }
}
