package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request;

/**
 * The token field carries the code sent to the mobile number by SMS; password is the new one.
 */
public class ConfirmForgetPasswordRequest {

    private String token;

    private String mobile;

    private String password;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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
