package ir.solvaro.android.apro.general.server.model.List.request;

import com.google.gson.annotations.SerializedName;

/**
 * Names one purchase for the status check, the flight issue check and the voucher download.
 */
public class CheckBookStatusRequest {

    @SerializedName("purchase_id")
    private String purchaseId;

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
