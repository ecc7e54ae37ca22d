/*
 * Gson body for the insurance plan request, with every field mapped to a snake_case key by
 * annotation.
 */
package ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Plan request built on the first insurance page. birthDate carries the text of the age field.
 */
public class PlanRequest implements Serializable
{
    /**
     * A String, so the age field's text is sent as typed, with no date parsing.
     */
    @SerializedName("birth_date")
    private String birthDate;
    /**
     * Holds the value of a DurationOfStay, while countryCode holds the code of a Country; both are
     * ints.
     */
    @SerializedName("duration_of_stay")
    private int durationOfStay;
    @SerializedName("country_code")
    private int countryCode;
    /**
     * A primitive int, so 0 is sent if it is never set.
     */
    @SerializedName("travel_kind")
    private int travelKind;

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getDurationOfStay() {
        return durationOfStay;
    }

    public void setDurationOfStay(int durationOfStay) {
        this.durationOfStay = durationOfStay;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public int getTravelKind() {
        return travelKind;
    }

    public void setTravelKind(int travelKind) {
        this.travelKind = travelKind;
    }
}
