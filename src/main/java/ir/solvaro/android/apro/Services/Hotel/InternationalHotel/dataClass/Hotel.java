/*
 * Read-only model of one international hotel built from a JSON object. Every field is read with an
 * opt lookup, so a missing key gives 0 for numbers and an empty string for text rather than an
 * exception. SearchResult builds one Hotel for each entry of the response's hotel data array.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass;

import org.json.JSONObject;

public class Hotel {

    private long id;
    private long price;
    private int star;
    private String name;
    private String image;
    private String address;
    private String description;

    public Hotel(JSONObject jsonObject) {
        id = jsonObject.optLong("id");
        price = jsonObject.optLong("price");
        star = jsonObject.optInt("star_rating");
        name = jsonObject.optString("name");
        image = jsonObject.optString("image");
        address = jsonObject.optString("addr");
        // Only the English description key is read.
        description = jsonObject.optString("desc_en");
    }

    public int getStar() {
        return star;
    }

    public long getId() {
        return id;
    }

    public long getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }
}
