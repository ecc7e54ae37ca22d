/*
 * Gson reply to a room reservation. Most keys are snake_case and mapped by annotation, while
 * nights and hotel use their own names. It carries the values the finalize request needs (book id,
 * final price, ref id and reserve id) together with the room type, check-in date, number of nights
 * and hotel.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Hotel;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.RoomType;

/**
 * A held room: an empty book id means the reservation failed.
 */
public class ReserveResponse {

    /**
     * Check for an empty string, and for null when the key is absent, before using the book id.
     */
    @SerializedName("book_id")
    private String bookId;

    @SerializedName("final_price")
    private String finalPrice;

    @SerializedName("ref_id")
    private String refId;

    /**
     * An int, unlike the String reserveId of LocalHotelFinalizeRequest; a missing key reads as 0.
     */
    @SerializedName("reserve_id")
    private int reserveId;

    @SerializedName("room_type")
    private RoomType roomType;

    @SerializedName("check_in")
    private String checkIn;

    /**
     * An int count that Gson leaves at 0 when the key is missing, so 0 can mean either none or not
     * sent.
     */
    private int nights;

    private Hotel hotel;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getReserveId() {
        return reserveId;
    }

    public void setReserveId(int reserveId) {
        this.reserveId = reserveId;
    }

    public RoomType getRoomType() {
        return roomType;
    }

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public int getNights() {
        return nights;
    }

    public void setNights(int nights) {
        this.nights = nights;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }
}
