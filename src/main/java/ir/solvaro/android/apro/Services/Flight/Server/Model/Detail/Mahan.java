package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import java.util.List;

/**
 * Rule section of providers "3" and "5"; each rule's description is shown.
 */
public class Mahan {
    private List<FlightRule> result;

    public List<FlightRule> getResult() {
        return result;
    }

    public void setResult(List<FlightRule> result) {
        this.result = result;
    }
}
