/*
 * Holds a train search for Gson to write as a JSON body. Fields with @SerializedName go out under
 * those keys and the rest under their own names. Gson's default leaves out any field that is still
 * null. The class implements Serializable, so a whole request can be carried between screens in an
 * Intent or a Bundle.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for a train search. Dates are Jalali yyyyMMdd; date_to stays out of the body
 * (null) for a one-way search. Counts, gender and exclusive_compartment are sent as strings, as
 * the passenger dialog hands them over.
 */
public class SearchTrainRequest implements Serializable {
    /**
     * from and destination are ints, so an unset one is sent as 0 rather than left out of the body
     * the way an unset String is.
     */
    private int from;
    private int destination;
    @SerializedName("date_from")
    private String dateFrom;
    @SerializedName("date_to")
    private String dateTo;
    @SerializedName("adult_count")
    private String adultCount;
    @SerializedName("children_count")
    private String childrenCount;
    @SerializedName("infant_count")
    private String infantCount;
    /**
     * "1" men only, "2" women only, "3" mixed.
     */
    private String gender;
    /**
     * "0" for a whole compartment, "1" otherwise.
     */
    @SerializedName("exclusive_compartment")
    private String exclusiveCompartment;
    private String originCity;
    private String destinationCity;
    private String typeOfCope;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getDestination() {
        return destination;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    /**
     * The two dates have setters but no getters, so code holding the request can write them but
     * never read them back.
     */
    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getExclusiveCompartment() {
        return exclusiveCompartment;
    }

    public void setExclusiveCompartment(String exclusiveCompartment) {
        this.exclusiveCompartment = exclusiveCompartment;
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
}
