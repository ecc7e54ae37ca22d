/*
 * Body of a password change that Gson writes as JSON: the current password and the new one twice,
 * under current_password, password and password_confirmation.
 */
package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("current_password")
    private String currentPassword;

    private String password;

    /**
     * A second copy of the new password; nothing here compares it with password, so a mismatch
     * reaches the server as typed.
     */
    @SerializedName("password_confirmation")
    private String passwordConfirmation;

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordConfirmation() {
        return passwordConfirmation;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }
}
