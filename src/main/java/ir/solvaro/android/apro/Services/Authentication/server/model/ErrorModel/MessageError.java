package ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel;

/**
 * Error body of a failed request: {"message": ...}.
 */
public class MessageError {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
