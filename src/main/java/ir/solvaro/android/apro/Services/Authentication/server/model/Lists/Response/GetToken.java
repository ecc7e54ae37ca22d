/*
 * Reply carrying one token string; Gson leaves it null when the reply has no token field.
 */
package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response;

public class GetToken {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
