package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import java.io.Serializable;
import java.util.List;

/**
 * One flight found by a search. provider is a numeric code ("1" Amadeus, "2" Chartex, "3"/"5"
 * Mahan, "4"/"6" Sairosoft) that picks the rule section, and type is "charter" or "system".
 */
public class SearchResult implements Serializable {
    private String id;
    private String provider;
    private String type;
    private Double finalPrice;
    private List<String> marketCode;
    private List<Legs> legs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(Double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public List<String> getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(List<String> marketCode) {
        this.marketCode = marketCode;
    }

    public List<Legs> getLegs() {
        return legs;
    }

    public void setLegs(List<Legs> legs) {
        this.legs = legs;
    }
}
