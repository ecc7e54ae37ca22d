package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city of the local hotel service; the train service reads its stations into the same type.
 */
public class Cities implements Serializable {

    private int id;

    private String name;

    @SerializedName("name_en")
    private String nameEn;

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
}
