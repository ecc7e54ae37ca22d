/*
 * Unlike Amadeus and Mahan, the result list holds bare strings, not FlightRule objects, read from
 * the key result.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import java.util.List;

/**
 * Rule section of provider "2": HTML fragments.
 */
public class Chartex {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
