/*
 * Gson reply for one hotel. hotel holds the Hotel record and rooms the Room list, both read under
 * their own field names.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Hotel;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Room;

import java.util.List;

/**
 * One hotel with its rooms priced for the stay, and the ref id to reserve under.
 */
public class GetDetailResponse {

    private Hotel hotel;

    private List<Room> rooms;

    /**
     * Read from "ref_id"; without the annotation Gson would look for "refId" and leave this field
     * null.
     */
    @SerializedName("ref_id")
    private String refId;

    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
