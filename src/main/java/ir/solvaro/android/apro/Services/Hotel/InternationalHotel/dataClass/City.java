/*
 * Wraps one city JSON entry as SearchableData, keeping its numeric id and two display labels, each
 * with its country name appended.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass;

import org.json.JSONObject;

public class City implements SearchableData {

    private int code;
    private String name;
    private String nameEn;

    public City(JSONObject jsonObject) {
        code = jsonObject.optInt("id");
        // The name falls back from name_fa to name to a single space, so {"name":"Rome"} with no
        // country_fa gives the label "Rome, ".
        name = jsonObject.optString("name_fa", jsonObject.optString("name", " ")) + ", " + jsonObject.optString("country_fa", "");
        nameEn = jsonObject.optString("name_en", jsonObject.optString("name", " ")) + ", " + jsonObject.optString("country_en", "");
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNameEn() {
        return nameEn;
    }
}
