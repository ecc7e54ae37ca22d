package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Hotel;

import java.util.List;

/**
 * The hotels found for a search and the ref id that keeps its city and dates.
 */
public class SearchHotelResponse {

    private List<Hotel> hotels;

    @SerializedName("ref_id")
    private String refId;

    public List<Hotel> getHotels() {
        return hotels;
    }

    public void setHotels(List<Hotel> hotels) {
        this.hotels = hotels;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
