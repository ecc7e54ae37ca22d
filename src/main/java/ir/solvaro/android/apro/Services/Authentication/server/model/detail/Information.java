/*
 * Gson maps the profile's nested information object onto seven strings, five of them through
 * snake_case SerializedName keys. EditProfileRequest sends the same seven keys, so a key renamed
 * in one class stops matching the other.
 */
package ir.solvaro.android.apro.Services.Authentication.server.model.detail;

import com.google.gson.annotations.SerializedName;

/**
 * The profile's travel details. birthDate is Gregorian "yyyy-MM-dd HH:mm:ss"; gender is "male" or
 * "female".
 */
public class Information {

    @SerializedName("first_name_en")
    private String firstNameEn;

    @SerializedName("last_name_en")
    private String lastNameEn;

    @SerializedName("national_id")
    private String nationalId;

    @SerializedName("passport_number")
    private String passportNumber;

    /**
     * No SerializedName here or on gender, so their keys are the field names.
     */
    private String hometown;

    /**
     * Kept as the raw string; nothing here parses it, and Passenger takes the compact "yyyyMMdd"
     * form instead, so a copy across needs reformatting.
     */
    @SerializedName("birth_date")
    private String birthDate;

    /**
     * Stored as given; a value other than the two documented ones is not rejected here.
     */
    private String gender;

    public String getFirstNameEn() {
        return firstNameEn;
    }

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public String getLastNameEn() {
        return lastNameEn;
    }

    public void setLastNameEn(String lastNameEn) {
        this.lastNameEn = lastNameEn;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
