/*
 * Holds a gateway string and an int purchase id with plain accessors; the purchase id reads 0
 * until it is set or filled.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response;

public class BookResponse {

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
