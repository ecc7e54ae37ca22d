/*
 * Collects a user's train booking choices into one object whose fields Gson maps to JSON keys:
 * passenger counts, station ids, gender and seat count, compartment options and the chosen Going
 * offering for each leg. Outbound station ids are primitive ints, while the return ids are
 * Integer, so the return part can be left null. Every field type is Serializable, so the whole
 * object can also be passed by Java serialization.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Going;

import java.io.Serializable;

public class ReserveTrainRequest implements Serializable {

    @SerializedName("going_gender")
    private int goingGender;
    @SerializedName("going_seat_count")
    private int goingSeatCount;
    @SerializedName("going_selected_wagon")
    private Going goingSelectedWagon;
    /**
     * Null unless a return offering is set; with default settings Gson then omits
     * return_selected_wagon from the output.
     */
    @SerializedName("return_selected_wagon")
    private Going returnSelectedWagon;
    private String originCity;
    private String destinationCity;
    private String typeOfCope;
    /**
     * Passenger counts are Strings, so a value such as "2" is written as a JSON string, not a
     * number, and nothing here checks that it is numeric.
     */
    @SerializedName("adult_count")
    private String adultCount;
    @SerializedName("children_count")
    private String childrenCount;
    @SerializedName("infant_count")
    private String infantCount;
    /**
     * Outbound station ids default to 0 if never set, and that 0 is written out as is.
     */
    @SerializedName("going_from")
    private int goingFrom;
    @SerializedName("going_destination")
    private int goingDestination;
    /**
     * As a primitive this is always written, with 0 when unset, while exclusiveCompartment below
     * is an Integer that default Gson omits while it is null.
     */
    @SerializedName("going_exclusive_compartment")
    private int goingExclusiveCompartment;

    public Integer getExclusiveCompartment() {
        return exclusiveCompartment;
    }

    public void setExclusiveCompartment(Integer exclusiveCompartment) {
        this.exclusiveCompartment = exclusiveCompartment;
    }

    @SerializedName("exclusive_compartment")
    private Integer exclusiveCompartment;

    /**
     * Return station ids are Integer so they can stay null; with Gson's default settings, null
     * fields are left out of the JSON entirely.
     */
    @SerializedName("return_from")
    private Integer returnFrom;

    public Integer getReturnFrom() {
        return returnFrom;
    }

    public void setReturnFrom(Integer returnFrom) {
        this.returnFrom = returnFrom;
    }

    public int getGoingFrom() {
        return goingFrom;
    }

    public void setGoingFrom(int goingFrom) {
        this.goingFrom = goingFrom;
    }

    public int getGoingDestination() {
        return goingDestination;
    }

    public void setGoingDestination(int goingDestination) {
        this.goingDestination = goingDestination;
    }

    @SerializedName("return_destination")
    private Integer returnDestination;
    public int getGoingGender() {
        return goingGender;
    }

    public void setGoingGender(int goingGender) {
        this.goingGender = goingGender;
    }

    public int getGoingSeatCount() {
        return goingSeatCount;
    }

    public void setGoingSeatCount(int goingSeatCount) {
        this.goingSeatCount = goingSeatCount;
    }

    public int getGoingExclusiveCompartment() {
        return goingExclusiveCompartment;
    }

    public void setGoingExclusiveCompartment(int goingExclusiveCompartment) {
        this.goingExclusiveCompartment = goingExclusiveCompartment;
    }

    public Going getGoingSelectedWagon() {
        return goingSelectedWagon;
    }

    public void setGoingSelectedWagon(Going goingSelectedWagon) {
        this.goingSelectedWagon = goingSelectedWagon;
    }

    public Integer getReturnDestination() {
        return returnDestination;
    }

    public void setReturnDestination(Integer returnDestination) {
        this.returnDestination = returnDestination;
    }

    public Going getReturnSelectedWagon() {
        return returnSelectedWagon;
    }

    public void setReturnSelectedWagon(Going returnSelectedWagon) {
        this.returnSelectedWagon = returnSelectedWagon;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getTypeOfCope() {
        return typeOfCope;
    }

    public void setTypeOfCope(String typeOfCope) {
        this.typeOfCope = typeOfCope;
    }

    public String getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(String adultCount) {
        this.adultCount = adultCount;
    }

    public String getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(String childrenCount) {
        this.childrenCount = childrenCount;
    }

    public String getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(String infantCount) {
        this.infantCount = infantCount;
    }
}
