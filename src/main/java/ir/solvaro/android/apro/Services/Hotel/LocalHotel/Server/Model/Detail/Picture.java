package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail;

/**
 * One picture of a hotel, given by its URL.
 */
public class Picture {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
