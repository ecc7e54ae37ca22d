package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request;

/**
 * Login body. A set token selects the renewal path in LoginController, which sends only the token
 * as the Authorization header.
 */
public class LoginRequest {

    private String email;

    private String password;

    private String token;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
