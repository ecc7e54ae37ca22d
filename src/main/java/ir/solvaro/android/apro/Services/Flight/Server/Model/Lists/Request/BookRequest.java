/*
 * Booking body for Gson: the search id, the chosen flight and fare ids, contact mobile, email and
 * address, and the travellers. SerializedName keeps the exact keys searchID, flightID and fareID
 * while the Java fields spell Id. Serializable lets the whole request go into a Bundle, which also
 * needs every Passenger to be Serializable.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Passenger;

import java.io.Serializable;
import java.util.List;

public class BookRequest implements Serializable {
    @SerializedName("searchID")
    private String searchId;
    /**
     * Lists, so one booking can carry several flight and fare ids.
     */
    @SerializedName("flightID")
    private List<String> flightId;
    @SerializedName("fareID")
    private List<String> fareId;
    private String mobile;
    private String email;
    private String address;
    /**
     * Written as a JSON array of nested objects under the key passenger.
     */
    private List<Passenger> passenger;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public List<String> getFlightId() {
        return flightId;
    }

    public void setFlightId(List<String> flightId) {
        this.flightId = flightId;
    }

    public List<String> getFareId() {
        return fareId;
    }

    public void setFareId(List<String> fareId) {
        this.fareId = fareId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Passenger> getPassenger() {
        return passenger;
    }

    public void setPassenger(List<Passenger> passenger) {
        this.passenger = passenger;
    }
}
