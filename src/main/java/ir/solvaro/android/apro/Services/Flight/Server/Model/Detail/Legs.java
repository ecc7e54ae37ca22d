/*
 * Gson maps one flight leg onto fourteen strings; none has a SerializedName, so each key is its
 * field name. SearchResult holds its legs in one list, and direction is what splits a round trip's
 * legs into going and return. Serializable is required because SearchResult is Serializable and
 * holds a list of Legs; without it, serialising a SearchResult fails.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import java.io.Serializable;

/**
 * One leg of a flight. direction is "0" going and "1" back; times are "yyyy-MM-dd HH:mm:ss",
 * duration and transit read like "1H20M", and an unknown value is an empty string.
 */
public class Legs implements Serializable {
    /**
     * Text, so a check must compare strings: "1".equals(direction) marks a return leg.
     */
    private String direction;
    private String flightNumber;
    private String departureAirport;
    private String departureAirportCity;
    private String arrivalAirport;
    private String arrivalAirportCity;
    /**
     * The fixed-width form puts the largest unit first, so for two values in this form plain
     * string order matches time order; an empty unknown value sorts first.
     */
    private String departureDateTime;
    private String arrivalDateTime;
    /**
     * For "1H20M" a parser gets 1 hour and 20 minutes, 80 minutes in all; an empty string means
     * unknown, not zero.
     */
    private String duration;
    private String transit;
    /**
     * Seats left as text; nothing here parses it, so an empty or non-numeric value passes through.
     */
    private String freeSeat;
    /**
     * The airline flying the leg and the one selling it are kept apart, as they can differ.
     */
    private String operatingAirline;
    private String marketingAirline;
    private String baggage;

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public String getDepartureAirportCity() {
        return departureAirportCity;
    }

    public void setDepartureAirportCity(String departureAirportCity) {
        this.departureAirportCity = departureAirportCity;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public String getArrivalAirportCity() {
        return arrivalAirportCity;
    }

    public void setArrivalAirportCity(String arrivalAirportCity) {
        this.arrivalAirportCity = arrivalAirportCity;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTransit() {
        return transit;
    }

    public void setTransit(String transit) {
        this.transit = transit;
    }

    public String getFreeSeat() {
        return freeSeat;
    }

    public void setFreeSeat(String freeSeat) {
        this.freeSeat = freeSeat;
    }

    public String getOperatingAirline() {
        return operatingAirline;
    }

    public void setOperatingAirline(String operatingAirline) {
        this.operatingAirline = operatingAirline;
    }

    public String getMarketingAirline() {
        return marketingAirline;
    }

    public void setMarketingAirline(String marketingAirline) {
        this.marketingAirline = marketingAirline;
    }

    public String getBaggage() {
        return baggage;
    }

    public void setBaggage(String baggage) {
        this.baggage = baggage;
    }
}
