package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request;

/**
 * The token field carries the code sent to the mobile number by SMS.
 */
public class MobileConfirmationRequest {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
