/*
 * Gson-mapped wrapper for the JSON array under "cities", read into CitiesFlight objects. The list
 * stays null if that key is missing.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.CitiesFlight;

import java.util.List;

public class GetCitiesFlightResponse {
    @SerializedName("cities")
    private List<CitiesFlight> citiesList;

    public List<CitiesFlight> getCitiesList() {
        return citiesList;
    }

    public void setCitiesList(List<CitiesFlight> citiesList) {
        this.citiesList = citiesList;
    }

}
