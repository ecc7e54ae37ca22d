package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request;

/**
 * Text search over airports: the typed text, three letters or more.
 */
public class AirportsRequest {
    private String string;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
