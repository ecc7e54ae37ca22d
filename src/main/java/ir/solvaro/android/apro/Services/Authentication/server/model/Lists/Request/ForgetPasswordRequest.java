/*
 * Body that starts a password reset for one mobile number, sent under the key mobile.
 */
package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request;

public class ForgetPasswordRequest {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
