/*
 * Gson fills one row per city airport, each name paired with a twin under an _en key and each
 * airport tagged with its city's code. Serializable lets a chosen row go into a Bundle or Intent
 * extra whole.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One airport of a flight city. GeneralUtility.SetAllAirportToList adds rows whose airportCode is
 * "ALLAIRPORT" to stand for every airport of the city.
 */
public class CitiesFlight implements Serializable {
    private String name;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("city_code")
    private String cityCode;
    /**
     * Code that looks up a real airport by this value has to expect the added "ALLAIRPORT" rows,
     * which are not airports.
     */
    @SerializedName("airport_code")
    private String airportCode;
    @SerializedName("airport_name")
    private String airportName;
    /**
     * Every field is a string, and a key missing from the reply leaves its field null.
     */
    @SerializedName("airport_name_en")
    private String airportNameEn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getAirportNameEn() {
        return airportNameEn;
    }

    public void setAirportNameEn(String airportNameEn) {
        this.airportNameEn = airportNameEn;
    }
}
