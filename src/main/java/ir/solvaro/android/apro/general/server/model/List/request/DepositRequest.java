package ir.solvaro.android.apro.general.server.model.List.request;

import com.google.gson.annotations.SerializedName;

/**
 * Pays a purchase from the wallet. token is the gateway token cut from the payment link.
 */
public class DepositRequest {

    @SerializedName("purchase_id")
    private String purchaseId;

    private String token;

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
