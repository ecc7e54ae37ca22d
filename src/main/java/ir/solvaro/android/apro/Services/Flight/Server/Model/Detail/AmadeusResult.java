/*
 * One entry of Amadeus's result list; each FlightRule in rules has its text in detail.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import java.util.List;

public class AmadeusResult {
    private List<FlightRule> rules;

    public List<FlightRule> getRules() {
        return rules;
    }

    public void setRules(List<FlightRule> rules) {
        this.rules = rules;
    }
}
