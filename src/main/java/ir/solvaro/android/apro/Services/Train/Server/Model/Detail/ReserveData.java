/*
 * Wraps a reservation response: a reserve id that can be null, plus one GoingRes for the outbound
 * leg and another for the return leg.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

public class ReserveData {
    @SerializedName("reserve_id")
    private Integer reserveId;
    @SerializedName("going_res")
    private GoingRes goingRes;

    public Integer getReserveId() {
        return reserveId;
    }

    public void setReserveId(Integer reserveId) {
        this.reserveId = reserveId;
    }

    public GoingRes getGoingRes() {
        return goingRes;
    }

    public void setGoingRes(GoingRes goingRes) {
        this.goingRes = goingRes;
    }
    /**
     * Stays null when the response has no return_res key, so callers must check it before reading
     * a return leg.
     */
    @SerializedName("return_res")
    private GoingRes returnRes = null;

    public GoingRes getReturnRes() {
        return returnRes;
    }

    public void setReturnRes(GoingRes returnRes) {
        this.returnRes = returnRes;
    }

}
