package ir.solvaro.android.apro.general.Model;

import java.io.Serializable;

/**
 * A country as StaticVariable's list and the flight fare answer give it; Gson fills the fields
 * from the keys of the same names.
 */
public class NationalityModel implements Serializable {
    private String country_code;
    private String country_name_en;

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_name_en() {
        return country_name_en;
    }
}
