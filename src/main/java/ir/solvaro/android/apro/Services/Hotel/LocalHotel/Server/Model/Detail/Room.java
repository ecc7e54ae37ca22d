/*
 * Describes one room offer read by Gson: a type name, a numeric type code, free and total
 * capacity, and a price, exposed through plain getters and setters. Unlike HotelDetails it is not
 * Serializable, so it cannot travel through Java serialization as it stands.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

public class Room {

    @SerializedName("room_type")
    private String roomType;

    @SerializedName("room_type_code")
    private int roomTypeCode;

    /**
     * Both capacities are ints that default to 0 when absent. Nothing checks that free capacity
     * stays within room capacity.
     */
    @SerializedName("free_capacity")
    private int freeCapacity;

    @SerializedName("room_capacity")
    private int roomCapacity;

    /**
     * Price is a String, so a JSON number 150000 is stored as "150000". It must be parsed before
     * any arithmetic or sorting.
     */
    private String price;

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public int getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(int roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public int getFreeCapacity() {
        return freeCapacity;
    }

    public void setFreeCapacity(int freeCapacity) {
        this.freeCapacity = freeCapacity;
    }

    public int getRoomCapacity() {
        return roomCapacity;
    }

    public void setRoomCapacity(int roomCapacity) {
        this.roomCapacity = roomCapacity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
