/*
 * Same JSON shape as AirportsResponse: the array under "result" becomes a list of CitiesFlight.
 * The field stays null when the response has no such key, so check it before iterating.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.CitiesFlight;

import java.util.List;

public class CommonAirportsResponse {
    @SerializedName("result")
    private List<CitiesFlight> resultOfCommonAirports;

    public List<CitiesFlight> getResultOfCommonAirports() {
        return resultOfCommonAirports;
    }

    public void setResultOfCommonAirports(List<CitiesFlight> resultOfCommonAirports) {
        this.resultOfCommonAirports = resultOfCommonAirports;
    }
}
