/*
 * Holds the endpoint URLs for the international hotel city lookup and hotel search; SearchRequest
 * posts to the search one.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass;

public class Constants {
    public static final String INHT_SEARCH_CITY_URL = "https://hotels-api.example/api/international-hotel/cities";
    public static final String INHT_SEARCH_HOTEL_URL = "https://hotels-api.example/api/international-hotel/search";
}
