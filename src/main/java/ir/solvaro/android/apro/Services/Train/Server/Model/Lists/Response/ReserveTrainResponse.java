/*
 * Wraps one ReserveData payload in the data field, exposed through a plain getter and setter.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response;

import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.ReserveData;

public class ReserveTrainResponse {
    private ReserveData data;

    public ReserveData getData() {
        return data;
    }

    public void setData(ReserveData data) {
        this.data = data;
    }
}
