/*
 * Holds a reservation record as Gson fills it from JSON: snake_case keys are mapped to fields
 * through @SerializedName, and the other fields use their own names as keys. The hotel, the room
 * list and the passengers are held as their own nested types, and every member is reached through
 * a plain getter and setter with no conversion.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Hotel;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Passengers;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.RoomsForGetReserveData;

import java.util.List;

public class LocalHotelGetReserveDataResponse {

    /**
     * Gson fills this field from the book_id key; changing the annotation value, not the field
     * name, changes which JSON key fills it.
     */
    @SerializedName("book_id")
    private String bookId;
    /**
     * No annotation here, so the JSON key must be exactly pnr.
     */
    private String pnr;
    @SerializedName("faraz_invoice_id")
    private String farazInvoiceId;
    @SerializedName("expire_time")
    private String expireTime;

    /**
     * Prices and the check-in, check-out and expire times stay strings here; nothing in this class
     * parses or formats them.
     */
    @SerializedName("final_price")
    private String finalPrice;

    /**
     * If the JSON has no id or nights key, Gson leaves these ints at 0, which cannot be told apart
     * from a real 0.
     */
    private int id;
    @SerializedName("voucher_number")
    private String voucherNumber;

    @SerializedName("mobile_number")
    private String mobileNumber;
    private String email;

    @SerializedName("check_in")
    private String checkIn;
    @SerializedName("check_out")
    private String checkOut;

    private int nights;

    private Hotel hotel;

    /**
     * Null, not an empty list, when the JSON has no rooms key, so callers must check before
     * iterating.
     */
    private List<RoomsForGetReserveData> rooms;
    /**
     * A single Passengers object, not a list, so the JSON passengers value must be an object.
     */
    private Passengers passengers;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFarazInvoiceId() {
        return farazInvoiceId;
    }

    public void setFarazInvoiceId(String farazInvoiceId) {
        this.farazInvoiceId = farazInvoiceId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public int getNights() {
        return nights;
    }

    public void setNights(int nights) {
        this.nights = nights;
    }

    public String getVoucherNumber() {
        return voucherNumber;
    }

    public void setVoucherNumber(String voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public List<RoomsForGetReserveData> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomsForGetReserveData> rooms) {
        this.rooms = rooms;
    }

    public Passengers getPassengers() {
        return passengers;
    }

    public void setPassengers(Passengers passengers) {
        this.passengers = passengers;
    }
}
