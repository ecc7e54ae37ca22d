/*
 * Holds the result of a price lookup: a gateway string and an integer purchase id, read and
 * written only through plain getters and setters.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response;

public class GetPriceResponse {
    private String gateway;
    private int purchaseId;

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public int getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }
}
