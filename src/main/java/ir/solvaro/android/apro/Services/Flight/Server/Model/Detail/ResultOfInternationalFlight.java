/*
 * Gson model for one city and airport entry, holding codes, names in _en and _fa forms, and two
 * integer ids. Gson fills the fields by reflection, mostly from snake_case keys, and the accessors
 * only read and write them.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

public class ResultOfInternationalFlight {
    @SerializedName("city_code")
    private String cityCode;
    @SerializedName("city_name_fa")
    private String cityNameFa;
    @SerializedName("airport_code")
    private String airportCode;
    @SerializedName("airport_name_en")
    private String airportNameEn;
    @SerializedName("airport_name_fa")
    private String airportNameFa;

    /**
     * Without an annotation this binds to the key id; as an int it reads 0 when the key is absent,
     * which cannot be told apart from a real 0.
     */
    private int id;

    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("city_name_en")
    private String cityNameEn;
    /**
     * The same default applies here: a missing flight_cities_id gives 0, and a non-integer value
     * such as 1.5 makes Gson throw for the whole object.
     */
    @SerializedName("flight_cities_id")
    private int flightCitiesId;


    /**
     * Returns whatever Gson or setFlightCitiesId stored, with no check against the plain id field.
     */
    public int getFlightCitiesId() {
        return flightCitiesId;
    }

    public void setFlightCitiesId(int flightCitiesId) {
        this.flightCitiesId = flightCitiesId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public void setCityNameEn(String cityNameEn) {
        this.cityNameEn = cityNameEn;
    }

    public String getCityNameFa() {
        return cityNameFa;
    }

    public void setCityNameFa(String cityNameFa) {
        this.cityNameFa = cityNameFa;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getAirportNameEn() {
        return airportNameEn;
    }

    public void setAirportNameEn(String airportNameEn) {
        this.airportNameEn = airportNameEn;
    }

    public String getAirportNameFa() {
        return airportNameFa;
    }

    public void setAirportNameFa(String airportNameFa) {
        this.airportNameFa = airportNameFa;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
