/*
 * Holds a book id, a ref id and an int reserve id, each read and written through a plain getter
 * and setter with no checks.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request;

public class LocalHotelGetReserveDataRequest {

    private String bookId;
    private String refId;
    /**
     * An int, so it reads 0 until it is set.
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
