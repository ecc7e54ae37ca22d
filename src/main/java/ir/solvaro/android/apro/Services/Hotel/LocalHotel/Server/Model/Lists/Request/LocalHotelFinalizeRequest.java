/*
 * Plain Gson body with no annotations, so every field is sent under its Java name; for example
 * bookId goes out as "bookId", unlike the snake_case "book_id" that ReserveResponse reads. All
 * values are strings. Because the class is Serializable, the whole request can be kept in a
 * Bundle.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request;

import java.io.Serializable;

/**
 * Sent to "payment": the reservation (book id, ref id, reserve id, final price) and its buyer.
 */
public class LocalHotelFinalizeRequest implements Serializable {

    /**
     * bookId, finalPrice and refId match the String fields of ReserveResponse, so they can be
     * copied across as they are.
     */
    private String bookId;
    private String finalPrice;
    private String refId;
    /**
     * A string here but an int in ReserveResponse, so copying it needs String.valueOf; for example
     * 1234 becomes "1234".
     */
    private String reserveId;
    private String firstName;
    private String lastName;
    private String mobile;
    private String email;
    /**
     * The buyer fields are free text; nothing in this class checks their format or whether they
     * are empty.
     */
    private String nationalCode;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getReserveId() {
        return reserveId;
    }

    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }
}
