/*
 * Maps one room-type entry from the server JSON to an id, a name with an _en variant and a maximum
 * capacity, which Gson fills through the annotated keys.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

public class RoomType {

    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("name_en")
    private String nameEn;

    /**
     * Capacity is a String, so a JSON 4 is stored as "4" and must be parsed before numeric use. A
     * missing key gives null.
     */
    @SerializedName("max_capacity")
    private String maxCapacity;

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

    public String getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(String maxCapacity) {
        this.maxCapacity = maxCapacity;
    }
}
