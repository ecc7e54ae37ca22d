package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request;

import java.io.Serializable;

/**
 * Searches the hotels of a city for a stay; the dates are Persian, "yyyy-MM-dd".
 */
public class SearchHotelRequest implements Serializable {

    private int city;
    private String checkIn;
    private String checkOut;

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }
}
