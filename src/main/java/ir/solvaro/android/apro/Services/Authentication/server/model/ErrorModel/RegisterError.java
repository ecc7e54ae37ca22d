package ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel;

import java.util.List;

/**
 * Error body of a failed register: one message list per rejected field. Gson leaves a list null
 * when its field was accepted.
 */
public class RegisterError {

    private List<String> email;

    private List<String> mobile;

    public List<String> getEmail() {
        return email;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public List<String> getMobile() {
        return mobile;
    }

    public void setMobile(List<String> mobile) {
        this.mobile = mobile;
    }
}
