/*
 * Holds the server's reservation result for one travel leg: identifiers for the sale, compartment
 * and salon numbers, a list of optional services and two price objects. ReserveData uses this same
 * type for both the going leg and the return leg.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoingRes {
    /**
     * Null, not an empty list, when the OptionalServices key is absent, so iterate only after a
     * null check.
     */
    @SerializedName("OptionalServices")
    private List<OptionalServices> optionalServices;
    /**
     * Unlike its neighbours this key is snake_case "going_prices", and it maps to GoingPrices,
     * while "Prices" below maps to the Prices class; the two are distinct objects.
     */
    @SerializedName("going_prices")
    private GoingPrices goingPrices;
    /**
     * Identifier ints read 0 when their key is missing, which looks the same as a real 0 from the
     * server.
     */
    @SerializedName("CompartmentNo")
    private int compartmentNo;
    @SerializedName("SellMasterId")
    private int sellMasterId;
    @SerializedName("MoneyFood")
    private int moneyFood;
    @SerializedName("SalonNo")
    private int salonNo;
    @SerializedName("SaleId")
    private int saleId;
    @SerializedName("Prices")
    private Prices prices;

    public int getSellMasterId() {
        return sellMasterId;
    }

    public void setSellMasterId(int sellMasterId) {
        this.sellMasterId = sellMasterId;
    }

    public int getMoneyFood() {
        return moneyFood;
    }

    public void setMoneyFood(int moneyFood) {
        this.moneyFood = moneyFood;
    }

    public int getSalonNo() {
        return salonNo;
    }

    public void setSalonNo(int salonNo) {
        this.salonNo = salonNo;
    }

    public int getCompartmentNo() {
        return compartmentNo;
    }

    public void setCompartmentNo(int compartmentNo) {
        this.compartmentNo = compartmentNo;
    }

    public int getSaleId() {
        return saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    public List<OptionalServices> getOptionalServices() {
        return optionalServices;
    }

    public void setOptionalServices(List<OptionalServices> optionalServices) {
        this.optionalServices = optionalServices;
    }

    public GoingPrices getGoingPrices() {
        return goingPrices;
    }

    public void setGoingPrices(GoingPrices goingPrices) {
        this.goingPrices = goingPrices;
    }
}
