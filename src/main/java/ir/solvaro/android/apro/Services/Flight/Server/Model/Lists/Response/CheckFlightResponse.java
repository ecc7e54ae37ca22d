package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response;

/**
 * Ticket issue state: error -1 issued, 1 and 2 not issued (message says why).
 */
public class CheckFlightResponse {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
