/*
 * Gson model for a single fare offer: provider, flight and fare ids, price strings, descriptive
 * text fields and a nested per-passenger Fare. Gson writes the fields directly by reflection, so
 * the getters and setters serve only app code and take no part in parsing.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

public class FareParent {
    @SerializedName("providerID")
    private String providerId;
    @SerializedName("flightID")
    private String flightId;
    @SerializedName("fareID")
    private String fareId;
    /**
     * Fields without an annotation bind to a JSON key of exactly the same name, so renaming any of
     * them quietly stops it from being filled.
     */
    private String type;
    private String validatingAirlineCode;
    /**
     * Prices and the discount are stored as strings, so nothing numeric is parsed here; any
     * arithmetic must convert them first and handle null when a key is absent.
     */
    private String providerPrice;
    private String finalPrice;
    private String discount;
    private String totalBaseFare;
    private String detail;
    private String book;
    private String issue;
    private String baggage;
    private String direction;
    private String expiration;
    /**
     * If the JSON carries an object or array under a key that maps to a String field, such as
     * request or response, Gson rejects the whole parse rather than storing text.
     */
    private String request;
    private String response;
    /**
     * Decoded through Fare's own adt, chd and inf mapping; stays null when the key is missing.
     */
    private Fare fare;

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getFareId() {
        return fareId;
    }

    public void setFareId(String fareId) {
        this.fareId = fareId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValidatingAirlineCode() {
        return validatingAirlineCode;
    }

    public void setValidatingAirlineCode(String validatingAirlineCode) {
        this.validatingAirlineCode = validatingAirlineCode;
    }

    public String getProviderPrice() {
        return providerPrice;
    }

    public void setProviderPrice(String providerPrice) {
        this.providerPrice = providerPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTotalBaseFare() {
        return totalBaseFare;
    }

    public void setTotalBaseFare(String totalBaseFare) {
        this.totalBaseFare = totalBaseFare;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getBaggage() {
        return baggage;
    }

    public void setBaggage(String baggage) {
        this.baggage = baggage;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Fare getFare() {
        return fare;
    }

    public void setFare(Fare fare) {
        this.fare = fare;
    }
}
