/*
 * Holds one flat profile edit as nine strings for Gson to write out; nothing here checks or parses
 * a value, so empty text, a bad date or an unknown gender go out as set.
 */
package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request;

import com.google.gson.annotations.SerializedName;

/**
 * Profile update body. The keys are those of the profile's information (see Information).
 */
public class EditProfileRequest {

    /**
     * first_name and last_name match ProfileResponse's top-level keys, while the seven fields
     * below match Information's, so this flat body covers both levels of the profile.
     */
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("first_name_en")
    private String firstNameEn;

    @SerializedName("last_name_en")
    private String lastNameEn;

    @SerializedName("national_id")
    private String nationalId;

    @SerializedName("passport_number")
    private String passportNumber;

    /**
     * hometown and gender have no SerializedName, so with Gson's default naming their keys are the
     * field names.
     */
    private String hometown;

    /**
     * Information gives the profile's birth date as Gregorian "yyyy-MM-dd HH:mm:ss" and gender as
     * "male" or "female"; this class takes any string for either.
     */
    @SerializedName("birth_date")
    private String birthDate;

    private String gender;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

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
