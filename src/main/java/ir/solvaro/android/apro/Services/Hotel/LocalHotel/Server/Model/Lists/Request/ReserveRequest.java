/*
 * Holds two strings, a ref id and a room code, each with a plain getter and setter and no
 * validation of either value.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request;

public class ReserveRequest {

    private String refId;
    private String roomCode;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }
}
