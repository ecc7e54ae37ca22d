/*
 * Gson model with one entry per passenger group, filled by reflection from the short JSON keys
 * adt, chd and inf; a key missing from the JSON leaves its field null, so check each getter before
 * use.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

public class Fare {
    @SerializedName("adt")
    private Adult adult;
    @SerializedName("chd")
    private Children children;
    @SerializedName("inf")
    private Baby baby;

    public Adult getAdult() {
        return adult;
    }

    public void setAdult(Adult adult) {
        this.adult = adult;
    }

    public Children getChildren() {
        return children;
    }

    public void setChildren(Children children) {
        this.children = children;
    }

    public Baby getBaby() {
        return baby;
    }

    public void setBaby(Baby baby) {
        this.baby = baby;
    }
}
