package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request;

/**
 * Asks for one hotel's detail and rooms under the ref id of the search.
 */
public class GetDetailRequest {

    private String hotelId;
    private String refId;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
