package ir.solvaro.android.apro.general.server.model.List.response;

/**
 * Payment state of a purchase. status is 1 while pending, 2 when the payment failed and 3 when it
 * is done.
 */
public class CheckBookStatusResponse {

    private boolean success;
    private int status;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
