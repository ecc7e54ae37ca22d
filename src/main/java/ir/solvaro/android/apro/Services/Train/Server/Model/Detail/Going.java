/*
 * Describes one bookable train wagon offering as the server sends it: schedule strings, train and
 * wagon identifiers, seat counts, prices and flags. Each field is bound by its @SerializedName
 * annotation to a PascalCase JSON key, so a Java field name may differ from its key without
 * changing the wire format. Instances arrive inside the Trains lists and are placed into
 * ReserveTrainRequest as the selected wagon for either leg. Implementing Serializable lets a
 * chosen offering travel by Java serialization together with the request that holds it.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Going implements Serializable {
    /**
     * Bound to the key spelled "CompartmentCapicity"; renaming the Java field keeps that key, but
     * the string must equal what the server sends, or the value stays 0.
     */
    @SerializedName("CompartmentCapicity")
    private int compartmentCapacity;
    /**
     * Flags use the Boolean wrapper, so a key missing from the JSON leaves them null rather than
     * false; unboxing such a value, as in if (going.getIsCompartment()), throws a
     * NullPointerException.
     */
    @SerializedName("IsCompartment")
    private Boolean isCompartment;
    @SerializedName("Degree")
    private int degree;
    @SerializedName("Capacity")
    private int capacity;
    /**
     * Cost and FullPrice are separate keys, both held as int, so a JSON number outside int range
     * makes Gson parsing fail instead of wrapping around.
     */
    @SerializedName("Cost")
    private int cost;
    @SerializedName("CountingAll")
    private int countingAll;
    @SerializedName("HasAirConditioning")
    private Boolean hasAirConditioning;
    @SerializedName("HasMedia")
    private Boolean hasMedia;
    @SerializedName("FullPrice")
    private int fullPrice;
    /**
     * Times and dates are kept as the raw strings the server sends; nothing in this class parses
     * them, so any format checks belong to the caller.
     */
    @SerializedName("TimeOfArrival")
    private String timeOfArrival;
    /**
     * Int fields default to 0 when their key is absent, so a 0 here cannot be told apart from a
     * status the server actually sent as 0.
     */
    @SerializedName("RetStatus")
    private int retStatus;
    @SerializedName("DisabledReason")
    private String disabledReason;
    @SerializedName("SoldCount")
    private int soldCount;
    @SerializedName("RationCode")
    private int rationCode;
    @SerializedName("ExitTime")
    private String exitTime;
    @SerializedName("CircularNumberSerial")
    private int circularNumberSerial;
    @SerializedName("MoveDate")
    private String moveDate;
    @SerializedName("RateCode")
    private int rateCode;
    @SerializedName("PathCode")
    private int pathCode;
    @SerializedName("WagonType")
    private int wagonType;
    @SerializedName("TrainNumber")
    private int trainNumber;
    /**
     * A minute count delivered by the server next to ExitDateTime; this class never recomputes it,
     * so it does not change as time passes after parsing.
     */
    @SerializedName("MinutesToExitDateTime")
    private int minutesToExitDateTime;
    @SerializedName("ExitDateTime")
    private String exitDateTime;
    @SerializedName("CircularPeriod")
    private int circularPeriod;
    @SerializedName("WagonName")
    private String wagonName;
    /**
     * Free text from the server; like the other String fields, it stays null when its key is
     * absent.
     */
    @SerializedName("SelectionHint")
    private String selectionHint;

    /**
     * Accessors only read or write the field; none of them validates the value.
     */
    public String getSelectionHint() {
        return selectionHint;
    }

    public void setSelectionHint(String selectionHint) {
        this.selectionHint = selectionHint;
    }

    public String getWagonName() {
        return wagonName;
    }

    public void setWagonName(String wagonName) {
        this.wagonName = wagonName;
    }

    public int getCircularNumberSerial() {
        return circularNumberSerial;
    }

    public void setCircularNumberSerial(int circularNumberSerial) {
        this.circularNumberSerial = circularNumberSerial;
    }

    public int getRateCode() {
        return rateCode;
    }

    public void setRateCode(int rateCode) {
        this.rateCode = rateCode;
    }

    public int getPathCode() {
        return pathCode;
    }

    public void setPathCode(int pathCode) {
        this.pathCode = pathCode;
    }

    public int getWagonType() {
        return wagonType;
    }

    public void setWagonType(int wagonType) {
        this.wagonType = wagonType;
    }

    public int getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(int trainNumber) {
        this.trainNumber = trainNumber;
    }

    public int getCircularPeriod() {
        return circularPeriod;
    }

    public void setCircularPeriod(int circularPeriod) {
        this.circularPeriod = circularPeriod;
    }

    public String getExitTime() {
        return exitTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public String getMoveDate() {
        return moveDate;
    }

    public void setMoveDate(String moveDate) {
        this.moveDate = moveDate;
    }

    public Boolean getIsCompartment() {
        return isCompartment;
    }

    public void setIsCompartment(Boolean isCompartment) {
        this.isCompartment = isCompartment;
    }

    public int getCompartmentCapacity() {
        return compartmentCapacity;
    }

    public void setCompartmentCapacity(int compartmentCapacity) {
        this.compartmentCapacity = compartmentCapacity;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getCountingAll() {
        return countingAll;
    }

    public void setCountingAll(int countingAll) {
        this.countingAll = countingAll;
    }

    public Boolean getHasAirConditioning() {
        return hasAirConditioning;
    }

    public void setHasAirConditioning(Boolean hasAirConditioning) {
        this.hasAirConditioning = hasAirConditioning;
    }

    public Boolean getHasMedia() {
        return hasMedia;
    }

    public void setHasMedia(Boolean hasMedia) {
        this.hasMedia = hasMedia;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(int fullPrice) {
        this.fullPrice = fullPrice;
    }

    public String getTimeOfArrival() {
        return timeOfArrival;
    }

    public void setTimeOfArrival(String timeOfArrival) {
        this.timeOfArrival = timeOfArrival;
    }

    public int getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(int retStatus) {
        this.retStatus = retStatus;
    }

    public String getDisabledReason() {
        return disabledReason;
    }

    public void setDisabledReason(String disabledReason) {
        this.disabledReason = disabledReason;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public int getRationCode() {
        return rationCode;
    }

    public void setRationCode(int rationCode) {
        this.rationCode = rationCode;
    }

    public int getMinutesToExitDateTime() {
        return minutesToExitDateTime;
    }

    public void setMinutesToExitDateTime(int minutesToExitDateTime) {
        this.minutesToExitDateTime = minutesToExitDateTime;
    }

    public String getExitDateTime() {
        return exitDateTime;
    }

    public void setExitDateTime(String exitDateTime) {
        this.exitDateTime = exitDateTime;
    }
}
