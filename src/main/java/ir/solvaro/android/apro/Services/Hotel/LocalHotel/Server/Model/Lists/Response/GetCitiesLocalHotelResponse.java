package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Cities;

import java.util.List;

/**
 * The cities of the local hotel service and the ref id that starts a search.
 */
public class GetCitiesLocalHotelResponse {

    private List<Cities> cities;

    @SerializedName("ref_id")
    private String refId;

    public List<Cities> getCities() {
        return cities;
    }

    public void setCities(List<Cities> cities) {
        this.cities = cities;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
