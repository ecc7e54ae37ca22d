/*
 * Gson-mapped wrapper that reads the JSON array under "result" into a list of CitiesFlight
 * objects. When the key is absent the field stays null, so callers may get either null or an empty
 * list.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.CitiesFlight;

import java.util.List;

public class AirportsResponse {
    @SerializedName("result")
    private List<CitiesFlight> resultOfInternationalFlights;

    public List<CitiesFlight> getResultOfInternationalFlights() {
        return resultOfInternationalFlights;
    }

    public void setResultOfInternationalFlights(List<CitiesFlight> resultOfInternationalFlights) {
        this.resultOfInternationalFlights = resultOfInternationalFlights;
    }
}
