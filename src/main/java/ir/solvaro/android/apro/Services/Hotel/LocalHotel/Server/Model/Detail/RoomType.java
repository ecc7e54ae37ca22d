package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

public class RoomType {

    private int id;

    /**
     * Despite the field name, this holds the JSON "name" value, and "room_capacity" is never read
     * by this class. Renaming the field keeps the "name" key.
     */
    @SerializedName("name")
    private String roomCapacity;

    @SerializedName("name_en")
    private String roomCapacityEn;

    /**
     * Because this is a String, a numeric max_capacity such as 3 is stored as "3".
     */
    @SerializedName("max_capacity")
    private String maxCapacity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomCapacity() {
        return roomCapacity;
    }

    public void setRoomCapacity(String roomCapacity) {
        this.roomCapacity = roomCapacity;
    }

    public String getRoomCapacityEn() {
        return roomCapacityEn;
    }

    public void setRoomCapacityEn(String roomCapacityEn) {
        this.roomCapacityEn = roomCapacityEn;
    }

    public String getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(String maxCapacity) {
        this.maxCapacity = maxCapacity;
    }
}
