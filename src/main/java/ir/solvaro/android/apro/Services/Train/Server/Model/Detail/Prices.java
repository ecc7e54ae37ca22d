/*
 * Carries one int price per passenger category under the keys Full, Child, Infant, Janbaz and
 * CompartmentFiller. GoingRes holds one of these under its Prices key.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

public class Prices {
    /**
     * A category the server omits reads as 0, which looks the same as a zero fare; callers cannot
     * tell the two apart from this object.
     */
    @SerializedName("CompartmentFiller")
    private int compartmentFiller;
    @SerializedName("Infant")
    private int infant;
    @SerializedName("Janbaz")
    private int janbaz;
    @SerializedName("Full")
    private int full;
    @SerializedName("Child")
    private int child;

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public int getInfant() {
        return infant;
    }

    public void setInfant(int infant) {
        this.infant = infant;
    }

    public int getJanbaz() {
        return janbaz;
    }

    public void setJanbaz(int janbaz) {
        this.janbaz = janbaz;
    }

    public int getCompartmentFiller() {
        return compartmentFiller;
    }

    public void setCompartmentFiller(int compartmentFiller) {
        this.compartmentFiller = compartmentFiller;
    }
}
