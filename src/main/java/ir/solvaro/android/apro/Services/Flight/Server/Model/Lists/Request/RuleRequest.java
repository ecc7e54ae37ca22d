/*
 * Gson-mapped holder for a search ID, a flight ID and a provider number. Gson writes the two IDs
 * under the JSON keys "searchID" and "flightID", and the provider number under its own field name.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request;

import com.google.gson.annotations.SerializedName;

public class RuleRequest {
    @SerializedName("searchID")
    private String searchId;

    @SerializedName("flightID")
    private String flightId;

    private int provider;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

}
