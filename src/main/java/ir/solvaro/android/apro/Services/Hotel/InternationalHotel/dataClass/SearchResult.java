/*
 * Parses a hotel search response together with the query that produced it: the first page of
 * hotels, the totals, the city and country names, the stay dates, the board types and a hotel
 * count for each star rating. addHotel appends later pages to the same list that the constructor
 * starts.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResult {

    /**
     * The request body sent for this search, stored with its results.
     */
    private JSONObject searchQuery;
    private String searchId;
    private int hotelCount;
    private String cityName;
    private String countryName;
    private int totalhotels;
    private String checkIn;
    private String checkOut;
    private int nights;

    private ArrayList<Hotel> hotels = new ArrayList<>();
    private ArrayList<String> boardTypes = new ArrayList<>();
    private Map<String, Integer> starCount = new HashMap<>();

    public SearchResult(JSONObject query, JSONObject jsonObject) {
        searchQuery = query;
        // The response must hold a hotels object with a data array, plus aDate, aBoardType and
        // starFilter, because each of these is dereferenced directly.
        JSONObject hotels = jsonObject.optJSONObject("hotels");
        JSONArray hotelsArray = hotels.optJSONArray("data");
        for (int i = 0; i < hotelsArray.length(); i++) {
            this.hotels.add(new Hotel(hotelsArray.optJSONObject(i)));
        }

        searchId = jsonObject.optString("searchId", "");
        // hotelCount is the total reported inside the hotels object, while totalhotels comes from
        // the top-level allHotels key.
        hotelCount = hotels.optInt("total", 0);
        cityName = jsonObject.optString("cityName", "");
        countryName = jsonObject.optString("countryName", "");
        totalhotels = jsonObject.optInt("allHotels", 0);

        JSONObject date = jsonObject.optJSONObject("aDate");
        checkIn = date.optString("checkInDate", "");
        checkOut = date.optString("checkOutDate", "");
        nights = date.optInt("nights", 0);

        JSONArray boardsJson = jsonObject.optJSONArray("aBoardType");
        JSONObject filter = jsonObject.optJSONObject("starFilter");
        for (int i = 0; i < boardsJson.length(); i++) {
            this.boardTypes.add(boardsJson.optString(i));
        }
        // starFilter keys are star ratings written as decimals, and a missing rating counts as 0,
        // so {"3.0":7} gives star_three 7 and 0 for every other entry.
        starCount.put("star_zero", filter.optInt("0.0", 0));
        starCount.put("star_one", filter.optInt("1.0", 0));
        starCount.put("star_two", filter.optInt("2.0", 0));
        starCount.put("star_three", filter.optInt("3.0", 0));
        starCount.put("star_four", filter.optInt("4.0", 0));
        starCount.put("star_five", filter.optInt("5.0", 0));
    }

    public void addHotel(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            hotels.add(new Hotel(jsonArray.optJSONObject(i)));
        }
    }

}
