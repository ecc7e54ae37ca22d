/*
 * Reply whose whole body is one message string, the same shape as MessageError's body.
 */
package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response;

public class MessageResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
