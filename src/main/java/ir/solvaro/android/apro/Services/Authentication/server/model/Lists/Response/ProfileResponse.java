/*
 * Gson reads the profile reply into names, email and mobile at the top level and the travel
 * details in a nested Information. Because the stored copy is this same JSON, renaming a field or
 * a SerializedName key makes stored profiles read that field as null.
 */
package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Authentication.server.model.detail.Information;

/**
 * The signed-in user's profile. MySharedPreferences stores it as this same JSON.
 */
public class ProfileResponse {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * email and mobile have no counterpart in EditProfileRequest.
     */
    private String email;

    private String mobile;

    /**
     * Gson leaves this null when the reply has no "information" field.
     */
    private Information information;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Check for null before reading any travel detail through this.
     */
    public Information getInformation() {
        return information;
    }

    public void setInformation(Information information) {
        this.information = information;
    }
}
