/*
 * Sign-up body for Gson: first and last name under first_name and last_name, then email, mobile
 * and password under their field names. All five are plain strings with no checks here; a rejected
 * email or mobile comes back as message lists in RegisterError.
 */
package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private String email;

    private String mobile;

    /**
     * Sent once, with no confirmation field, unlike ChangePasswordRequest.
     */
    private String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
