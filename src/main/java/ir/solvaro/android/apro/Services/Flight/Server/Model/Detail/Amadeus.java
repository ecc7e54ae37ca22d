package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import java.util.List;

/**
 * Rule section of provider "1"; only the first result's rules are shown.
 */
public class Amadeus {
    private List<AmadeusResult> result;

    public List<AmadeusResult> getResult() {
        return result;
    }

    public void setResult(List<AmadeusResult> result) {
        this.result = result;
    }
}
