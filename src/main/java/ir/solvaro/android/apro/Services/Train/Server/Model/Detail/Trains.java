/*
 * Holds the train offerings for a search as two lists of Going, one under going_data and one under
 * return_data.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Trains {
    @SerializedName("going_data")
    private List<Going> goingData;

    public List<Going> getGoingData() {
        return goingData;
    }

    public void setGoingData(List<Going> goingData) {
        this.goingData = goingData;
    }
    /**
     * Null rather than empty when return_data is absent, and the same holds for going_data.
     */
    @SerializedName("return_data")
    private List<Going> returnData;

    public List<Going> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<Going> returnData) {
        this.returnData = returnData;
    }

}
