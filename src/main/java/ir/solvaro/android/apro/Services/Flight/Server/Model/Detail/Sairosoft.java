package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import java.util.List;

/**
 * Rule section of providers "4" and "6": HTML fragments.
 */
public class Sairosoft {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
