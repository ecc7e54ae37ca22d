/*
 * Gson body naming one flight of an earlier search. searchId and flightId go out under the keys
 * "searchID" and "flightID", so renaming the Java fields leaves the JSON unchanged.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request;

import com.google.gson.annotations.SerializedName;

public class FareRequest {
    @SerializedName("searchID")
    private String searchId;
    @SerializedName("flightID")
    private String flightId;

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
}
