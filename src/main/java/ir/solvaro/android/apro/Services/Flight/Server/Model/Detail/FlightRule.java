package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

/**
 * One fare rule. Amadeus rules carry their text in detail, Mahan rules in description.
 */
public class FlightRule {
    private String detail;
    private String description;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
