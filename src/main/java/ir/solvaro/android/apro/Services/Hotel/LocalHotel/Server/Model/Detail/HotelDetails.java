/*
 * Holds the detail record for one hotel as Gson reads it from a server JSON response, with one
 * field per JSON key and plain getters and setters but no logic of its own. Gson fills the private
 * fields by reflection. It uses the @SerializedName key where one is given and the field's own
 * name otherwise, so the setters are only for code that builds or edits an instance by hand. Most
 * descriptive texts come as a base field plus an _en field, and several facility groups add _list
 * variants of each. The class is Serializable, so a filled instance can be passed whole through
 * Java serialization, for example as an Android Intent extra.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field therefore makes bytes written with the old shape fail to
 * deserialize into the new one.
 */
public class HotelDetails implements Serializable {

    private int id;

    /**
     * The annotation fixes the JSON key, so this field can be renamed freely without changing what
     * Gson reads. Every facility variant (base, _en, _list, _list_en) is kept verbatim as the
     * server's string, with no splitting or parsing here.
     */
    @SerializedName("room_facilities")
    private String roomFacilities;

    @SerializedName("room_facilities_en")
    private String roomFacilitiesEn;

    @SerializedName("room_facilities_list")
    private String roomFacilitiesList;

    @SerializedName("room_facilities_list_en")
    private String roomFacilitiesListEn;

    /**
     * Hotel-wide facilities follow the same four-field pattern as the room facilities above, each
     * bound to its own key.
     */
    @SerializedName("hotel_facilities")
    private String hotelFacilities;

    @SerializedName("hotel_facilities_en")
    private String hotelFacilitiesEn;

    @SerializedName("hotel_facilities_list")
    private String hotelFacilitiesList;

    @SerializedName("hotel_facilities_list_en")
    private String hotelFacilitiesListEn;

    /**
     * The count fields are primitive ints, so a key absent from the JSON leaves 0 rather than
     * null, and callers cannot tell a sent 0 from a missing value. A non-integer value such as
     * 12.5 or "many" makes Gson fail the whole parse with a JsonSyntaxException.
     */
    @SerializedName("number_of_rooms")
    private int numberOfRooms;

    @SerializedName("number_of_beds")
    private int numberOfBeds;

    @SerializedName("number_of_floors")
    private int numberOfFloors;

    @SerializedName("parking_capacity")
    private int parkingCapacity;

    /**
     * Stored as a plain int with no range check, so whatever number the server sends, including 0
     * when the key is absent, is kept as is.
     */
    @SerializedName("year_of_built")
    private int yearOfBuilt;

    /**
     * Entry and leave hours stay as the server's text. Nothing here parses them into a time, so
     * formatting or comparing them is the caller's job.
     */
    @SerializedName("entry_hour")
    private String entryHour;

    @SerializedName("leave_hour")
    private String leaveHour;

    /**
     * Like id and hotel, this field has no annotation and is bound to the key "rules" by its name.
     * Renaming the field therefore silently changes the key Gson looks for and leaves the value
     * null.
     */
    private String rules;

    @SerializedName("rules_en")
    private String rulesEn;

    /**
     * Free facilities repeat the base, _en, _list and _list_en pattern, all as raw strings.
     */
    @SerializedName("free_facilities")
    private String freeFacilities;

    @SerializedName("free_facilities_en")
    private String freeFacilitiesEn;

    @SerializedName("free_facilities_list")
    private String freeFacilitiesList;

    @SerializedName("free_facilities_list_en")
    private String freeFacilitiesListEn;

    @SerializedName("breakfast_description")
    private String breakfastDescription;

    @SerializedName("breakfast_description_en")
    private String breakfastDescriptionEn;

    @SerializedName("extra_service_description")
    private String extraServiceDescription;

    @SerializedName("extra_service_description_en")
    private String extraServiceDescriptionEn;

    @SerializedName("child_description")
    private String childDescription;

    @SerializedName("child_description_en")
    private String childDescriptionEn;

    /**
     * The field name spells CheckIn while the key spells checkin; the annotation is what ties
     * them, so the key string must stay as the server sends it.
     */
    @SerializedName("early_checkin_description")
    private String earlyCheckInDescription;

    @SerializedName("early_checkin_description_en")
    private String earlyCheckInDescriptionEn;

    @SerializedName("late_description")
    private String lateDescription;

    @SerializedName("late_description_en")
    private String lateDescriptionEn;

    /**
     * Kept as a String even though it holds a code, so a JSON number 5 arrives as "5". There is no
     * _en variant.
     */
    @SerializedName("star_code")
    private String starCode;

    /**
     * Same handling as yearOfBuilt: an unchecked int that is 0 when the key is absent.
     */
    @SerializedName("rebuilt_year")
    private int rebuiltYear;

    /**
     * The _en variant is declared here while its base field, cancellationCondition, sits at the
     * end of the class. Gson binds by key, so field order has no effect on parsing.
     */
    @SerializedName("cancellation_condition_en")
    private String cancellationConditionEn;

    /**
     * A code and its description kept side by side; only the description has an _en variant.
     */
    @SerializedName("child_half_price_code")
    private String childHalfPriceCode;

    @SerializedName("child_half_price_description")
    private String childHalfPriceDescription;

    @SerializedName("child_half_price_description_en")
    private String childHalfPriceDescriptionEn;

    @SerializedName("convenience_description")
    private String convenienceDescription;

    @SerializedName("convenience_description_en")
    private String convenienceDescriptionEn;

    /**
     * An int, so a fractional percentage such as 7.5 in the JSON fails the parse. When the key is
     * absent the value stays 0, indistinguishable from a sent 0.
     */
    @SerializedName("salon_discount_percentage")
    private int salonDiscountPercentage;

    /**
     * Read as a string under the key "hotel". If the server sent a JSON object or array here
     * instead, Gson would throw rather than convert it.
     */
    private String hotel;

    @SerializedName("cancellation_condition")
    private String cancellationCondition;

    /**
     * Getters return the stored value unchanged; int getters give 0 for keys the response did not
     * contain.
     */
    public int getId() {
        return id;
    }

    /**
     * Setters assign without validation. Gson does not call them during parsing, so any check
     * added to a setter would not run for server data.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * String getters return null for keys missing from the response, so display code must handle
     * null before using the text.
     */
    public String getRoomFacilitiesEn() {
        return roomFacilitiesEn;
    }

    public void setRoomFacilitiesEn(String roomFacilitiesEn) {
        this.roomFacilitiesEn = roomFacilitiesEn;
    }

    public String getRoomFacilitiesList() {
        return roomFacilitiesList;
    }

    public void setRoomFacilitiesList(String roomFacilitiesList) {
        this.roomFacilitiesList = roomFacilitiesList;
    }

    public String getRoomFacilitiesListEn() {
        return roomFacilitiesListEn;
    }

    public void setRoomFacilitiesListEn(String roomFacilitiesListEn) {
        this.roomFacilitiesListEn = roomFacilitiesListEn;
    }

    public String getHotelFacilities() {
        return hotelFacilities;
    }

    public void setHotelFacilities(String hotelFacilities) {
        this.hotelFacilities = hotelFacilities;
    }

    public String getHotelFacilitiesEn() {
        return hotelFacilitiesEn;
    }

    public void setHotelFacilitiesEn(String hotelFacilitiesEn) {
        this.hotelFacilitiesEn = hotelFacilitiesEn;
    }

    public String getHotelFacilitiesList() {
        return hotelFacilitiesList;
    }

    public void setHotelFacilitiesList(String hotelFacilitiesList) {
        this.hotelFacilitiesList = hotelFacilitiesList;
    }

    public String getHotelFacilitiesListEn() {
        return hotelFacilitiesListEn;
    }

    public void setHotelFacilitiesListEn(String hotelFacilitiesListEn) {
        this.hotelFacilitiesListEn = hotelFacilitiesListEn;
    }

    public int getNumberOfRooms() {
        return numberOfRooms;
    }

    public void setNumberOfRooms(int numberOfRooms) {
        this.numberOfRooms = numberOfRooms;
    }

    public int getNumberOfBeds() {
        return numberOfBeds;
    }

    public void setNumberOfBeds(int numberOfBeds) {
        this.numberOfBeds = numberOfBeds;
    }

    public int getNumberOfFloors() {
        return numberOfFloors;
    }

    public void setNumberOfFloors(int numberOfFloors) {
        this.numberOfFloors = numberOfFloors;
    }

    public int getParkingCapacity() {
        return parkingCapacity;
    }

    public void setParkingCapacity(int parkingCapacity) {
        this.parkingCapacity = parkingCapacity;
    }

    public int getYearOfBuilt() {
        return yearOfBuilt;
    }

    public void setYearOfBuilt(int yearOfBuilt) {
        this.yearOfBuilt = yearOfBuilt;
    }

    public String getEntryHour() {
        return entryHour;
    }

    public void setEntryHour(String entryHour) {
        this.entryHour = entryHour;
    }

    public String getLeaveHour() {
        return leaveHour;
    }

    public void setLeaveHour(String leaveHour) {
        this.leaveHour = leaveHour;
    }

    /**
     * Returns the text exactly as received, with no per-language selection; the caller chooses
     * between this and getRulesEn.
     */
    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getRulesEn() {
        return rulesEn;
    }

    public void setRulesEn(String rulesEn) {
        this.rulesEn = rulesEn;
    }

    public String getFreeFacilities() {
        return freeFacilities;
    }

    public void setFreeFacilities(String freeFacilities) {
        this.freeFacilities = freeFacilities;
    }

    public String getFreeFacilitiesEn() {
        return freeFacilitiesEn;
    }

    public void setFreeFacilitiesEn(String freeFacilitiesEn) {
        this.freeFacilitiesEn = freeFacilitiesEn;
    }

    public String getFreeFacilitiesList() {
        return freeFacilitiesList;
    }

    public void setFreeFacilitiesList(String freeFacilitiesList) {
        this.freeFacilitiesList = freeFacilitiesList;
    }

    public String getFreeFacilitiesListEn() {
        return freeFacilitiesListEn;
    }

    public void setFreeFacilitiesListEn(String freeFacilitiesListEn) {
        this.freeFacilitiesListEn = freeFacilitiesListEn;
    }

    public String getBreakfastDescription() {
        return breakfastDescription;
    }

    public void setBreakfastDescription(String breakfastDescription) {
        this.breakfastDescription = breakfastDescription;
    }

    public String getBreakfastDescriptionEn() {
        return breakfastDescriptionEn;
    }

    public void setBreakfastDescriptionEn(String breakfastDescriptionEn) {
        this.breakfastDescriptionEn = breakfastDescriptionEn;
    }

    public String getExtraServiceDescription() {
        return extraServiceDescription;
    }

    public void setExtraServiceDescription(String extraServiceDescription) {
        this.extraServiceDescription = extraServiceDescription;
    }

    public String getExtraServiceDescriptionEn() {
        return extraServiceDescriptionEn;
    }

    public void setExtraServiceDescriptionEn(String extraServiceDescriptionEn) {
        this.extraServiceDescriptionEn = extraServiceDescriptionEn;
    }

    public String getChildDescription() {
        return childDescription;
    }

    public void setChildDescription(String childDescription) {
        this.childDescription = childDescription;
    }

    public String getChildDescriptionEn() {
        return childDescriptionEn;
    }

    public void setChildDescriptionEn(String childDescriptionEn) {
        this.childDescriptionEn = childDescriptionEn;
    }

    public String getEarlyCheckInDescription() {
        return earlyCheckInDescription;
    }

    public void setEarlyCheckInDescription(String earlyCheckInDescription) {
        this.earlyCheckInDescription = earlyCheckInDescription;
    }

    public String getEarlyCheckInDescriptionEn() {
        return earlyCheckInDescriptionEn;
    }

    public void setEarlyCheckInDescriptionEn(String earlyCheckInDescriptionEn) {
        this.earlyCheckInDescriptionEn = earlyCheckInDescriptionEn;
    }

    public String getLateDescription() {
        return lateDescription;
    }

    public void setLateDescription(String lateDescription) {
        this.lateDescription = lateDescription;
    }

    public String getLateDescriptionEn() {
        return lateDescriptionEn;
    }

    public void setLateDescriptionEn(String lateDescriptionEn) {
        this.lateDescriptionEn = lateDescriptionEn;
    }

    public String getStarCode() {
        return starCode;
    }

    public void setStarCode(String starCode) {
        this.starCode = starCode;
    }

    public int getRebuiltYear() {
        return rebuiltYear;
    }

    public void setRebuiltYear(int rebuiltYear) {
        this.rebuiltYear = rebuiltYear;
    }

    public String getCancellationConditionEn() {
        return cancellationConditionEn;
    }

    public void setCancellationConditionEn(String cancellationConditionEn) {
        this.cancellationConditionEn = cancellationConditionEn;
    }

    public String getChildHalfPriceCode() {
        return childHalfPriceCode;
    }

    public void setChildHalfPriceCode(String childHalfPriceCode) {
        this.childHalfPriceCode = childHalfPriceCode;
    }

    public String getChildHalfPriceDescription() {
        return childHalfPriceDescription;
    }

    public void setChildHalfPriceDescription(String childHalfPriceDescription) {
        this.childHalfPriceDescription = childHalfPriceDescription;
    }

    public String getChildHalfPriceDescriptionEn() {
        return childHalfPriceDescriptionEn;
    }

    public void setChildHalfPriceDescriptionEn(String childHalfPriceDescriptionEn) {
        this.childHalfPriceDescriptionEn = childHalfPriceDescriptionEn;
    }

    public String getConvenienceDescription() {
        return convenienceDescription;
    }

    public void setConvenienceDescription(String convenienceDescription) {
        this.convenienceDescription = convenienceDescription;
    }

    public String getConvenienceDescriptionEn() {
        return convenienceDescriptionEn;
    }

    public void setConvenienceDescriptionEn(String convenienceDescriptionEn) {
        this.convenienceDescriptionEn = convenienceDescriptionEn;
    }

    public int getSalonDiscountPercentage() {
        return salonDiscountPercentage;
    }

    public void setSalonDiscountPercentage(int salonDiscountPercentage) {
        this.salonDiscountPercentage = salonDiscountPercentage;
    }

    public String getHotel() {
        return hotel;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    /**
     * Pairs with getCancellationConditionEn; either may be null independently, because each comes
     * from its own key.
     */
    public String getCancellationCondition() {
        return cancellationCondition;
    }

    public void setCancellationCondition(String cancellationCondition) {
        this.cancellationCondition = cancellationCondition;
    }

    /**
     * Declared last but behaves like every other getter here; the order of the methods has no
     * effect on Gson.
     */
    public String getRoomFacilities() {
        return roomFacilities;
    }

    public void setRoomFacilities(String roomFacilities) {
        this.roomFacilities = roomFacilities;
    }
}
