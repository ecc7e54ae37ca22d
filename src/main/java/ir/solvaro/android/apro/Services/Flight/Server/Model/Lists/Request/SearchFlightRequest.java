/*
 * Holds flight search parameters as plain strings for Gson. Every field except flightClass goes
 * out under its own Java name, so renaming any other field changes its JSON key. Being
 * Serializable, a whole search can be stored in a Bundle or Intent extra and read back.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Flight search. depart and arrive are Jalali "yyyyMMdd" (arrive null for one way); origin and
 * destination are city codes when their AllAirports flag is "1", airport codes when "0".
 */
public class SearchFlightRequest implements Serializable {
    /**
     * Each code is read as a city or an airport code according to its own flag, so origin must be
     * set with orgAllAirports and destination with desAllAirports.
     */
    private String origin;
    private String destination;
    private String depart;
    private String arrive;
    /**
     * Passenger counts are strings such as "2", not ints, so Gson sends them quoted; parse them
     * before doing arithmetic.
     */
    private String adult;
    private String child;
    private String infant;
    /**
     * class is a Java keyword, so the field takes another name and the annotation keeps the JSON
     * key "class".
     */
    @SerializedName("class")
    private String flightClass;
    /**
     * These flags are the strings "1" or "0", not booleans; a null flag is left out of the JSON
     * under Gson's default settings.
     */
    private String orgAllAirports;
    private String desAllAirports;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getArrive() {
        return arrive;
    }

    public void setArrive(String arrive) {
        this.arrive = arrive;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getInfant() {
        return infant;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

    public String getFlightClass() {
        return flightClass;
    }

    public void setFlightClass(String flightClass) {
        this.flightClass = flightClass;
    }

    public String getOrgAllAirports() {
        return orgAllAirports;
    }

    public void setOrgAllAirports(String orgAllAirports) {
        this.orgAllAirports = orgAllAirports;
    }

    public String getDesAllAirports() {
        return desAllAirports;
    }

    public void setDesAllAirports(String desAllAirports) {
        this.desAllAirports = desAllAirports;
    }
}
