/*
 * Gson model of a local hotel. Fields without an annotation use their own names as JSON keys,
 * while name_en and least_room_price are mapped by annotation. The class implements Serializable,
 * so for a Hotel to be written out, every nested type it holds must be Serializable too.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One hotel of a search result or of a hotel's detail: names, address, stars, pictures, the least
 * room price for the stay and the detail record.
 */
public class Hotel implements Serializable {

    private int id;

    private String name;

    @SerializedName("name_en")
    private String nameEn;

    private String address;

    /**
     * An int, so Gson leaves it at 0 when the key is missing.
     */
    private int stars;

    private List<Picture> pictures;

    /**
     * A string, not a number, so sorting or comparing prices needs parsing first.
     */
    @SerializedName("least_room_price")
    private String leastRoomPrice;

    /**
     * A nested object that stays null when the JSON has no details key.
     */
    private HotelDetails details;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public String getLeastRoomPrice() {
        return leastRoomPrice;
    }

    public void setLeastRoomPrice(String leastRoomPrice) {
        this.leastRoomPrice = leastRoomPrice;
    }

    public HotelDetails getDetails() {
        return details;
    }

    public void setDetails(HotelDetails details) {
        this.details = details;
    }
}
