package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail;

import java.io.Serializable;

/**
 * One picture of a hotel, given by its URL.
 */
public class Picture implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
