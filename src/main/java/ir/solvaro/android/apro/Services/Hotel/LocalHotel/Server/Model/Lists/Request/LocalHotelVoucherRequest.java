/*
 * Holds the same three values as the reserve-data request (a book id, a ref id and an int reserve
 * id) behind plain getters and setters.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request;

public class LocalHotelVoucherRequest {

    private String bookId;
    private String refId;
    /**
     * Being an int, it reads 0 until it is set.
     */
    private int reserveId;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getReserveId() {
        return reserveId;
    }

    public void setReserveId(int reserveId) {
        this.reserveId = reserveId;
    }
}
