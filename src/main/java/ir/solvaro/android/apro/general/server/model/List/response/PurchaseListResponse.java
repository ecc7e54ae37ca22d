package ir.solvaro.android.apro.general.server.model.List.response;

import ir.solvaro.android.apro.general.server.model.detail.Purchases;

import java.util.List;

public class PurchaseListResponse {

    /**
     * Gson leaves this null when the reply has no "purchases" field.
     */
    private List<Purchases> purchases;

    public List<Purchases> getPurchases() {
        return purchases;
    }

    public void setPurchases(List<Purchases> purchases) {
        this.purchases = purchases;
    }
}
