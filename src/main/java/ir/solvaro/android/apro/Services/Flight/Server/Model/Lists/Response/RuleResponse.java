/*
 * Gson-mapped response that gives back the search ID under "searchID" and a FlightRule under
 * "rule". Beside these it holds four more nested objects, one per type imported above. Each field
 * is filled only when its key appears in the JSON, so any of them may be null after parsing.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Amadeus;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Chartex;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.FlightRule;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Mahan;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Sairosoft;

public class RuleResponse {

    @SerializedName("searchID")
    private String searchId;

    @SerializedName("rule")
    private FlightRule flightRule;

    private Mahan mahan;

    private Chartex chartex;

    private Amadeus amadeus;

    private Sairosoft sairosoft;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public FlightRule getFlightRule() {
        return flightRule;
    }

    public void setFlightRule(FlightRule flightRule) {
        this.flightRule = flightRule;
    }

    public Mahan getMahan() {
        return mahan;
    }

    public void setMahan(Mahan mahan) {
        this.mahan = mahan;
    }

    public Chartex getChartex() {
        return chartex;
    }

    public void setChartex(Chartex chartex) {
        this.chartex = chartex;
    }

    public Amadeus getAmadeus() {
        return amadeus;
    }

    public void setAmadeus(Amadeus amadeus) {
        this.amadeus = amadeus;
    }

    public Sairosoft getSairosoft() {
        return sairosoft;
    }

    public void setSairosoft(Sairosoft sairosoft) {
        this.sairosoft = sairosoft;
    }

}
